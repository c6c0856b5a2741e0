/*
 * Unlike PersonalAADEntity, num and price here are Int and default to 0 when absent, while each
 * row's amount stays a decimal string.
 */
package com.selretro.shijun.bean

class PersonalDetailsEntity : BaseResult() {

    var data: DataBeanX? = null

    class DataBeanX {
        /**
         * num : 1
         * price : 288
         */

        var num: Int = 0
        var price: Int = 0
        var data: List<DataBean>? = null

        class DataBean {
            /**
             * amount : 288.00
             */

            var name: String? = null
            var amount: String? = null
            var add_time: String? = null
        }
    }
}
