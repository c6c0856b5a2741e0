package com.selretro.shijun.client

import com.selretro.shijun.bean.BaseResult

/**
 * Reply envelope whose payload type is given by the caller.
 */
class BaseResponse<T> : BaseResult() {

    @JvmField
    var data: T? = null

    fun getData(): T? = data
}
