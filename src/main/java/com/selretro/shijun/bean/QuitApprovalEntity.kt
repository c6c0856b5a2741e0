/*
 * Gson maps a list reply onto data, with one DataBean per entry. flow_id and staticX stay 0 when
 * their keys are absent.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class QuitApprovalEntity : BaseResult() {
    var data: List<DataBean>? = null

    class DataBean {
        var id = 0
        var pid: String? = null
        var bid: String? = null
        var flow_id = 0

        @SerializedName("static")
        var staticX = 0
        var name: String? = null
        var lz_time: String? = null
        var info: String? = null
    }
}
