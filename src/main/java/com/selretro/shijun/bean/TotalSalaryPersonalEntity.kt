/*
 * Response model shaped like TotalSalaryEntity, with num, price and a DataBean list, but each
 * entry adds add_time, f_amount and uid and keeps id as a String rather than an Int.
 */
package com.selretro.shijun.bean

class TotalSalaryPersonalEntity : BaseResult() {

    var data: DataBeanX? = null

    class DataBeanX {

        var num: String? = null
        var price: String? = null
        var data: List<DataBean>? = null

        class DataBean {

            var add_time: String? = null
            var amount: String? = null
            var f_amount: String? = null
            var id: String? = null
            var name: String? = null
            var type: String? = null
            var uid: String? = null
        }
    }
}
