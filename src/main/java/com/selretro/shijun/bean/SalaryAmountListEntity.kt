/*
 * Holds a parsed response whose data wraps a list of DataBean records plus num and price strings;
 * every field is nullable and stays null when its key is absent.
 */
package com.selretro.shijun.bean

class SalaryAmountListEntity :BaseResult() {
    var data: DataBeanX? = null

    class DataBeanX {
        var data: List<DataBean>? = null
        var num: String? = null
        var price: String? = null

        class DataBean {
            var day_price: String? = null
            var gz_time: String? = null
            var id: String? = null
            var jb_time: String? = null
            var name: String? = null
            var project_id: String? = null
            var time: String? = null
        }
    }
}
