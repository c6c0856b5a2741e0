/*
 * Holds a parsed response with one DataBean record: an amount, status numbers, supplier and bank
 * details, image strings, and a nested list of ListBean entries. Gson fills each property from the
 * JSON key in its annotation and leaves absent keys null, or 0 for the Int fields fk and staticX.
 * Each ListBean carries its own name, gz_amount, staticX and update_time, separate from the values
 * on the parent record.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

/**
 *
 * 功能描述：付款详情
 */
class SupplierPaymentDetailsEntity : BaseResult() {

    @SerializedName("data")
    var data: DataBean? = null

    class DataBean {
        /**
         * This property has no annotation, so Gson reads it under its own property name l_code.
         * Renaming it changes the JSON key it is read from, unlike the annotated fields.
         */
        var l_code: String? = null

        @SerializedName("id")
        var id: String? = null
        @SerializedName("name")
        var name: String? = null
        @SerializedName("amount")
        var amount: String? = null
        @SerializedName("fk")
        var fk: Int = 0
        @SerializedName("fk_type")
        var fk_type: String? = null
        @SerializedName("type")
        var type: String? = null
        @SerializedName("pid")
        var pid: String? = null
        @SerializedName("bid")
        var bid: String? = null
        @SerializedName("info")
        var info: String? = null
        @SerializedName("yifa")
        var yifa: String? = null
        @SerializedName("update_time")
        var update_time: String? = null
        /**
         * Reads the JSON key static; the annotation keeps that key fixed whatever the property is
         * called.
         */
        @SerializedName("static")
        var staticX: Int = 0
        @SerializedName("add_time")
        var add_time: String? = null
        @SerializedName("h_img")
        var h_img: String? = null
        @SerializedName("fk_img")
        var fk_img: String? = null
        @SerializedName("gys_name")
        var gys_name: String? = null
        @SerializedName("pname")
        var pname: String? = null
        @SerializedName("gys_id")
        var gys_id: String? = null
        @SerializedName("img")
        var img: String? = null
        @SerializedName("remark")
        var remark: String? = null
        @SerializedName("uid")
        var uid: String? = null
        @SerializedName("bname")
        var bname: String? = null
        @SerializedName("bank_name")
        var bank_name: String? = null
        @SerializedName("bank_title")
        var bank_title: String? = null
        @SerializedName("bank_card")
        var bank_card: String? = null
        @SerializedName("jg_number")
        var jg_number: String? = null
        @SerializedName("open_bank")
        var open_bank: String? = null
        @SerializedName("sheng")
        var sheng: String? = null
        @SerializedName("jg_name")
        var jg_name: String? = null
        @SerializedName("address")
        var address: String? = null
        @SerializedName("id_card_code")
        var id_card_code: String? = null
        @SerializedName("shenhe")
        var shenhe: String? = null
        @SerializedName("card_number")
        var card_number: String? = null
        /**
         * Null when the key is absent and empty when the server sends an empty array, so both
         * cases need handling before iterating.
         */
        @SerializedName("list")
        var list: List<ListBean>? = null

        class ListBean {

            @SerializedName("name")
            var name: String? = null
            @SerializedName("gz_amount")
            var gz_amount: String? = null
            @SerializedName("static")
            var staticX: Int = 0
            @SerializedName("update_time")
            var update_time: String? = null
        }
    }
}
