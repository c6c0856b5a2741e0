/*
 * Parses a list of rows under the shared envelope and keeps every field except staticX as a
 * nullable string.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class BmsqListEntity : BaseResult() {


    var data: List<DataBean>? = null

    class DataBean {
        /**
         * add_time :
         * amount : 2.30
         * bid : 13
         * bmid : 76
         * f_amount :
         * fk : 1
         * fk_img :
         * fk_type : 电汇
         * fy_type : 单次费用
         * id : 2
         * img :
         * imgs :
         * info :
         * pid : 2
         * sq_name :
         * static : 6
         * uid : 45
         * update_time :
         * yh_code :
         * yh_name : 招商支行测试
         */

        var add_time: String? = null
        /**
         * Stored as text, so a sample value such as 2.30 keeps its trailing zero instead of
         * becoming a double.
         */
        var amount: String? = null
        var bid: String? = null
        var bmid: String? = null
        var f_amount: String? = null
        var fk: String? = null
        var fk_img: String? = null
        var fk_type: String? = null
        var fy_type: String? = null
        var id: String? = null
        var img: String? = null
        var imgs: String? = null
        var info: String? = null
        var pid: String? = null
        var sq_name: String? = null
        /**
         * The JSON key static is mapped onto staticX and read as an Int, so the sample value 6
         * arrives as 6 and a missing key leaves 0.
         */
        @SerializedName("static") var staticX: Int = 0
        var uid: String? = null
        var update_time: String? = null
        var yh_code: String? = null
        var yh_name: String? = null
    }
}
