/*
 * Same success/error pair as BaseCallback, but success delivers a mutable list.
 */
package com.selretro.shijun.imp

interface BaseCallbackByCollections<T> {
    /**
     * 成功
     */
    fun onSuccess(result: MutableList<T>)

    /**
     * 失败
     */
    fun onError(message: String)
}
