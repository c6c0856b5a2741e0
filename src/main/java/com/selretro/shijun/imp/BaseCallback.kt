package com.selretro.shijun.imp

/**
 * 类描述：回调
 *
 */
interface BaseCallback<T> {
    /**
     * 成功
     */
    fun onSuccess(result: T)

    /**
     * 失败
     */
    fun onError(message: String)
}
