/*
 * Maps a response whose data is a list of records, each with Int id and uid plus string amounts
 * and image fields. A null list means the key was absent, which differs from an empty list.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class SalaryApplyAnnalEntity :BaseResult(){

    var data: List<DataBean>? = null

    class DataBean {

        var id: Int = 0
        var bid: String? = null
        var amount: String? = null
        var pid: String? = null
        var img: String? = null
        var l_code: String? = null
        var f_img: String? = null
        var f_amount: String? = null
        var add_time: String? = null
        var update_time: String? = null

        /**
         * Gson fills staticX from the JSON key static.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var uid: Int = 0
        var fk_price: String? = null
        var gz_price: String? = null
        var xs_price: String? = null
        var jj_price: String? = null
        var wzf_price: String? = null
        var yzf_price: String? = null
    }
}
