/*
 * Holds attendance totals: the three sections jb, nq and wq share the Bean type with num and
 * price, and DataBean adds price, fk_price and jj_price as decimal strings.
 */
package com.selretro.shijun.bean

class PersonalAttendanceEntity : BaseResult() {
    /**
     * data : {"jb":{"num":"0","price":"0.00"},"nq":{"num":"1","price":"288.00"},"wq":{"num":"0","price":"0.00"},"price":"288.00","fk_price":"0.00","jj_price":"0.00"}
     */

    var data: DataBean? = null

    class DataBean {
        /**
         * jb : {"num":"0","price":"0.00"}
         * nq : {"num":"1","price":"288.00"}
         * wq : {"num":"0","price":"0.00"}
         * price : 288.00
         * fk_price : 0.00
         * jj_price : 0.00
         */

        var jb: Bean? = null
        var nq: Bean? = null
        var wq: Bean? = null
        var price: String? = null
        var fk_price: String? = null
        var jj_price: String? = null

        /**
         * One type serves jb, nq and wq, so a field added here appears in all three sections.
         */
        class Bean {
            /**
             * num : 0
             * price : 0.00
             */

            var num: String? = null
            var price: String? = null
        }
    }
}
