package com.selretro.shijun.bean

/**
 * Reply of login/getCodeByPhone: the code sent to the phone.
 */
class PhoneCodeEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {
        var code: String? = null
    }
}
