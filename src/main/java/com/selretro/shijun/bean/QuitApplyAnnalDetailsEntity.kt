/*
 * Gson fills these classes from a single-record reply. data holds one DataBean with Int ids and
 * text fields. Its list holds ListBean entries, and each entry has a name, a status number and an
 * update time.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class QuitApplyAnnalDetailsEntity : BaseResult() {
    var data: DataBean? = null

    class DataBean {
        var id = 0
        var uid = 0
        var pid = 0
        var bid = 0
        var add_time: String? = null
        var update_time: String? = null
        var shenhe: String? = null

        /**
         * The JSON key is "static", which is a reserved word in Java, so the annotation binds it
         * to staticX.
         */
        @SerializedName("static")
        var staticX = 0
        var info: String? = null
        var img: String? = null
        var rz_time: String? = null
        var name: String? = null
        var pname: String? = null
        var bname: String? = null
        var l_code: String? = null
        var lz_time: String? = null
        var list: List<ListBean>? = null

        class ListBean {
            var name: String? = null

            @SerializedName("static")
            var staticX = 0
            var update_time: String? = null
        }
    }
}
