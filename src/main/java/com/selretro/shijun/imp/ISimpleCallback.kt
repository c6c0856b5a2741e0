package com.selretro.shijun.imp

/**
 *
 * 处理结果回调
 *
 */
interface ISimpleCallback<T> {
    /**
     * 任务完成回调结果
     *
     * @param data the data result
     */
    fun result(data: T)
}
