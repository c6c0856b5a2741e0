package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class BmaqFkEntity : BaseResult() {


    var data: DataBean? = null

    class DataBean {
        /**
         * money : XXXXXXXXXX
         * list : [{"amount":"XXX","bid":"XXX","bmid":"XXX","bmPro":"XXX","create_time":"XXX","f_amount":"XXX","fk":"XXX","fk_img":"XXX","fk_type":"XXX","fy_type":"XXX","id":"XXX","imgs":"XXX","info":"XXX","pid":"XXX","sq_name":"XXX","static":"XXX","uid":"XXX","update_time":"XXX","yh_code":"XXX","yh_name":"XXX"}]
         */

        var money: String? = null
        var list: List<ListBean>? = null
    }

    /**
     * Declared beside DataBean, not inside it, so list elements are BmaqFkEntity.ListBean.
     */
    class ListBean {
        /**
         * amount : XXX
         * bid : XXX
         * bmid : XXX
         * bmPro : XXX
         * create_time : XXX
         * f_amount : XXX
         * fk : XXX
         * fk_img : XXX
         * fk_type : XXX
         * fy_type : XXX
         * id : XXX
         * imgs : XXX
         * info : XXX
         * pid : XXX
         * sq_name : XXX
         * static : XXX
         * uid : XXX
         * update_time : XXX
         * yh_code : XXX
         * yh_name : XXX
         */

        var id: String? = null
        var bid: String? = null
        var pid: String? = null
        var uid: String? = null
        var fy_type: String? = null
        var bmid: String? = null
        var sq_name: String? = null
        var yh_code: String? = null
        var yh_name: String? = null
        var amount: String? = null
        var imgs: String? = null
        var info: String? = null
        /**
         * fk is an Int here but a String in BmsqListEntity.DataBean.
         */
        var fk: Int = 0
        var f_amount: String? = null
        var fk_type: String? = null
        var update_time: String? = null
        /**
         * add_time, img, l_code and name are not in the sample; they stay null when absent.
         */
        var add_time: String? = null
        var fk_img: String? = null
        var img: String? = null
        var l_code: String? = null
        var name: String? = null
        /**
         * The JSON key is "static"; the annotation binds it to staticX, and a missing key leaves
         * 0.
         */
        @SerializedName("static")var staticX: Int = 0


    }
}
