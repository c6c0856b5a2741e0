/*
 * Response model whose data is a nullable list of records with the same fields as the single
 * record in LeaseDetailsEntity.
 */
package com.selretro.shijun.bean

class LeaseListEntity : BaseResult() {

    var data: List<DataBean>? = null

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
