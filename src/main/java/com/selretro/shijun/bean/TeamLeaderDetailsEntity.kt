/*
 * Maps a response whose data object is one record with an Int id, name, contact and bank strings,
 * an address, a status and an update time, parsed by Gson from the annotated keys.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class TeamLeaderDetailsEntity : BaseResult() {


    @SerializedName("data")
    var data: DataBean? = null

    class DataBean {

        @SerializedName("id")
        var id: Int = 0
        @SerializedName("password")
        var password: String? = null
        @SerializedName("name")
        var name: String? = null
        @SerializedName("tel")
        var tel: String? = null
        @SerializedName("id_card")
        var id_card: String? = null
        @SerializedName("bank_card")
        var bank_card: String? = null
        @SerializedName("open_bank")
        var open_bank: String? = null
        @SerializedName("address")
        var address: String? = null
        /**
         * In the other entities the static key is read into an Int staticX, but here it is read as
         * a nullable String.
         */
        @SerializedName("static")
        var staticX: String? = null
        @SerializedName("update_time")
        var update_time: String? = null
    }

}
