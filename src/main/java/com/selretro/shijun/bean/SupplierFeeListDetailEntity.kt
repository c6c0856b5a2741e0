package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

/**
 * Response model for one detail record. Its data object holds string fields, a list of image
 * strings and two nested lists: ListBean entries carry a name, an update time and their own
 * staticX, while ListsBean entries carry per-item type_name, num, amount and all_amount strings.
 */
class SupplierFeeListDetailEntity : BaseResult(){
    var data: DataBean?=null
    class DataBean {

        var id: String ?= null
        var bid: String ?= null
        var uid: String ?= null
        var title: String ?= null
        var info: String ?= null
        /**
         * The JSON key "static" is bound here and again in ListBean, and each binding works on its
         * own.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var sum_price: String ?= null
        var name: String ?= null
        var shenhe: String ?= null
        var add_time: String ?= null
        var pid: String ?= null
        var pname: String ?= null
        var bname: String ?= null
        var gys_id: String ?= null
        var gys_name: String ?= null
        /**
         * Here img is a list, whereas ListsBean.img and the approval list's img are single
         * strings.
         */
        var img: List<String>? = null
        var list: List<ListBean>? = null
        /**
         * list and lists are separate keys with different element types, and property names serve
         * as keys, so renaming either breaks the mapping.
         */
        var lists: List<ListsBean>? = null
        class ListBean {

            var name: String ?= null
            var update_time: String ?= null
            @SerializedName("static")
            var staticX: Int = 0
        }

        class ListsBean {

            var id: String ?= null
            var gid: String ?= null
            var type_name: String ?= null
            var num: String ?= null
            var amount: String ?= null
            var all_amount: String ?= null
            var img: String ?= null
        }
    }
}
