/*
 * Wraps a nullable list of entries, each with an Int id that defaults to 0 and three nullable
 * strings.
 */
package com.selretro.shijun.bean

class NumberParticipantsEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        var id: Int = 0
        var name: String? = null
        var work_num: String? = null
        var id_card_code: String? = null
    }
}
