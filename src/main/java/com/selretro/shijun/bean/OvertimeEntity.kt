/*
 * Wraps a single nullable record whose six fields are all nullable Strings, so each field must be
 * null-checked.
 */
package com.selretro.shijun.bean

class OvertimeEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        var start_time: String? = null
        var end_time: String? = null
        var project: String? = null
        var address: String? = null
        var start: String? = null
        var end: String? = null
    }
}
