package com.selretro.shijun.bean

import android.text.TextUtils

open class BaseResult {

    var status: String = ""// 1成功
    var msg: String = ""

    /**
     * Only a status of exactly "1" counts; the empty default fails.
     */
    fun isSuccess(): Boolean {
        return TextUtils.equals("1", status)
    }
}
