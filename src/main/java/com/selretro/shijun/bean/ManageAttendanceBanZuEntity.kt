/*
 * Wraps a nullable list of entries, each holding an id and info_title.
 */
package com.selretro.shijun.bean

class ManageAttendanceBanZuEntity : BaseResult() {


    var data: List<DataBean>? = null

    class DataBean {
         var info_title: String? = null
         var id: Int = 0
    }
}
