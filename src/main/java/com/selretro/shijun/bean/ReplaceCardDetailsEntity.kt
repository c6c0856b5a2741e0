/*
 * Models a response that Gson parses, where data is one record rather than a list, plus a nested
 * list of entries. String keys that are absent stay null, and absent integer keys stay 0 because
 * the field initializers run.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class ReplaceCardDetailsEntity : BaseResult() {


    var data: DataBean? = null

    class DataBean {
        var id: String? = null
        var pid: String? = null
        var bid: String? = null
        var uid: String? = null
        var fk: String? = null
        var fk_type: String? = null
        var start_time: String? = null
        var end_time: String? = null
        var gz_time: String? = null
        var type: String? = null
        var gz_price: String? = null
        var info: String? = null
        var img: String? = null
        var file: String? = null
        var add_time: String? = null
        var update_time: String? = null

        /**
         * Reads the JSON key static as an Int.
         */
        @SerializedName("static")
        var staticX = 0
        var shenhe: String? = null
        var bname: String? = null
        var name: String? = null
        var pname: String? = null
        var l_code: String? = null
        var id_card_code: String? = null
        var address: String? = null
        var morning_start_time: String? = null
        var morning_end_time: String? = null
        var afternoon_start_time: String? = null
        var afternoon_end_time: String? = null

        /**
         * The nested entries stay null when the response has no list key.
         */
        var list: List<ListBean>? = null

        class ListBean {
            var name: String? = null

            /**
             * This uses the same static-to-staticX mapping as the outer record, also as an Int.
             */
            @SerializedName("static")
            var staticX = 0
            var update_time: String? = null
        }
    }
}
