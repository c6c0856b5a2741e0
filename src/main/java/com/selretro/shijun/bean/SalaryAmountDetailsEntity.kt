/*
 * Gson-parsed response nesting data twice: num and price strings plus a list of rows under an
 * inner data key.
 */
package com.selretro.shijun.bean

class SalaryAmountDetailsEntity : BaseResult() {


    var data: DataBeanX? = null

    class DataBeanX {


        var num: String? = null
        var price: String? = null
        var data: List<DataBean>? = null

        /**
         * An empty JSON array gives an empty list; a missing key leaves null.
         */
        class DataBean {

            var id: String? = null
            var project_id: String? = null
            var sid: String? = null
            var name: String? = null
            var gz_time: String? = null
            var jb_time: String? = null
            var day_price: String? = null
            var time: String? = null

        }
    }
}
