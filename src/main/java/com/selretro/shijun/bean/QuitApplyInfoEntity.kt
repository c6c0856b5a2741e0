/*
 * Gson target whose data carries a name, two Int ids and a time string.
 */
package com.selretro.shijun.bean

class QuitApplyInfoEntity : BaseResult(){
    var data: DataBean? = null

    class DataBean {
        var name: String? = null
        var pid = 0
        var bid = 0
        var rz_time: String? = null
    }
}
