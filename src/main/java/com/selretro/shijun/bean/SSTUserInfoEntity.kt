/*
 * Gson-parsed response wrapping a single user record in its data key; properties are filled by
 * matching JSON key names, with mixed Int and String types.
 */
package com.selretro.shijun.bean

class SSTUserInfoEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        var gl_id: String? = null
        /**
         * Int fields such as this one default to 0 when the key is missing, while String fields
         * stay null, so callers must handle both.
         */
        var bx: Int = 0
        var wallet: String? = null
        var address: String? = null
        var day: String? = null
        var nation: String? = null
        var files: String? = null
        var jg_name: String? = null
        var jg_number: String? = null
        var sq_mouth_wage: String? = null
        var wage: String? = null
        var id: Int = 0
        var id_card_code: String? = null
        var sex: Int = 0
        var img: String? = null
        var jiaban: String? = null
        var password: String? = null
        var lizhi_time: String? = null
        var sign: String? = null
        var token: String? = null
        var create_time: String? = null
        var update_time: String? = null
        var name: String? = null
        var work_num: String? = null
        var rz_time: String? = null
        var open_bank: String? = null
        var banzhang_id: String? = null
        var phone: String? = null
        var zt: Int = 0
        var status: Int = 0
        var qfjg: String? = null
        var type_name: String? = null
        var shenhe: String? = null


        /**
         * Gson ignores declaration order, so these fields are matched by key name just like those
         * above.
         */
        var bid: String? = null
        var bz_name: String? = null
        var balance: String? = null
        var is_card_img: String? = null
        var the_card_img: String? = null
        var user_type_id: String? = null
        var user_position_id: String? = null
        var card_number: String? = null
        var card_time: String? = null
    }

}
