/*
 * Describes a parsed response that pairs a money string with a list of payment records, read by
 * Gson from the JSON key names in the annotations. The wrapper's data holds a DataBeans, which
 * carries money and list, and each DataBean element mirrors one record with its amount, bank,
 * image, id and time fields. Every value sits in a mutable property, so a key missing from the
 * JSON leaves it null, or 0 for the Int fields fk and staticX.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class SupplierPayPriceListEntity : BaseResult() {

    /**
     * Null when the response has no data object, so money and list can only be reached after a
     * null check.
     */
    @SerializedName("data")
    var data: DataBeans? = null

    class DataBeans {

        @SerializedName("money")
        var money: String? = null
        @SerializedName("list")
        var list: List<DataBean>? = null

    }

    class DataBean {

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
        @SerializedName("id")
        var id: String? = null
        @SerializedName("bid")
        var bid: String? = null
        @SerializedName("gys_id")
        var gys_id: String? = null
        @SerializedName("type")
        var type: String? = null
        @SerializedName("update_time")
        var update_time: String? = null
        @SerializedName("add_time")
        var add_time: String? = null
        /**
         * The annotation binds the JSON key static to staticX, so renaming the property does not
         * change which key is read.
         */
        @SerializedName("static")
        var staticX: Int = 0
        @SerializedName("pid")
        var pid: String? = null
        @SerializedName("l_code")
        var l_code: String? = null
        @SerializedName("flow_id")
        var flow_id: String? = null
        @SerializedName("gys_name")
        var gys_name: String? = null
        @SerializedName("bank_card")
        var bank_card: String? = null
        @SerializedName("bank_name")
        var bank_name: String? = null
        @SerializedName("bank_title")
        var bank_title: String? = null
        @SerializedName("h_img")
        var h_img: String? = null
        @SerializedName("remark")
        var remark: String? = null
        @SerializedName("info")
        var info: String? = null
        @SerializedName("uid")
        var uid: String? = null
    }
}
