/*
 * Nests three levels: data holds seven DataBeanX groups and eight String totals. Each group holds
 * num, price and a list of DataBean rows. Only the two inner classes implement Serializable, so a
 * group can go through Java serialization while the outer classes cannot.
 */
package com.selretro.shijun.bean

import java.io.Serializable

class PADEntity : BaseResult() {

    var data: DataBeanXX? = null

    class DataBeanXX {

        /**
         * All seven groups share the DataBeanX shape, and any of them is null when its key is
         * missing.
         */
        var gz: DataBeanX? = null
        var qj: DataBeanX? = null
        var wq: DataBeanX? = null
        var cd: DataBeanX? = null
        var zt: DataBeanX? = null
        var kq: DataBeanX? = null
        var jb: DataBeanX? = null
        var gz_jr: String? = null
        var jj_gz: String? = null
        var sy_gz: String? = null
        var zgz: String? = null
        var yf_gs_gz: String? = null
        var yf_jg_gz: String? = null
        var yf_gz: String? = null
        var fk_gz: String? = null

        /**
         * Every field here is a String or a List of Serializable DataBean rows. Serializing a
         * group therefore works when the parsed list implementation is serializable.
         */
        class DataBeanX : Serializable {

            var num: String? = null
            var price: String? = null
            var data: List<DataBean>? = null

            class DataBean : Serializable {

                var name: String? = null
                var sid: String? = null
                var day_price: String? = null

                var id: String? = null
                var time: String? = null
                var gz_time: String? = null
            }
        }
    }
}
