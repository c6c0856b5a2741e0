/*
 * Response model whose data is a list of records with id, account and info_title.
 */
package com.selretro.shijun.bean

class FinanceBanZuEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        var id: String? = null
        var account: String? = null
        var info_title: String? = null
    }
}
