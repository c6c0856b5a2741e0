package com.selretro.shijun.bean

/**
 * Response model listing records with the same fields as SupplierDetailsEntity.DataBean except
 * card_code; the classes are separate, so a change to one does not reach the other.
 */
class SupplierListEntity : BaseResult(){
    var data: List<DataBean>? = null
    class DataBean {

        var id: Int  = 0
        var username: String ?= null
        var nickname: String ?= null
        var name: String ?= null
        var phone: String ?= null
        var open_bank: String ?= null
        var card_number: String ?= null
        var password: String ?= null
        var address: String ?= null
        var create_time: String ?= null
    }
}
