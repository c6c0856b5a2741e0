/*
 * Response model for a list of DataBean entries, each with an id, code, name, info text and
 * create_time string.
 */
package com.selretro.shijun.bean

class UserTypeEntity : BaseResult() {
    var data: List<DataBean>? = null

    class DataBean {

        var code: String? = null
        var create_time: String? = null
        var id: Int = 0
        var info: String? = null
        var name: String? = null
    }
}
