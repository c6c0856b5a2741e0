/*
 * Response model with a nullable list of records. Ids and type codes are Int fields defaulting to
 * 0, while times, price and duration stay nullable strings.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class LeaveAPPlyAnnalListEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        var chaosong_id: Int = 0
        var create_time: String? = null
        var end_time: String? = null
        var flow_id: String? = null
        var id: Int = 0
        var img: String? = null
        var imgs: String? = null
        var l_code: String? = null
        var note: String? = null
        var price: String? = null
        var qingjia_type: Int = 0
        var shenpi_id: Int = 0
        var shichang: String? = null
        var start_time: String? = null
        /**
         * Gson maps the JSON key status onto statusX, so the Kotlin name can differ from the key
         * on the wire.
         */
        @SerializedName("status")
        var statusX: Int = 0
        var type: Int = 0
        var user_id: Int = 0
    }
}
