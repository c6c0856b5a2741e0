/*
 * Response model holding one nullable record that mixes Int and String fields; Int fields such as
 * sex, bx, wallet and status stay 0 when their key is absent. Two properties use SerializedName,
 * so their JSON keys differ from their Kotlin names.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class EntryApprovalDetailsEntity:BaseResult() {


    var data: DataBean? = null

    class DataBean {
        var id: Int = 0
        var bid: Int = 0
        var name: String? = null
        var phone: String? = null
        var sex: Int = 0
        var wage: String? = null
        var day_amount: String? = null
        var jb_amount: String? = null
        var day: String? = null
        var img: String? = null
        var rz_time: String? = null
        var lizhi_time: String? = null
        var bx: Int = 0
        var sq_day_wage: String? = null
        var sq_jb_price: String? = null
        var sq_mouth_wage: String? = null
        var jiaban: String? = null
        /**
         * Gson fills staticX from the JSON key static; if the property is renamed, the annotation
         * must keep that key.
         */
        @SerializedName("static")
        var staticX: Int = 0

        var nation: String? = null
        var address: String? = null
        var card_time: String? = null
        var qfjg: String? = null

        var user_position_id: Int = 0
        var card_number: String? = null
        var open_bank: String? = null
        var id_card_code: String? = null
        var the_card_img: String? = null
        var is_card_img: String? = null

        var create_time: String? = null
        var update_time: String? = null
        /**
         * Unlike the String status in the out-list record, this one is an Int, so Gson fails on a
         * non-numeric status value.
         */
        @SerializedName("status")
        var statusX: Int = 0
        var shenhe: String? = null
        var bname: String? = null

        var work_num: String? = null
        var user_type_id: String? = null
        var token: String? = null
        var sign: String? = null
        var balance: String? = null
        /**
         * Typed Int, so the JSON value must be a whole number; Gson rejects a fractional one such
         * as 1.5.
         */
        var wallet: Int = 0
        var password: String? = null
        var banzhang_id: String? = null
    }
}
