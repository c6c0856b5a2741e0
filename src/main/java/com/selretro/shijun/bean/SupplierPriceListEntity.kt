/*
 * Models a response whose data is a flat list of records, each with an amount, image strings, bank
 * fields, times and ids, bound by Gson from the annotated JSON keys. Unlike
 * SupplierPayPriceListEntity, there is no wrapping object with a money total, because data is the
 * array itself. Absent keys leave the properties null, and leave fk and staticX at 0.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class SupplierPriceListEntity:BaseResult(){


    /**
     * Null if the response omits data, and empty if it sends an empty array.
     */
    @SerializedName("data")
    var data: List<DataBean>? = null

    class DataBean {

        @SerializedName("id")
        var id: String? = null
        @SerializedName("name")
        var name: String? = null
        @SerializedName("amount")
        var amount: String? = null
        @SerializedName("fk")
        var fk: Int = 0
        @SerializedName("img")
        var img: String? = null
        @SerializedName("fk_img")
        var fk_img: String? = null
        @SerializedName("uid")
        var uid: String? = null
        @SerializedName("add_time")
        var add_time: String? = null
        /**
         * Bound to the JSON key static through the annotation.
         */
        @SerializedName("static")
        var staticX: Int = 0
        @SerializedName("info")
        var info: String? = null
        @SerializedName("l_code")
        var l_code: String? = null
        @SerializedName("update_time")
        var update_time: String? = null
        @SerializedName("bid")
        var bid: String? = null
        @SerializedName("type")
        var type: String? = null
        @SerializedName("h_img")
        var h_img: String? = null
        @SerializedName("pid")
        var pid: String? = null
        @SerializedName("gys_id")
        var gys_id: String? = null
        @SerializedName("bank_card")
        var bank_card: String? = null
        @SerializedName("bank_name")
        var bank_name: String? = null
        @SerializedName("bank_title")
        var bank_title: String? = null
        @SerializedName("gys_name")
        var gys_name: String? = null
        @SerializedName("remark")
        var remark: String? = null
        @SerializedName("flow_id")
        var flow_id: String? = null
    }

}
