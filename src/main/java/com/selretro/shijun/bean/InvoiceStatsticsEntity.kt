/*
 * Holds invoice statistics as one Serializable graph: data carries the overall and value-added tax
 * figures as Strings, a LandTaxBean, and a list of brief InvoiceListBean rows.
 */
package com.selretro.shijun.bean

import java.io.Serializable

class InvoiceStatsticsEntity : BaseResult(), Serializable {

    var data: DataBean? = null

    class DataBean : Serializable {

        var land_tax: LandTaxBean? = null
        var total_value: String? = null
        var value_added_tax: String? = null
        /**
         * Java serialization of this bean also needs the list object assigned here to be
         * Serializable.
         */
        var invoice_list: List<InvoiceListBean>? = null

        class LandTaxBean : Serializable {

            var tax1: String? = null
            var tax2: String? = null
            var tax3: String? = null
            var tax4: String? = null
            var tax5: String? = null
            var tax6: String? = null
            var tax7: String? = null
            /**
             * A Double defaulting to 0.0, so an absent total reads as zero.
             */
            var total: Double = 0.toDouble()
        }

        class InvoiceListBean : Serializable {

            var id: Int = 0
            var p_name: String? = null
            var total_price: String? = null
            var add_time: String? = null
        }
    }
}
