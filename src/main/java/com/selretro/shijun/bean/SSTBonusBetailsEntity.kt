/*
 * Gson-parsed response with two data levels: the outer object holds num and price plus an inner
 * list of entry records.
 */
package com.selretro.shijun.bean

class SSTBonusBetailsEntity : BaseResult() {


    var data: DataBeanX? = null

    class DataBeanX {

        var num: String? = null
        var price: String? = null
        var data: List<DataBean>? = null

        class DataBean {

            var amount: String? = null
            var time: String? = null
            var name: String? = null
            var id: String? = null
            var uid: String? = null
            var info: String? = null
        }


    }


}
