/*
 * Holds a response whose single data object describes one project: text fields, four time-of-day
 * bounds, location strings and several numeric ids.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class ProjectDetailsEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {
        var fanwei: String? = null
        var note: String? = null
        /**
         * Int fields default to 0, so a missing value and an explicit 0 read the same, while
         * String fields stay null when absent.
         */
        var pact_id: Int = 0
        var guanlifei: Int = 0
        var address: String? = null
        var lat: String? = null
        var lng: String? = null
        var num_sn: String? = null
        var title: String? = null
        var morning_start_time: String? = null
        var morning_end_time: String? = null
        var afternoon_start_time: String? = null
        var afternoon_end_time: String? = null
        var qyjingli_id: Int = 0
        var xmjingli_id: Int = 0
        var id: Int = 0
        /**
         * Gson fills statusX from the JSON key status, so renaming the property leaves the key
         * unchanged.
         */
        @SerializedName("status")
        var statusX: Int = 0
        var create_time: String? = null
        var start_time: String? = null
        var end_time: String? = null
        var kq_id: String? = null
        var scjingli_id: String? = null
        var update_time: String? = null
        var partner_id: Int = 0
    }
}
