/*
 * Wraps a nullable list of entries, each with a location, a range value, four time strings and a
 * title.
 */
package com.selretro.shijun.bean

class ManageAttendanceEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        /**
         * An entry without coordinates reads as lat 0.0 and lng 0.0, not as null.
         */
        var lng: Double = 0.toDouble()
        var address: String? = null
        var lat: Double = 0.toDouble()
        var fanwei: Float = 0.toFloat()
        var id: String? = null
        var morning_start_time: String? = null
        var morning_end_time: String? = null
        var afternoon_start_time: String? = null
        var afternoon_end_time: String? = null
        var title: String? = null
    }
}
