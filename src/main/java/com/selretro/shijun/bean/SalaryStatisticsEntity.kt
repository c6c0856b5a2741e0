/*
 * Response model whose data is one object of nullable string fields; nothing here parses them, so
 * callers must handle null or non-numeric text.
 */
package com.selretro.shijun.bean

class SalaryStatisticsEntity : BaseResult(){
    /**
     * Null until populated, so callers must check it before reading any field.
     */
    var data: DataBean?=null
    class DataBean{

        var gs_yf_gz: String?= null
        var sur_gz: String?= null
        var sum_gz: String?= null
        var jj_gz: String?= null
        var fk_gz: String?= null
        var gz: String?= null
        var yf_gz: String?= null
        var jg_yf_gz: String?= null
    }

}
