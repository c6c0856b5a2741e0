/*
 * Receives a message identified by a type string, such as the constants below, plus untyped data.
 */
package com.selretro.shijun.imp

interface PageMessageCallback {
    companion object {

        /*显示首页*/
        const val showHome = "showHome"

        /*显示商城分类*/
        const val showClassify = "showClassify"

        /*结束页面*/
        const val finishPage = "finishPage"

    }

    fun sendMessage(type: String, data: Any)
}
