/*
 * Holds a response whose single data object carries a title, a creation time, an account and a
 * series of id values, each kept as a nullable String.
 */
package com.selretro.shijun.bean

class ProjectBanZuDetailsEntity : BaseResult() {

    var data: DataBean? = null

    /**
     * Every field defaults to null, so a key absent from the source stays null, and ids are held
     * as text rather than numbers.
     */
    class DataBean {
        var id: String? = null
        var info_title: String? = null
        var bx_id: String? = null
        var zpsq_id: String? = null
        var clsq_id: String? = null
        var by1_id: String? = null
        var by2_id: String? = null
        var by3_id: String? = null
        var jb_id: String? = null
        var jxtb_id: String? = null
        var rz_id: String? = null
        var clck_id: String? = null
        var qj_id: String? = null
        var jj_id: String? = null
        var lz_id: String? = null
        var guanli_id: String? = null
        var gz_id: String? = null
        var bk_id: String? = null
        var partner_id: String? = null
        var banzhang_id: String? = null
        var jingli_id: String? = null
        var account: String? = null
        var create_time: String? = null
    }
}
