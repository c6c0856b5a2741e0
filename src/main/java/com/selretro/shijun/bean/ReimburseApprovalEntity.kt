/*
 * Models a response that Gson parses: data holds a money string and a list of entries, each with
 * amount, ids, name and timestamps.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class ReimburseApprovalEntity : BaseResult() {

    var data: DataBeans? = null

    class DataBeans {
        var money: String? = null
        var list: List<DataBean>? = null

    }

    class DataBean {
        var amount: String? = null
        var id = 0
        var pid: String? = null
        var name: String? = null

        /**
         * Gson reads the JSON key static into this property as nullable text.
         */
        @SerializedName("static")
        var staticX: String? = null
        var update_time: String? = null
        var bid: String? = null
        var flow_id = 0
    }
}
