/*
 * Models a response that Gson parses, where data is a list of records. Almost every field is a
 * nullable string, so values arrive as sent and missing keys give null.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class ReplaceCardListEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {
        var id: String? = null
        var bid: String? = null
        var pid: String? = null
        var uid: String? = null
        var fk: String? = null
        var fk_type: String? = null
        var type: String? = null
        var start_time: String? = null
        var end_time: String? = null
        var morning_start_time: String? = null
        var morning_end_time: String? = null
        var afternoon_start_time: String? = null
        var afternoon_end_time: String? = null
        var gz_time: String? = null
        var gz_price: String? = null
        var info: String? = null
        var img: String? = null
        var file: String? = null
        var add_time: String? = null
        var update_time: String? = null

        /**
         * The only integer field in the record: Gson reads the JSON key static into it and leaves
         * 0 when it is absent.
         */
        @SerializedName("static")
        var staticX = 0
        var l_code: String? = null
        var name: String? = null
        var flow_id: String? = null
    }
}
