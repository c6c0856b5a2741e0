/*
 * Writes error-level Android log lines under a fixed tag; DEFAULT uses the tag EasyLog.
 */
package com.selretro.shijun.tools

import android.util.Log

/**
 * Log lines under one tag.
 */
class EasyLog private constructor(private val tag: String) {

    companion object {
        @JvmField
        val DEFAULT = EasyLog("EasyLog")
    }

    fun e(message: String) {
        Log.e(tag, message)
    }
}
