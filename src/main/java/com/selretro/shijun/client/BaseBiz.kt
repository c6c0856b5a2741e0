package com.selretro.shijun.client

import com.selretro.shijun.manager.SharedPreferencesManager

/**
 * The fields every request starts from: the company number saved at login.
 */
class BaseBiz private constructor() {

    companion object {
        @JvmField
        val instances = BaseBiz()
    }

    /** A new map on each read, so one request's keys never reach another. */
    val baseRequest: MutableMap<String, Any>
        get() = mutableMapOf("saas_id" to SharedPreferencesManager.loadString(SharedPreferencesManager.saasId, ""))
}
