/*
 * Starts activities with a one-second debounce. When an Activity passes a callback, the target is
 * launched for a result under a random request code, and the callback is stored in a per-activity
 * map. The host activity must forward its onActivityResult values to dispatch, which removes and
 * runs the matching callback. Dispatch then drops activities that are finishing, destroyed or have
 * no pending callbacks. The timestamp and map are plain singleton fields with no locking.
 */
package com.selretro.shijun.safe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import java.util.Random

/**
 * 防止暴力启动。防抖动
 */
object EasyActivityResult {

    /**
     * Holds the time of the latest start attempt, whether it was accepted or rejected; the initial
     * zero lets the first call through.
     */
    private var lastTime = 0L
    private val container = mutableMapOf<Activity, MutableMap<Int, (Int, Intent?) -> Unit>>()

    /**
     * 使用这个代替`startActivity(this,intent)`方法。
     */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent, callback: ((Int, Intent?) -> Unit)?) {
        startActivity(context, intent, callback, null)
    }

    @JvmStatic
    fun startActivity(context: Context, intent: Intent, callback: ((Int, Intent?) -> Unit)?, options: Bundle?) {
        val currentTime = System.currentTimeMillis()
        val previousTime = lastTime
        lastTime = currentTime
        // lastTime is updated before this check, so a burst keeps pushing the window forward:
        // attempts at 5000, 5600 and 6200 ms start only the first, because each gap is 600 ms.
        if (currentTime - previousTime < 1000)
            return

        if (context is Activity && callback != null) {
            // nextInt(65535) gives 0 to 65534, which stays inside the 16-bit range that
            // startActivityForResult accepts.
            val requestCode = codeGenerator.nextInt(65535)
            if (options != null && Build.VERSION.SDK_INT >= 16) {
                context.startActivityForResult(intent, requestCode, options)
            } else {
                context.startActivityForResult(intent, requestCode)
            }
            if (container.containsKey(context)) {
                container[context]?.put(requestCode, callback)
            } else {
                container.put(context, mutableMapOf(requestCode to callback))
            }
        } else {
            context.startActivity(intent)
        }
    }


    @JvmStatic
    fun dispatch(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (!container.containsKey(activity)) {
            releaseInvalidItems()
            return
        }
        // remove takes the callback out and returns it, so each callback runs at most once; an
        // unknown request code runs nothing.
        container[activity]?.remove(requestCode)?.invoke(resultCode, data)
        releaseInvalidItems()
    }

    private fun releaseInvalidItems() {
        val iterator = container.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // Dropping finishing, destroyed or emptied activities stops the map from holding them
            // after they are gone; isDestroyed is checked only on API 17 and later.
            if (key.isFinishing ||
                    container[key]?.isEmpty() == true ||
                    (Build.VERSION.SDK_INT >= 17 && key.isDestroyed)) {
                iterator.remove()
            }
        }
    }

    /**
     * 用于产生随机的requestCode, 从0-65534 取一个
     */
    private val codeGenerator = Random()
}
