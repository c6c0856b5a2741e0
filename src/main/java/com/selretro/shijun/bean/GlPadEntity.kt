/*
 * Wraps one record of nullable String properties in data, on top of BaseResult; the start, end and
 * update values, including the morning and afternoon pairs, are plain Strings, so comparing them
 * needs parsing first.
 */
package com.selretro.shijun.bean

class GlPadEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {
        var id: String? = null
        var user_id: String? = null
        var address: String? = null
        var start_time: String? = null
        var end_time: String? = null
        var update_time: String? = null
        var banzu_id: String? = null
        var project_id: String? = null
        var morning_start_time: String? = null
        var morning_end_time: String? = null
        var afternoon_start_time: String? = null
        var afternoon_end_time: String? = null
        var bd: String? = null
    }
}
