/*
 * Response model extending BaseResult whose data is a list of flat DataBean records, each field
 * matching a JSON key by the same name.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class WagePricingEntity : BaseResult(){

    var data: List<DataBean>? = null

    class DataBean {

        var gz_price: String? = null
        var name: String? = null
        var type: String? = null
        var add_time: String? = null
        var id: String? = null
        var pid: String? = null
        var fk: String? = null
        var start_time: String? = null
        var wage: String? = null
        var uid: String? = null
        var bid: String? = null
        var file: String? = null
        var gz_time: String? = null
        var jb_price: String? = null
        var img: String? = null
        var update_time: String? = null
        var sq_mouth_wage: String? = null
        var l_code: String? = null
        /**
         * Reads the JSON key "static"; unlike the other fields it is a non-null Int that defaults
         * to 0.
         */
        @SerializedName("static") var staticX: Int = 0
        var info: String? = null
        var end_time: String? = null

        /**
         * Null whenever the response leaves out the key, like every String field in this record.
         */
        var flow_id: String? = null
        var fk_type:String?= null
    }
}
