/*
 * Response model that extends BaseResult with a data list of DataBean records, each carrying an
 * id, contact, card and bank fields and an integer flag.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class TeamLeaderListEntity : BaseResult(){

    var data: List<DataBean>? = null

    class DataBean {

        var address: String? = null
        var bank_card: String? = null
        var id: Int = 0
        var id_card: String? = null
        var name: String? = null
        var open_bank: String? = null
        var password: String? = null
        /**
         * Gson reads the JSON key "static" into this property, so a key named staticX would not be
         * matched.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var tel: String? = null
        var update_time: String? = null
    }
}
