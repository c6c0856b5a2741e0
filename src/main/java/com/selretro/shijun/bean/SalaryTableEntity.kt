/*
 * Response model whose data is a list of row objects in which every field, ids and times included,
 * is a nullable string, so any number or date handling falls to the caller.
 */
package com.selretro.shijun.bean

class SalaryTableEntity : BaseResult(){
    /**
     * Null rather than empty when not populated.
     */
    var data: List<DataBean>?= null
    class DataBean{

        var id: String ?= null
        var gz_time: String ?= null
        var sy_gz: String ?= null
        var name: String ?= null
        var sum_gz: String ?= null
        var day_price: String ?= null
        var jb_price: String ?= null
        var project_id: String ?= null
        var yf_gz: String ?= null
        var jb_time: String ?= null
    }

}
