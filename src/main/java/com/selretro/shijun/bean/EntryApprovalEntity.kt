/*
 * Gson model of a response whose data is a list of person records. A missing key leaves a String
 * null and an Int at 0.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class EntryApprovalEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        var id: Int = 0
        var name: String? = null
        var id_card_code: String? = null
        var phone: String? = null
        /**
         * The JSON key "static" arrives as a String here, unlike the Int used in the face beans.
         */
        @SerializedName("static")
        var staticX: String? = null
        var jiaban: String? = null
        var wage: String? = null
        var flow_id: Int = 0
        var bid: String? = null
        var type:String? = null
        var work_num:String? = null       //工号 字符串
        var create_time:String? = null     //申请时间
    }
}
