/*
 * Holds a list of DataBean records, each with counts and prices as strings and a nested list of
 * ListBean rows that carry an info_id.
 */
package com.selretro.shijun.bean

class PlatformDispatchedEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {
        /**
         * id : 37
         * c_num : 0
         * s_sum : 0
         * q_sum : 0
         * c_price : 0.00
         * c_sum_price : 0.00
         * list : []
         * static : 0
         */

        var id: Int = 0
        var name: String? = null
        var c_num: String? = null
        var s_sum: String? = null
        var q_sum: String? = null
        var c_price: String? = null
        var c_sum_price: String? = null
        var create_time: String? = null
        /**
         * static is not a keyword in Kotlin, so it works as an ordinary property name here.
         */
        var static: String? = null
        /**
         * May be an empty list, as in the sample, or null when absent, so callers should handle
         * both cases.
         */
        var list: List<ListBean>? = null

        class ListBean {
            /**
             * info_id : 453
             * s_num : 5
             * q_num : 0
             */

            var info_id: String? = null
            var name: String? = null
            var s_num: String? = null
            var q_num: String? = null
        }
    }
}
