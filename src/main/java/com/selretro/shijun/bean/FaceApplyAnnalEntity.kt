/*
 * Gson model whose data is a list of short records: ids, a name, a face image and an add time.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class FaceApplyAnnalEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        var id: String? = null
        var uid: String? = null
        var bid: String? = null
        var add_time: String? = null
        var l_code: String? = null
        /**
         * This is an Int here, while FaceApprovalEntity keeps the same key as a String.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var name: String? = null
        var face_img: String? = null
        var pid: String? = null
    }
}
