/*
 * Gson target for a single record in data, with a nested list of ListBean entries that each hold
 * staticX, name, amount and update_time. Most fields mirror BmsqListesEntity.ListBean, but fk is
 * an Int here.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class BmsqViewEntity : BaseResult(){

    var data: DataBean? = null



    class DataBean {

        var id: String? = null
        var sq_name: String? = null
        var img: String? = null
        var add_time: String? = null
        var update_time: String? = null
        var pid: String? = null
        /**
         * Maps the JSON key "static", and if that key is absent, staticX stays 0.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var uid: String? = null
        var yh_name: String? = null
        var info: String? = null
        var fy_type: String? = null
        var imgs: String? = null
        var amount: String? = null
        /**
         * Typed Int, unlike the String fk in BmsqListesEntity.ListBean, so values passed between
         * the two need converting.
         */
        var fk: Int = 0
        var fk_img: String? = null
        var fk_type: String? = null
        var bid: String? = null
        var f_amount: String? = null
        var bmid: String? = null
        var l_code: String? = null
        var shenhe: String? = null
        var yh_code: String? = null
        var list: List<ListBean>? = null
    }

    class ListBean {

        @SerializedName("static")
        var staticX: Int = 0
        var name: String? = null
        var amount: String? = null
        var update_time: String? = null
    }
}
