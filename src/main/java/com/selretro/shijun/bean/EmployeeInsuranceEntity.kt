/*
 * Response model whose data carries five nullable strings; each stays null until set, and none is
 * parsed as a number.
 */
package com.selretro.shijun.bean

class EmployeeInsuranceEntity:BaseResult() {

    var data: DataBean? = null

    class DataBean {
        var lz: String? = null
        var sh: String? = null
        var cb: String? = null
        var zong: String? = null
        var wcb: String? = null
    }
}
