/*
 * Response model extending BaseResult whose data is one DataBean of nullable String fields plus a
 * ListBean list; each property matches a JSON key by name, except staticX.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class WagePricingDetailsEntity : BaseResult(){

    var data: DataBean? = null

    class DataBean {

        var file: String? = null
        var id: String? = null
        var jb_price: String? = null
        var gz_price: String? = null
        var name: String? = null
        var type: String? = null
        var pname: String? = null
        /**
         * Gson fills staticX from the JSON key "static", and the Int stays 0 when that key is
         * absent.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var gz_time: String? = null
        var info: String? = null
        var update_time: String? = null
        var fk: String? = null
        var add_time: String? = null
        var pid: String? = null
        var fk_type: String? = null
        var shenhe: String? = null
        var bid: String? = null
        var address: String? = null
        var sq_mouth_wage: String? = null
        var wage: String? = null
        var start_time: String? = null
        var end_time: String? = null
        var id_card_code: String? = null
        var uid: String? = null
        var l_code: String? = null
        var bname: String? = null
        /**
         * Null when the response omits list, so check it before iterating; each entry carries its
         * own "static" value.
         */
        var list: List<ListBean>? = null

        class ListBean {

            var update_time: String? = null
            @SerializedName("static")
            var staticX: Int = 0
            var name: String? = null
        }
        /**
         * Still a DataBean property even though it comes after ListBean, because member order
         * plays no part in matching keys.
         */
        var img: String? = null

    }
}
