/*
 * Models a response holding one DataBean with an address, a project, coordinates, a fanwei value
 * and two sets of morning and afternoon start and end times.
 */
package com.selretro.shijun.bean

class AttendanceEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        var address: String? = null

        var project: String? = null

        /**
         * These numeric fields default to zero, so an absent value reads the same as a real zero.
         */
        var lat = 0.0
        var lng = 0.0
        var fanwei = 0f


        var mor_start: String? = null
        var mor_end: String? = null
        var after_start: String? = null
        var after_end: String? = null


        var morning_start_time: String? = null
        var morning_end_time: String? = null
        var afternoon_start_time: String? = null
        var afternoon_end_time: String? = null
    }
}
