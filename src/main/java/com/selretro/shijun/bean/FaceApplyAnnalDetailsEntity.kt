/*
 * Gson model of a single-object response. It holds one DataBean with a person's details, bank
 * fields and images. It also holds a nested list of ListBean entries, each with a name, a "static"
 * value and an update time.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class FaceApplyAnnalDetailsEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        var id: String? = null
        var uid: String? = null
        var bid: String? = null
        var jg_name: String? = null
        var jg_number: String? = null
        var address: String? = null
        var open_bank: String? = null
        var pid: String? = null
        var bname: String? = null
        var pname: String? = null
        var img: String? = null
        var shenhe: String? = null
        /**
         * This is read as an Int, so a non-numeric "static" value makes Gson throw while parsing.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var add_time: String? = null
        var update_time: String? = null
        var name: String? = null
        var card_number: String? = null
        var id_card_code: String? = null
        var face_img: String? = null   //刷脸证件照
        var l_code: String? = null

        /**
         * This is null when the key is absent, not an empty list.
         */
        var list: List<ListBean>? = null

        class ListBean {

            var name: String? = null
            @SerializedName("static")
            var staticX: Int = 0
            var update_time: String? = null
        }
    }
}
