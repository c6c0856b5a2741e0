/*
 * Gson-parsed response whose data object carries only integer counts, one per matching JSON key.
 */
package com.selretro.shijun.bean

class SHRedDian : BaseResult() {


    var data: DataBean? = null

    class DataBean {
        /**
         * Counts start at 0, so a key absent from the JSON reads as 0.
         */
        var gz_num = 0
        var gzdj_num: Int = 0
        var bx_num = 0
        var lz_num = 0
        var qj_num = 0
        var by1_num = 0
        var by2_num = 0
        var by3_num = 0
        var clsq_num = 0
        var clck_num = 0
        var jb_num = 0
        var fk_num1 = 0
        var fk_num2 = 0
        var fk_num3 = 0
        var fk_num4 = 0
        var fk_num5 = 0
        var fk_num6 = 0
        var fk_num7 = 0
        var rz_num = 0
        var jj_num = 0
        var bk_num = 0
    }
}
