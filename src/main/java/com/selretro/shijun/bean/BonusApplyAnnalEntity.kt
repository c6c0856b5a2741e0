/*
 * Gson target whose data is a mutable list of DataBean records. In each record, id, type and uid
 * are Ints that default to 0, staticX is an Int read from the JSON key "static", and the other
 * fields are nullable strings.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class BonusApplyAnnalEntity : BaseResult(){

    var data:MutableList<DataBean>? = null

    class DataBean {

        var id: Int = 0
        var type: Int = 0
        var img: String? = null
        var amount: String? = null
        @SerializedName("static")
        var staticX: Int = 0
        var add_time: String? = null
        var update_time: String? = null
        var pid: String? = null
        var l_code: String? = null
        var uid: Int = 0
        var bid: String? = null
        var info: String? = null
    }
}
