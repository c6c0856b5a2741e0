/*
 * Response model holding a single DataBean record; id and status are Ints defaulting to 0, while
 * wage and the other amount fields stay nullable strings.
 */
package com.selretro.shijun.bean

class UserInfoEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        var card_number: String? = null
        var id: Int = 0
        var jb_price: String? = null
        var jg_name: String? = null
        var jg_number: String? = null
        var jiaban: String? = null
        var name: String? = null
        var open_bank: String? = null
        var sq_mouth_wage: String? = null
        var status: Int = 0
        var wage: String? = null
    }
}
