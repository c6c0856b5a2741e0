/*
 * Response model whose data carries num and price strings plus a list of DataBean entries, each
 * with an id, name, type and amount.
 */
package com.selretro.shijun.bean

class TotalSalaryEntity : BaseResult() {

    var data: DataBeanX? = null

    class DataBeanX {

        var num: String? = null
        var price: String? = null
        var data: List<DataBean>? = null

        class DataBean {

            var amount: String? = null
            var id: Int = 0
            var name: String? = null
            var type: String? = null
        }
    }
}
