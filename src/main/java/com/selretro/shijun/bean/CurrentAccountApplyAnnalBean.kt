/*
 * Models a response holding a list of apply records, each JSON object mapped by Gson onto a
 * DataBean by key name.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class CurrentAccountApplyAnnalBean : BaseResult() {
    /**
     * fk : 1
     * static : 0
     * id : 597
     * pid : 22
     * uid : 3
     * type : b
     * amount : 240
     * bid : 34
     * flow_id : 600
     * remark :
     * info : 1111
     * update_time : 2020-06-27 13:22:18
     * add_time : 2020-06-27 13:22:18
     */

    var data: List<DataBean>? = null

    class DataBean {
        /**
         * Primitive fields default to 0 when the key is absent, unlike the String fields, which
         * stay null.
         */
        var fk: Int = 0
        /**
         * Maps the JSON key static onto staticX; without the annotation Gson would look for a key
         * named staticX and leave this at 0.
         */
        @SerializedName("static")
        var staticX: Int = 0
        /**
         * Numeric keys such as id and amount are typed String, so 597 or 240 arrive as text and
         * must be parsed before use.
         */
        var id: String? = null
        var pid: String? = null
        var uid: String? = null
        var type: String? = null
        var amount: String? = null
        var bid: String? = null
        var flow_id: String? = null
        var remark: String? = null
        var info: String? = null
        var img: String? = null
        var update_time: String? = null
        var add_time: String? = null
        var bank_title: String? = null
        var bank_name: String? = null
        var bank_card: String? = null
        var l_code: String? = null
        var fk_img: String? = null // 1 打款后凭证
    }
}
