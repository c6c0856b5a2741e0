/*
 * Holds a parsed response whose data object carries a count, a total price and a list of named
 * amount entries, which Gson fills by matching JSON keys to the var names.
 */
package com.selretro.shijun.bean

class BounsAmountEntity : BaseResult(){

    /**
     * data : {"data":[{"amount":"56.00","id":1,"name":"安保"},{"amount":"0.00","id":2,"name":"大型工器具使用"}],"num":"2","price":"56.00"}
     */

    var data: DataBeanX? = null

    /**
     * Wraps the totals and the entry list; num and price stay text, so "2" and "56.00" need
     * parsing before any arithmetic.
     */
    class DataBeanX {
        /**
         * data : [{"amount":"56.00","id":1,"name":"安保"},{"amount":"0.00","id":2,"name":"大型工器具使用"}]
         * num : 2
         * price : 56.00
         */

        var num: String? = null
        var price: String? = null
        var data: List<DataBean>? = null

        class DataBean {
            /**
             * amount : 56.00
             * id : 1
             * name : 安保
             */

            var amount: String? = null
            /**
             * An entry with no id key keeps the default 0 rather than null.
             */
            var id: Int = 0
            var name: String? = null
        }
    }
}
