/*
 * Holds one partner record under data, extending BaseResult; every field is nullable or defaults
 * to zero, so callers must handle an absent record or missing strings.
 */
package com.selretro.shijun.bean

class PartnerDetailsEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        var id: Int = 0
        var title: String? = null
        var address: String? = null
        var tel: String? = null
        var card_code: String? = null
        var card_number: String? = null
        var open_bank: String? = null
        var my_title: String? = null
        var my_card_number: String? = null
        var my_open_bank: String? = null
        var create_time: String? = null
    }
}
