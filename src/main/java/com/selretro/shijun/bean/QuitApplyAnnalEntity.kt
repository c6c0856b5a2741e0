/*
 * Gson reads a list reply into data, with one DataBean per record.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class QuitApplyAnnalEntity : BaseResult() {
    var data: List<DataBean>? = null

    class DataBean {
        var id = 0
        var uid = 0
        /**
         * Here pid and bid are Strings, but the matching detail bean holds them as Ints.
         */
        var pid: String? = null
        var bid: String? = null
        var add_time: String? = null
        var update_time: String? = null

        @SerializedName("static")
        var staticX = 0
        var info: String? = null
        var img: String? = null
        var rz_time: String? = null
        var l_code: String? = null
        var lz_time: String? = null
    }
}
