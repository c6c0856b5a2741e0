/*
 * Gson maps a list reply onto data, with one DataBean per record. amount arrives as a String, and
 * pid and bid are Strings too, unlike the Int ids in the detail bean.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class ReimburseApplyAnnalEntity : BaseResult() {
    var data: List<DataBean>? = null

    class DataBean {
        var id = 0
        var uid = 0
        var pid: String? = null
        var bid: String? = null
        var add_time: String? = null
        var update_time: String? = null

        @SerializedName("static")
        var staticX = 0
        var info: String? = null
        var img: String? = null
        var le: String? = null
        var imgs: String? = null
        var amount: String? = null
        var l_code: String? = null
    }
}
