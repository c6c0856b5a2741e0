/*
 * Models a detail response: the BaseResult fields plus one DataBean record, which has the list
 * record's fields, adds bname and pname, and nests a list of ClBean entries.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class ASupplyDetailsEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        var add_time: String? = null
        var bid: String? = null
        var bname: String? = null
        var id: String? = null
        var img: String? = null
        var l_code: String? = null
        var name: String? = null
        var pid: String? = null
        var pname: String? = null

        /**
         * Read from the JSON key static through Gson; it is an Int here, so it stays 0 if the key
         * is missing.
         */
        @SerializedName("static")
        var staticX = 0

        var type: String? = null
        var uid: String? = null
        var update_time: String? = null
        var cl: List<ClBean>? = null

        class ClBean {

            var amount: String? = null
            var cl_id: String? = null
            var code: String? = null
            var guige: String? = null
            var id: String? = null
            var info: String? = null
            var name: String? = null
            var nickname: String? = null
            var note: String? = null
            var num: String? = null
            var num_sn: String? = null
            var pid: String? = null

            /**
             * The same key static is declared as a String at this level, so a missing key leaves
             * null rather than 0.
             */
            @SerializedName("static")
            var staticX: String? = null

            var type: String? = null
            var unit: String? = null
            var update_time: String? = null

        }
    }
}
