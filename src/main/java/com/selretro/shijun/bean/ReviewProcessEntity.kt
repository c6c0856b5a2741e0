/*
 * Gson-parsed response whose data key holds a list of records, each filled by matching JSON keys
 * to property names.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class ReviewProcessEntity : BaseResult() {


    var data: List<DataBean>? = null

    class DataBean {

        /**
         * Gson maps the JSON key status here; if the key is absent, it stays 0.
         */
        @SerializedName("status")
        var statusX = 0
        var id = 0
        var flow_name: String? = null
        var flow_desc: String? = null
        var uid: String? = null
        var type: String? = null
        var order: String? = null
        var is_del: String? = null
        var add_time: String? = null
        var update_time: String? = null
        var sort_order: String? = null
        var num_sn: String? = null
    }


}
