/*
 * Gson target whose data wraps a money string and a mutable list of DataBean records. The list
 * stays null when its key is absent, so callers check it before iterating.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class BonusApprovalEntity : BaseResult(){

    var data:DataBeans? = null

    /**
     * Sits between data and the records, so money appears once beside the list and not in each
     * record.
     */
    class DataBeans { var money: String? = null
       var list:MutableList<DataBean>? = null
    }

    class DataBean {

        var id: Int = 0
        var type: Int = 0
        var info: String? = null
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
        var name: String? = null
        var flow_id: Int = 0
        var h_img: String? = null
    }
}
