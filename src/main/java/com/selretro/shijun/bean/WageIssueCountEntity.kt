/*
 * Response model extending BaseResult: data holds three text fields and three GzBean groups, each
 * with integer num and price plus a list of id/name/amount entries.
 */
package com.selretro.shijun.bean

import java.io.Serializable

class WageIssueCountEntity : BaseResult(){

    var data: DataBeanX? = null

    class DataBeanX {
        var gz_jr: String? = null
        var sy_gz: String? = null
        var zgz: String? = null
        var fk_gz: GzBean? = null
        var jj_gz: GzBean? = null
        var yf_gz: GzBean? = null

        /**
         * Serializable, unlike DataBeanX, so its nested DataBean must stay Serializable too,
         * because data holds those entries.
         */
        class GzBean : Serializable {
            var num: Int = 0
            var price: Int = 0
            var data: List<DataBean>? = null

            class DataBean : Serializable {
                var amount: String? = null
                var id: String? = null
                var name: String? = null
            }
        }
    }
}
