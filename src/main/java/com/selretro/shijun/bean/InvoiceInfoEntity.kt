/*
 * Holds the detail of one invoice as a Serializable object graph: data wraps an InfoBean with the
 * invoice, partner, item and tax fields, and a LandTaxBean with seven tax values and a total.
 * Every class in the graph implements Serializable, which Java serialization requires of each
 * non-null object it reaches. This lets the whole instance be written out or passed along as one
 * value.
 */
package com.selretro.shijun.bean

import java.io.Serializable

class InvoiceInfoEntity : BaseResult(), Serializable {

    var data: DataBean? = null

    class DataBean : Serializable {

        var info: InfoBean? = null
        var land_tax: LandTaxBean? = null

        class InfoBean : Serializable {

            var id: String? = null
            var invoice_type: String? = null
            var invoice_code: String? = null
            var registration_number: String? = null
            var invoice_coding: String? = null
            var partner_id: String? = null
            var partner_account: String? = null
            var partner_address: String? = null
            var partner_tel: String? = null
            var partner_bank_id: String? = null
            var make_time: String? = null
            var p_name: String? = null
            var add_time: String? = null
            var update_time: String? = null
            var money: String? = null
            var p_id: String? = null
            var unit_price: String? = null
            var sundry_id: String? = null
            var unit: String? = null
            var spec: String? = null
            var tax_rate: String? = null
            var tax_break: String? = null
            var total_price: String? = null
            var quantity: String? = null
            var partner_name: String? = null
            var imgs: String? = null
        }

        /**
         * Separate from the LandTaxBean in InvoiceStatsticsEntity: here total is a String, while
         * there it is a Double, so the two classes are not interchangeable.
         */
        class LandTaxBean : Serializable {

            var tax1: String? = null
            var tax2: String? = null
            var tax3: String? = null
            var tax4: String? = null
            var tax5: String? = null
            var tax6: String? = null
            var tax7: String? = null
            var total: String? = null
        }
    }
}
