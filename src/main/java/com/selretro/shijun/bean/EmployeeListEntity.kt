/*
 * Response model holding a nullable list of entries; each entry's id defaults to 0 and its other
 * fields to null.
 */
package com.selretro.shijun.bean

class EmployeeListEntity:BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {
        var name: String? = null
        var id: Int = 0
        var info: String? = null
        var code: String? = null
        var create_time: String? = null
    }
}
