/*
 * Holds one payable summary whose money amounts are kept as strings, plus a nested LandTaxBean
 * that splits a tax into seven numbered parts and a total. Amounts arrive as decimal text such as
 * 0.00, so callers must parse them before doing arithmetic.
 */
package com.selretro.shijun.bean

class PayableEntity : BaseResult() {
    /**
     * data : {"total_money":"0.00","land_tax":{"tax1":"0.00","tax2":"0.00","tax3":"0.00","tax4":"0.00","tax5":"0.00","tax6":"0.00","tax7":"0.00","total":"0.00"},"total_value":"0.25","money":"0.08","value_added_tax":"0.08","money1":"0.17"}
     */

    var data: DataBean? = null

    class DataBean {
        /**
         * total_money : 0.00
         * land_tax : {"tax1":"0.00","tax2":"0.00","tax3":"0.00","tax4":"0.00","tax5":"0.00","tax6":"0.00","tax7":"0.00","total":"0.00"}
         * total_value : 0.25
         * money : 0.08
         * value_added_tax : 0.08
         * money1 : 0.17
         */

        var total_money: String? = null
        /**
         * Null when the nested object is absent, so callers need a null check before reading any
         * of tax1 to tax7.
         */
        var land_tax: LandTaxBean? = null
        var total_value: String? = null
        var money: String? = null
        var value_added_tax: String? = null
        var money1: String? = null

        class LandTaxBean {
            /**
             * tax1 : 0.00
             * tax2 : 0.00
             * tax3 : 0.00
             * tax4 : 0.00
             * tax5 : 0.00
             * tax6 : 0.00
             * tax7 : 0.00
             * total : 0.00
             */

            var tax1: String? = null
            var tax2: String? = null
            var tax3: String? = null
            var tax4: String? = null
            var tax5: String? = null
            var tax6: String? = null
            var tax7: String? = null
            /**
             * Stored as its own string; nothing here computes it from tax1 to tax7 or checks it
             * against them.
             */
            var total: String? = null
        }
    }
}
