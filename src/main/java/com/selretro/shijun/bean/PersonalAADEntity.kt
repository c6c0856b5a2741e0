/*
 * Holds a wrapper DataBeanX with num and price strings and a nested list of DataBean rows, each
 * with an id, a name and several numeric-looking string fields.
 */
package com.selretro.shijun.bean

class PersonalAADEntity : BaseResult() {

    var data: DataBeanX? = null

    class DataBeanX {
        /**
         * num : 1
         * price : 288.00
         */

        var num: String? = null
        var price: String? = null
        /**
         * The name data appears at two levels, PersonalAADEntity.data and DataBeanX.data, each
         * with a different type.
         */
        var data: List<DataBean>? = null

        class DataBean {
            /**
             * id : 16
             * jb_time : 0
             * day_price : 0
             * gz_time : 0
             * time : 1
             * jb_price : 0.00
             */

            var id: String? = null
            var name: String? = null
            var jb_time: String? = null
            var day_price: String? = null
            var gz_time: String? = null
            var time: String? = null
            var jb_price: String? = null
        }
    }
}
