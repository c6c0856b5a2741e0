/*
 * Holds a flat set of String settings, including morning, afternoon and evening start and end
 * times, with no data wrapper and no BaseResult parent.
 */
package com.selretro.shijun.bean

class ProtocolEntity {
    var cache: String? = null
    var gaode_key: String? = null
    /**
     * Times are kept as raw text, and nothing here parses or checks them.
     */
    var morning_start_time: String? = null
    var morning_end_time: String? = null
    var afternoon_start_time: String? = null
    var afternoon_end_time: String? = null
    var evening_start_time: String? = null
    var evening_end_time: String? = null
    var time: String? = null
    var files: String? = null
    var files1: String? = null
    var bk_time: String? = null
    var bk_fk : String? = null
    var file :String? = null
    var gs_name : String? = null
    var gs_tel : String? = null
    var gs_code : String? = null
    var gs_value : String? = null
}
