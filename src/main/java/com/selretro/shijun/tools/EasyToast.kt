package com.selretro.shijun.tools

import android.widget.Toast
import com.selretro.shijun.safe.EasyCore

/**
 * Short toasts shown from anywhere, on the application context.
 */
class EasyToast private constructor() {

    companion object {
        @JvmField
        val DEFAULT = EasyToast()

        @JvmStatic
        fun getDEFAULT() = DEFAULT
    }

    fun show(message: String) {
        Toast.makeText(EasyCore.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
