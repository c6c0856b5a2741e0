/*
 * Response model extending BaseResult: data holds a money string and a list of DataBean rows, and
 * DataBean sits beside DataBeans rather than inside it.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class WageReceiptEntity : BaseResult(){


    var data: DataBeans? = null

    class DataBeans {
        var money: String? = null
        var list: List<DataBean>? = null
    }

    class DataBean {

        var xs_price: String? = null
        var gz_price: String? = null
        var f_amount: String? = null
        var pid: String? = null
        /**
         * Maps the JSON key "static" and stays 0 if the key is missing.
         */
        @SerializedName("static") var staticX: Int = 0
        var f_img: String? = null
        var fk_type: String? = null
        /**
         * id, uid and fk are Int, so Gson accepts numbers or numeric strings here but fails the
         * whole parse on any other text.
         */
        var id: Int = 0
        var img: String? = null
        var uid: Int = 0
        var amount: String? = null
        var yzf_price: String? = null
        var type: String? = null
        var jj_price: String? = null
        var name: String? = null
        var fk_price: String? = null
        var wzf_price: String? = null
        var fk: Int = 0
        var bid: String? = null
        var add_time: String? = null
        var update_time: String? = null
        var l_code: String? = null
    }

}
