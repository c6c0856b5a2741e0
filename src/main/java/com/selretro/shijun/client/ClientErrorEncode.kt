/*
 * Maps a request failure to the message shown to the user, chosen by the exception's type, through
 * one shared instance.
 */
package com.selretro.shijun.client

import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns a request failure into the text shown to the user.
 */
class ClientErrorEncode private constructor() {

    companion object {
        private val instance = ClientErrorEncode()

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * An HttpException carries its status, so a 500 reply shows 服务器错误(500). Any other type shows
     * its own message, or 未知错误 when that is null.
     */
    fun errorEncode(e: Throwable): String = when (e) {
        is SocketTimeoutException -> "网络连接超时"
        is ConnectException, is UnknownHostException -> "网络连接失败"
        is HttpException -> "服务器错误(${e.code()})"
        is JsonParseException, is IllegalStateException -> "数据解析错误"
        else -> e.message ?: "未知错误"
    }
}
