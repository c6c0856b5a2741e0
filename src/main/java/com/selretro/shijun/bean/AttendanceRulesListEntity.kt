/*
 * Wraps a list of rule rows in the shared status-and-message envelope.
 */
package com.selretro.shijun.bean

class AttendanceRulesListEntity : BaseResult() {


    /**
     * Stays null when the response carries no data key.
     */
    var data: List<DataBean>? = null

    class DataBean {
        /**
         * id : 2
         * title : 111111
         * num_sn : zibannyqibannzbnnzbank
         * create_time :
         */

        var id: Int = 0
        var title: String? = null
        var num_sn: String? = null
        var create_time: String? = null
    }
}
