/*
 * Holds a nullable list of DataBean entries, each with an Int id and nullable String code, text,
 * range, content and time fields.
 */
package com.selretro.shijun.bean

class InvoiceListEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        var id: Int = 0
        var code: String? = null
        var text: String? = null
        var info: String? = null
        var start: String? = null
        var end: String? = null
        var content: String? = null
        var add_time: String? = null
    }
}
