/*
 * Carries one record under data, which stays null when the response lacks it. Callers must
 * null-check data before reading any nested field. Nearly every field is a nullable String, even
 * values that look numeric.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class LoginEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        /**
         * Gson fills the no-arg instance, so Int fields keep 0 when a key is missing. A stored 0
         * therefore cannot be told apart from an absent value.
         */
        var bid: Int = 0
        var id: Int = 0
        var password: String? = null
        var saas_id: String? = null
        var user_type_id: Int = 0
        var user_position_id: Int = 0
        var name: String? = null
        var sex: String? = null
        var address: String? = null
        var id_card_code: String? = null
        var create_time: String? = null
        var update_time: String? = null
        var jiaban: String? = null
        var day: String? = null
        var work_num: String? = null
        var lizhi_time: String? = null
        var sign: String? = null
        /**
         * Binds the JSON key status to statusX, so renaming the property leaves parsing intact.
         */
        @SerializedName("status")
        var statusX: Int = 0
        var role: String? = null
        var the_card_img: String? = null
        var is_card_img: String? = null
        var open_bank: String? = null
        var card_number: String? = null
        var wage: String? = null
        var shenhe: String? = null
        var is_protocol: String? = null
        var token: String? = null
        var banzhang_id: String? = null
        var wallet: String? = null
        var balance: String? = null
        var phone: String? = null
    }

}
