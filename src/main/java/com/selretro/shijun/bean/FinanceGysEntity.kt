/*
 * Response model whose data is a list of person records with contact, bank and account fields.
 */
package com.selretro.shijun.bean

class FinanceGysEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        var id: String? = null
        var username: String? = null
        var name: String? = null
        var nickname: String? = null
        var phone: String? = null
        /**
         * zong, yifa and sheng are Strings, so any sum or comparison must parse them first.
         */
        var zong: String? = null
        var yifa: String? = null
        var sheng: String? = null
        var password: String? = null
        var card_number: String? = null
        var card_code: String? = null
        var address: String? = null
        var open_bank: String? = null
        var create_time: String? = null
    }
}
