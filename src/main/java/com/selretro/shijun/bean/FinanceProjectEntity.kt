/*
 * Response model whose data is a list of records. Each joins a title, partner contact and bank
 * fields, tax, cargo fields and several ids.
 */
package com.selretro.shijun.bean

class FinanceProjectEntity: BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        var id: Int = 0
        var title: String? = null
        var apply: String? = null
        var partner_address: String? = null
        var partner_title: String? = null
        var partner_open_bank: String? = null
        var partner_tel: String? = null
        var partner_card_number: String? = null
        var partner_card_code: String? = null
        var content: String? = null
        var tax: String? = null
        var hw_id: String? = null
        /**
         * These are the same three fields as FinanceCargoEntity.DataBean, held flat on the record
         * rather than as a nested object.
         */
        var cargo_name: String? = null
        var cargo_spec: String? = null
        var cargo_unit: String? = null
        var partner_id: String? = null
        var con_id: String? = null
        var sl_id: String? = null
        var apply_id: String? = null
    }
}
