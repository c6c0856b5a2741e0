/*
 * Models a Gson response that lists id and name entries, each with a flag that defaults to false.
 */
package com.selretro.shijun.bean

class ReviewPermissionEntity : BaseResult() {


    var data: List<DataBean>? = null

    class DataBean {
        var id: String? = null
        var name: String? = null
        var isOpen = false
    }
}
