/*
 * Describes a JSON response for Gson to fill: data holds a money string and a list of ListBean
 * records, which are all nullable strings except the integer staticX. A key missing from the JSON
 * leaves its field null or 0, so readers must null-check.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class BmsqListesEntity : BaseResult(){

    var data: DataBean? = null



    class DataBean {

        var money: String? = null
        var list: List<ListBean>? = null
    }

    class ListBean {

        var id: String? = null
        var sq_name: String? = null
        var img: String? = null
        var add_time: String? = null
        var update_time: String? = null
        var pid: String? = null
        /**
         * Gson reads the JSON key "static" into staticX, and renaming the annotation value breaks
         * that mapping.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var uid: String? = null
        var yh_name: String? = null
        var info: String? = null
        var fy_type: String? = null
        var imgs: String? = null
        var amount: String? = null
        var fk: String? = null
        var fk_img: String? = null
        var fk_type: String? = null
        var bid: String? = null
        var f_amount: String? = null
        var bmid: String? = null
        var l_code: String? = null
        var flow_id: String? = null
        var yh_code: String? = null
    }
}
