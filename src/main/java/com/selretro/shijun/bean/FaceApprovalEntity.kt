/*
 * Gson model whose data is one DataBeans object, holding a money string and a list of records.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class FaceApprovalEntity : BaseResult() {

    var data: DataBeans? = null

    class DataBeans {

        var money: String? = null
        /**
         * The items are the outer FaceApprovalEntity.DataBean, a sibling of DataBeans, not a class
         * nested inside it.
         */
        var list: List<DataBean>? = null
    }

    class DataBean {

        var id: String? = null
        var uid: String? = null
        var bid: String? = null
        var add_time: String? = null
        var l_code: String? = null
        @SerializedName("static")
        var staticX: String? = null
        var pid: String? = null
        var flow_id: String? = null
        var name: String? = null
        var face_img: String? = null
    }
}
