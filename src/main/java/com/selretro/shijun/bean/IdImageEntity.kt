/*
 * Wraps three nullable String properties in data; each stays null unless assigned.
 */
package com.selretro.shijun.bean

class IdImageEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        var is_card_img: String? = null
        var the_card_img: String? = null
        var img: String? = null
    }
}
