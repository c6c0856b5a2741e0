/*
 * Maps a single detail response onto nested classes: data holds one record with string amounts,
 * account fields and a list of ListBean entries. The Int fields default to 0 and the rest to null,
 * so a missing key leaves those values instead of raising an error.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class SalaryApplyAnnalDetailsEntity :BaseResult() {

    var data: DataBean? = null

    class DataBean {

        var bid: String? = null
        var pid: String? = null
        var img: String? = null
        var l_code: String? = null
        var uid: String? = null
        var amount: String? = null
        var add_time: String? = null
        var update_time: String? = null
        var fk: Int = 0
        var gz_price: String? = null
        var f_amount: String? = null
        var f_img: String? = null
        var id: Int = 0

        /**
         * Gson reads the JSON key static into staticX through this annotation, so renaming the
         * property does not change the mapping.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var fk_price: String? = null
        var xs_price: String? = null
        var jj_price: String? = null
        var yzf_price: String? = null
        var wzf_price: String? = null
        var pname: String? = null
        var bname: String? = null
        var name: String? = null
        var open_bank: String? = null
        var jg_name: String? = null
        var shenhe: String? = null
        var type: String? = null
        var card_number: String? = null
        var b_card: String? = null
        var address: String? = null
        var id_card_code: String? = null
        var jg_number: String? = null
        var list: List<ListBean>? = null

        class ListBean {
            var name: String? = null
            var update_time: String? = null
            var gz_amount: String? = null

            /**
             * The same static-to-staticX binding is used as in the outer record.
             */
            @SerializedName("static")
            var staticX: Int = 0

        }
    }
}
