package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

/**
 * Response model whose data wraps a money string and a list of row objects. DataBean is nested in
 * the outer class, not in DataBeans, so the list element type is written
 * SupplierFeeApprovalListEntity.DataBean.
 */
class SupplierFeeApprovalListEntity : BaseResult(){
    var data: DataBeans?=null
    class DataBeans{
        var money: String ?= null
        var list: List<DataBean>? = null
    }

    class DataBean{

        var sum_price: String ?= null
        var uid: String ?= null
        var name: String ?= null
        var gys_id: String ?= null
        var id: String ?= null
        var add_time: String ?= null
        var pid: String ?= null
        var img: String ?= null
        var title: String ?= null
        var info: String ?= null
        var bid: String ?= null
        /**
         * Binds the JSON key "static" to staticX, an Int that defaults to 0, unlike the string
         * fields around it.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var flow_id: String ?= null
        var uname: String ?= null
    }

}
