/*
 * Extends BaseResult with a nullable list of items, each carrying its own nested nullable list,
 * filled by Gson from the JSON keys.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class WorkerJobPricingEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {
        var id: Int = 0
        var sign: String? = null
        /**
         * Maps the JSON key "static" onto staticX; renaming the property without this annotation
         * would stop Gson filling it.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var add_time: String? = null
        var update_time: String? = null
        var bid: Int = 0
        /**
         * Nested items, left null when the response omits the key.
         */
        var list: List<ListBean>? = null

        class ListBean {
            var id: Int = 0
            var pid: Int = 0
            var gz_name: String? = null
            var amount: String? = null
            var info_num: String? = null
        }
    }
}
