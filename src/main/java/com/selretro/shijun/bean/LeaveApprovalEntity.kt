/*
 * Holds a list of records, each with zero-defaulted Int fields and nullable String fields. A null
 * list and an empty list are both possible, so readers must handle both.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class LeaveApprovalEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        var qingjia_type: Int = 0
        var chaosong_id: Int = 0
        var note: String? = null
        var id: Int = 0
        var update_time: String? = null
        var user_id: Int = 0
        var flow_id: Int = 0
        var price: String? = null
        var shenpi_id: Int = 0
        /**
         * Binds the JSON key static to staticX, so the property can be renamed without breaking
         * Gson parsing.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var type: Int = 0

        var create_time: String? = null
        var imgs: String? = null

        var end_time: String? = null
        var img: String? = null
        var l_code: String? = null
        /**
         * Binds the JSON key status to statusX in the same way.
         */
        @SerializedName("status")
        var statusX: Int = 0
        var name: String? = null
        var start_time: String? = null
        var shichang: String? = null
    }
}
