/*
 * Models a list response: the BaseResult fields plus a nullable list of DataBean records, each
 * made of string fields and one integer.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class ASupplierList : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        var add_time: String? = null
        var bid: String? = null
        var id: String? = null
        var img: String? = null
        var l_code: String? = null
        var name: String? = null
        var pid: String? = null

        /**
         * Gson fills staticX from the JSON key static; it stays 0 when that key is absent from the
         * record.
         */
        @SerializedName("static")
        var staticX = 0

        var type: String? = null
        var uid: String? = null
        var update_time: String? = null

    }
}
