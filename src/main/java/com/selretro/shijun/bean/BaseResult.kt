/*
 * Shared status-and-message envelope with a success test.
 */
package com.selretro.shijun.bean

import android.text.TextUtils

open class BaseResult {

    var status: String = ""// 1成功
    @JvmField var msg: String = ""

    fun getMsg(): String = msg

    val isSuccess: Boolean @JvmName("isSuccessFlag") get() = isSuccess()

    fun isSuccess(): Boolean {
        return TextUtils.equals("1", status)
    }
}
