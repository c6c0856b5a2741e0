/*
 * Holds a response whose data is a list of project records that share most of their keys with the
 * single-project detail type.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class ProjectListEntity : BaseResult() {

    /**
     * Stays null when the key is absent or null, so check it before iterating.
     */
    var data: List<DataBean>? = null

    class DataBean {
        var address: String? = null
        var afternoon_end_time: String? = null
        var afternoon_start_time: String? = null
        var create_time: String? = null
        var end_time: String? = null
        var fanwei: String? = null
        /**
         * guanlifei, pact_id, qyjingli_id and xmjingli_id are Strings here but Int in the detail
         * type, so values moved between the two need conversion.
         */
        var guanlifei: String? = null
        var id: Int = 0
        var lat: String? = null
        var lng: String? = null
        var morning_end_time: String? = null
        var morning_start_time: String? = null
        var note: String? = null
        var num_sn: String? = null
        var pact_id: String? = null
        var partner_id: Int = 0
        var qyjingli_id: String? = null
        var scjingli_id: String? = null
        var start_time: String? = null
        /**
         * Same status-to-statusX mapping as the detail type, and a missing status gives 0.
         */
        @SerializedName("status")
        var statusX: Int = 0
        var title: String? = null
        var update_time: String? = null
        var xmjingli_id: String? = null
    }
}
