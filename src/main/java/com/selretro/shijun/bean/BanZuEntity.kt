package com.selretro.shijun.bean

class BanZuEntity : BaseResult() {

    /**
     * data is a list here, while BanZuListEntity wraps its groups in an object alongside a
     * project.
     */
    var data: List<DataBean>? = null

    /**
     * Only id is an Int; every other key is text and stays null when the response omits it.
     */
    class DataBean {
        /**
         * id : 12
         * partner_id : 略
         * account : 略
         * clck_id : 略
         * lz_id : 略
         * zpsq_id : 略
         * qj_id : 略
         * bx_id : 略
         * jj_id : 略
         * clsq_id : 略
         * rz_id : 略
         * guanli_id : 略
         * banzhang_id : 略
         * gz_id : 略
         * jxtb_id : 略
         * jingli_id : 略
         * info_title : 略
         * create_time : 略
         */

        var id: Int = 0
        var partner_id: String? = null
        var account: String? = null
        var clck_id: String? = null
        var lz_id: String? = null
        var zpsq_id: String? = null
        var qj_id: String? = null
        var bx_id: String? = null
        var jj_id: String? = null
        var clsq_id: String? = null
        var rz_id: String? = null
        var guanli_id: String? = null
        var banzhang_id: String? = null
        var gz_id: String? = null
        var jxtb_id: String? = null
        var jingli_id: String? = null
        var info_title: String? = null
        var create_time: String? = null
    }
}
