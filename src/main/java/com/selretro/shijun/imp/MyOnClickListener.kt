package com.selretro.shijun.imp

/**
 * This is a typed click listener that passes the clicked item to the handler.
 */
interface MyOnClickListener<T> {
    /**
     * 处理点击事件
     *
     * @param t 对象
     */
    fun onClick(t: T)
}
