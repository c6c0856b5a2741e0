/*
 * Gson target for one receipt reply. Its amount, date and image fields are all Strings, so any
 * arithmetic or date handling has to parse them first.
 */
package com.selretro.shijun.bean

class ReceiptStatisticEntity : BaseResult() {
    var data: DataBean? = null

    class DataBean {
        var id = 0
        var add_time: String? = null
        var update_time: String? = null
        var receipt_number: String? = null
        var payment_term: String? = null
        var date_recorded: String? = null
        var amount_small: String? = null
        var amount_words: String? = null
        var payment_for: String? = null
        var item_unit: String? = null
        var p_id = 0
        var p_name: String? = null
        var imgs: String? = null
    }
}
