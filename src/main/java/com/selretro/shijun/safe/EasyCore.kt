/*
 * Keeps the Application plus a list of live activities, filled by lifecycle callbacks that init
 * registers once. It also keeps a weak reference to the most recently created, started or resumed
 * activity. Activities join the list when created and leave it when destroyed. applicationContext
 * throws until init has run with a non-null Application.
 */
package com.selretro.shijun.safe

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * 带activity栈管理,并且可直接调用getApplicationContext()获得全局context
 */
@SuppressLint("StaticFieldLeak")
object EasyCore {

    //Application 的 context
    private var context: Application? = null

    //当前最顶部的activity
    private var sTopActivityWeakRef: WeakReference<Activity>? = null

    //activity 栈
    private var sActivityList: MutableList<Activity> = LinkedList()

    /**
     * Only create, start, resume and destroy events change state; pause, stop and state saving are
     * ignored.
     */
    private val mCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
            if (activity != null) {
                sActivityList.add(activity)
                setTopActivityWeakRef(activity)
            }
        }

        override fun onActivityStarted(activity: Activity?) {
            if (activity != null) setTopActivityWeakRef(activity)
        }

        override fun onActivityResumed(activity: Activity?) {
            if (activity != null) setTopActivityWeakRef(activity)
        }

        override fun onActivityDestroyed(activity: Activity?) {
            // Removing on destroy stops the strongly held list from keeping dead activities; a
            // null activity removes nothing.
            sActivityList.remove(activity)
        }

        override fun onActivityPaused(activity: Activity?) {
        }

        override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
        }

        override fun onActivityStopped(activity: Activity?) {
        }

    }

    private fun setTopActivityWeakRef(activity: Activity) {
        // A new WeakReference is made only when the activity differs from the current referent,
        // which also covers a referent already collected, when get() returns null.
        if (sTopActivityWeakRef == null || activity != sTopActivityWeakRef!!.get()) {
            sTopActivityWeakRef = WeakReference(activity)
        }
    }

    val applicationContext: Application get() = context ?: throw RuntimeException("请先调用EasyCore.init() 在 application中")

    /**
     * 初始化  在application中初始化
     */
    @JvmStatic
    fun init(app: Application?) {
        // Calls after a context is set are ignored; a null app registers nothing and leaves
        // context null, so a later call can still initialize.
        if (context != null) return
        app?.registerActivityLifecycleCallbacks(mCallbacks)
        context = app
    }
}
