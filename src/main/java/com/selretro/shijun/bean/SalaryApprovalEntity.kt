/*
 * Maps a response whose data wraps a money string and a list of DataBean records. DataBean is
 * nested directly in SalaryApprovalEntity rather than inside DataBeans, and DataBeans.list still
 * resolves it by simple name because both classes share the outer scope.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class SalaryApprovalEntity :BaseResult(){

    var data: DataBeans? = null

    class DataBeans {

        var money: String? = null
        var list: List<DataBean>? = null
    }

    class DataBean {

        var id: Int = 0
        var uid: Int = 0
        var bid: String? = null
        var pid: String? = null
        var img: String? = null
        var l_code: String? = null
        var f_img: String? = null
        var f_amount: String? = null
        var amount: String? = null
        var add_time: String? = null
        var update_time: String? = null

        /**
         * Gson fills staticX from the JSON key static.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var flow_id: Int = 0
        var fk_price: String? = null
        var gz_price: String? = null
        var xs_price: String? = null
        var jj_price: String? = null
        var yzf_price: String? = null
        var wzf_price: String? = null
        var name: String? = null
    }
}
