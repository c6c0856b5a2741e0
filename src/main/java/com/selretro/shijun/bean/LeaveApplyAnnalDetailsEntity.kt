/*
 * Response model whose data is one nullable record. It has the list entry fields of
 * LeaveAPPlyAnnalListEntity plus names, a review field, an update time and a nested list of
 * ListBean entries.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class LeaveApplyAnnalDetailsEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        var bid: Int = 0
        var bname: String? = null
        var chaosong_id: Int = 0
        var create_time: String? = null
        var end_time: String? = null
        var flow_id: String? = null
        var id: Int = 0
        var img: String? = null
        var imgs: String? = null
        var l_code: String? = null
        var name: String? = null
        var note: String? = null
        var pname: String? = null
        var price: String? = null
        var qingjia_type: Int = 0
        var shenhe: String? = null
        var shenpi_id: Int = 0
        var shichang: String? = null
        var start_time: String? = null
        /**
         * Filled from the JSON key status; if that key is absent, statusX keeps its default of 0.
         */
        @SerializedName("status")
        var statusX: Int = 0
        var type: Int = 0
        var update_time: String? = null
        var user_id: Int = 0
        /**
         * Nullable nested array; each element carries a name, an integer taken from the key
         * static, and an update time.
         */
        var list: List<ListBean>? = null

        class ListBean {

            var name: String? = null
            /**
             * Gson reads the JSON key static into staticX, whereas LaoWuListBean uses static
             * directly as the property name.
             */
            @SerializedName("static")
            var staticX: Int = 0
            var update_time: String? = null
        }
    }
}
