/*
 * Response model holding a nullable list of flat records, each with an Int id and otherwise only
 * nullable strings, even for numeric-looking values such as wage, day and balance.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class EmployeeOutListEntity:BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {
        /**
         * The only non-string field; when id is absent it keeps 0, which looks the same as a real
         * 0.
         */
        var id: Int = 0
        var bid: String? = null
        var name: String? = null
        var phone: String? = null
        var wage: String? = null
        var jiaban: String? = null
        var day: String? = null
        var rz_time: String? = null
        var lizhi_time: String? = null
        var sign: String? = null
        var create_time: String? = null
        var card_number: String? = null
        var open_bank: String? = null
        var qfjg: String? = null
        var update_time: String? = null
        /**
         * Gson reads the JSON key status into statusX, so the property can be renamed only if this
         * annotation keeps the key.
         */
        @SerializedName("status")
        var statusX: String? = null
        var work_num: String? = null
        var user_type_id: String? = null
        var user_position_id: String? = null
        var token: String? = null
        var balance: String? = null
        var shenhe: String? = null
        var is_card_img: String? = null
        var bx: String? = null
        var sex: String? = null
        var id_card_code: String? = null
        var nation: String? = null
        var address: String? = null
        var password: String? = null
        var card_time: String? = null
        var banzhang_id: String? = null
        var the_card_img: String? = null
        var wallet: String? = null
    }
}
