package com.selretro.shijun

import android.app.Application
import com.selretro.shijun.safe.EasyCore

/**
 * The application: hands itself to EasyCore, which the managers read their context from.
 */
class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        EasyCore.init(this)
    }
}
