/*
 * Holds a summary amount plus a list of ListBean rows. Each nested class also implements
 * Serializable, because Java serialization fails on any field object that is not serializable.
 */
package com.selretro.shijun.bean

import java.io.Serializable

class ReceiptStatisticsEntity : BaseResult(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var amount: String? = null
        var list: List<ListBean>? = null

        class ListBean : Serializable {
            var id = 0
            var p_name: String? = null
            var date_recorded: String? = null
            var amount_small: String? = null
        }
    }
}
