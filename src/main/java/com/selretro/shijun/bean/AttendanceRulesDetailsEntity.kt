/*
 * Holds the parsed payload of one attendance rule response and inherits the status and message
 * checks from BaseResult; each field is nullable, so a missing JSON key stays null.
 */
package com.selretro.shijun.bean

class AttendanceRulesDetailsEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {
        /**
         * id : 1
         * pid : 2
         * title : 公司考勤
         * fanwei :
         * lng :
         * lat :
         * morning_start_time : 9:00
         * morning_end_time : 12:00
         * afternoon_start_time : 14:00
         * afternoon_end_time : 18:00
         * address :
         */

        var id: String? = null
        var title: String? = null
        var fanwei: String? = null
        var lng: String? = null
        var lat: String? = null
        /**
         * Times arrive as text such as "9:00" and are kept unparsed.
         */
        var morning_start_time: String? = null
        var morning_end_time: String? = null
        var afternoon_start_time: String? = null
        var afternoon_end_time: String? = null
        var address: String? = null
    }
}
