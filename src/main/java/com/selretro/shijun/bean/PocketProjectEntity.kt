/*
 * Holds project rows; guanlifei is a Double that defaults to 0.0, unlike the string fields id,
 * title and sort.
 */
package com.selretro.shijun.bean

class PocketProjectEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {
        var id: String? = null
        var title: String? = null
        var guanlifei: Double = 0.toDouble()
        var sort: String? = null
    }
}
