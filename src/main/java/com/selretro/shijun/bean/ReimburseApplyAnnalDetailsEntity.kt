/*
 * Gson fills these classes from a single-record reply. data carries Int ids along with payment,
 * bank and image text fields. list holds ListBean entries, and each entry has a name, a status
 * number and an update time.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class ReimburseApplyAnnalDetailsEntity : BaseResult(){
    var data: DataBean? = null

    class DataBean {
        var id = 0
        var uid = 0
        var pid = 0
        var bid = 0
        var add_time: String? = null
        var update_time: String? = null
        var fk_type: String? = null
        var id_card_code: String? = null
        var amount: String? = null
        var name: String? = null
        var f_img: String? = null
        /**
         * fk is an Int while fk_type and fk_img are Strings, and a missing fk key leaves it at 0.
         */
        var fk = 0
        var fk_img: String? = null
        var jg_number: String? = null
        var pname: String? = null
        var img: String? = null
        var bname: String? = null
        var address: String? = null

        /**
         * Gson maps the JSON key "static" onto staticX, since static cannot name a Java field.
         */
        @SerializedName("static")
        var staticX = 0
        var info: String? = null
        var le: String? = null
        var jg_name: String? = null
        var imgs: String? = null
        var open_bank: String? = null
        var card_number: String? = null
        var shenhe: String? = null
        var l_code: String? = null

        var list: List<ListBean>? = null

        class ListBean {
            var name: String? = null

            @SerializedName("static")
            var staticX = 0
            var update_time: String? = null
        }
    }
}
