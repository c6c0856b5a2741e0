/*
 * Response model whose data is a single nullable record of address, phone, bank and card fields,
 * with id defaulting to 0.
 */
package com.selretro.shijun.bean

class LeaseDetailsEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        var address: String? = null
        var card_number: String? = null
        var create_time: String? = null
        var head: String? = null
        var id: Int = 0
        var name: String? = null
        var open_bank: String? = null
        var phone: String? = null
    }
}
