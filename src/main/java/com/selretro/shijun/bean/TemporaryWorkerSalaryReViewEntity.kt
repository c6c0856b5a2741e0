/*
 * Response model carrying a list of DataBean entries, each with an id, name, title, image string,
 * two amount strings and an integer read from the JSON key "static".
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class TemporaryWorkerSalaryReViewEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        var amount: String? = null
        var f_amount: String? = null
        var id: Int = 0
        var img: String? = null
        var name: String? = null
        @SerializedName("static")
        var staticX: Int = 0
        var title: String? = null
    }

}
