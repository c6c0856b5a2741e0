/*
 * Holds a nullable list of rows, each with name, ID card code and amount1 as Strings.
 */
package com.selretro.shijun.bean

class JGPRStatisticsEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        var name: String? = null
        var id_card_code: String? = null
        var amount1: String? = null
    }
}
