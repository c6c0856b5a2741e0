/*
 * Holds one data record of string amounts and bank fields plus a list of ProjectBean id and title
 * pairs. No SerializedName is used here, so each JSON key must match its property name exactly.
 */
package com.selretro.shijun.bean

class SalaryApplyEntity :BaseResult(){

    var data: DataBean? = null

    class DataBean {

        var z_gz: String? = null
        var yf_gz: String? = null
        var gz: String? = null
        var jz: String? = null
        var fk: String? = null
        var jg_card_number: String? = null
        var open_bank: String? = null
        var card_number: String? = null
        var b_card: String? = null
        var jg_open_bank: String? = null
        var project: List<ProjectBean>? = null

        class ProjectBean {

            var id: Int = 0
            var title: String? = null
        }
    }
}
