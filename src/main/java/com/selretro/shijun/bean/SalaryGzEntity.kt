/*
 * Holds one data record of four string values, each null when absent.
 */
package com.selretro.shijun.bean

class SalaryGzEntity :BaseResult(){

    var data: DataBean? = null

    class DataBean {

        var zong: String? = null
        var yifa: String? = null
        var shen: String? = null
        var shenqing: String? = null
    }
}
