/*
 * Three-level response model: data holds a sum string and a list of DataBean records, and each
 * record holds its own list of ListBean line items. Every class implements Serializable so the
 * whole tree can be serialized, since Java serialization fails on any nested object that does not.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TotalExpensesEntity : BaseResult(), Serializable {

    var data: DataBeanX? = null

    class DataBeanX : Serializable {

        var sum: String? = null
        var data: List<DataBean>? = null

        class DataBean : Serializable {

            var add_time: String? = null
            var bid: String? = null
            var gys_id: String? = null
            var id: String? = null
            var img: String? = null
            var name: String? = null
            var pid: String? = null
            var sum_price: String? = null
            var title: String? = null
            /**
             * Line items for this record; null, not an empty list, when the key is missing.
             */
            var list: List<ListBean>? = null
            /**
             * Gson reads the JSON key "static" into this Int; it stays 0 when the key is absent.
             */
            @SerializedName("static")
            var staticX: Int = 0

            class ListBean : Serializable {

                var all_amount: String? = null
                var amount: String? = null
                var gid: String? = null
                var id: String? = null
                var img: String? = null
                var num: String? = null
                var type_name: String? = null
            }
        }
    }
}
