/*
 * Holds a list of partner records with the same fields as PartnerDetailsEntity.DataBean, but as a
 * separate nested type, so the two cannot be passed for one another.
 */
package com.selretro.shijun.bean

class PartnerListEntity : BaseResult() {

    var data: List<DataBean>? = null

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
