/*
 * Holds one input-invoice record: a result object whose data field, when present, carries a flat
 * DataBean of item, price, tax, party and timestamp values. Almost every value is a nullable
 * String, so callers must null-check and convert quantities, prices and rates themselves.
 */
package com.selretro.shijun.bean

class InputInvoiceInfoEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        /**
         * Defaults to 0, so a missing id cannot be told apart from a real id of 0.
         */
        var id: Int = 0
        var p_id: String? = null
        var p_name: String? = null
        var b_id: String? = null
        var b_name: String? = null
        var sundry_id: String? = null
        var quantity: String? = null
        var unit: String? = null
        var spec: String? = null
        var tax_rate: String? = null
        var tax_break: String? = null
        var unit_price: String? = null
        var total_price: String? = null
        var money: String? = null
        var v_id: String? = null
        var v_name: String? = null
        var invoice_type: String? = null
        var registration_number: String? = null
        var invoice_coding: String? = null
        var v_account: String? = null
        var v_address: String? = null
        var v_tel: String? = null
        var v_bank_id: String? = null
        var make_time: String? = null
        var update_time: String? = null
        var add_time: String? = null
        var invoice_code: String? = null
        var imgs: String? = null
    }
}
