/*
 * Models a response that Gson parses, where data is a flat list of records with integer ids and
 * string times.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class ReleaseRecordEntity : BaseResult() {


    var data: List<DataBean>? = null

    class DataBean {
        var id = 0
        var project_id = 0
        var banzu_id = 0
        var user_id = 0
        var content: String? = null
        var type: String? = null
        var users: String? = null
        var create_time: String? = null

        /**
         * Gson reads the JSON key status into statusX, which stays 0 if absent.
         */
        @SerializedName("status")
        var statusX = 0
        var start_time: String? = null
        var end_time: String? = null
        var kq_time: String? = null
        var pid = 0
    }
}
