/*
 * Models a response that Gson parses, where data pairs a money string with a list of entries. Each
 * entry is mostly nullable strings, with two integer fields.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class ReimbursementEntity : BaseResult() {

    var data: DataBeans? = null

    class DataBeans {
        var money: String? = null
        var list: List<DataBean>? = null

    }

    class DataBean {
        var id: String? = null
        var bid: String? = null
        var pid: String? = null
        var uid: String? = null
        var fk = 0
        var amount: String? = null
        var info: String? = null
        var img: String? = null
        var imgs: String? = null
        var f_img: String? = null
        var update_time: String? = null
        var add_time: String? = null

        /**
         * Gson fills staticX from the JSON key static. Here it is an Int, and it stays 0 when the
         * key is absent.
         */
        @SerializedName("static")
        var staticX = 0
        var name: String? = null
        var f_type: String? = null
        var le: String? = null
        var l_code: String? = null
    }
}
