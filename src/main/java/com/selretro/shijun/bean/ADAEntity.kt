/*
 * Holds a response payload that adds one DataBeanXXXX object to the inherited BaseResult fields;
 * that object carries seven groups sharing the same Bean shape, plus six flat string values.
 */
package com.selretro.shijun.bean

class ADAEntity : BaseResult() {


    var data: DataBeanXXXX? = null

    class DataBeanXXXX {

        var cd: Bean? = null
        var gz: Bean? = null
        var kq: Bean? = null
        var qj: Bean? = null
        var jb: Bean? = null
        var wq: Bean? = null
        var zt: Bean? = null
        var jj_gz: String? = null
        var zgz: String? = null
        var sy_gz: String? = null
        var yf_gz: String? = null
        var fk_gz: String? = null
        var gz_jr: String? = null



        /**
         * Each group pairs a num string and a price string with a nullable list of DataBean rows;
         * all amounts stay as text, so callers must parse them before doing arithmetic.
         */
        class Bean {

            var data: List<DataBean>? = null


            var num: String? = null
            var price: String? = null


            class DataBean {
                var gz_time: String? = null
                var jb_time: String? = null
                var jb_price: String? = null
                var name: String? = null
                var day_price: String? = null
                var time: String? = null
            }


        }
    }
}
