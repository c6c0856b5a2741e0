/*
 * Gson-parsed response whose data holds a total price and three num/price pairs, all sharing the
 * Bean shape.
 */
package com.selretro.shijun.bean

class SalaryAmountEntity : BaseResult() {


    var data: DataBean? = null

    class DataBean {

        var price: String? = null
        var wq: Bean? = null
        var jb: Bean? = null
        var nq: Bean? = null

        class Bean {

            var num: String? = null
            var price: String? = null
        }
    }
}
