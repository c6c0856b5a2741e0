/*
 * Keeps one shared stack of activities, in the order add is called, so any code can finish the
 * newest one, a given one, the first of a class, every other class, or all of them. Finishing
 * through these methods also removes the activity from the stack, and finishAll clears it
 * afterward.
 */
package com.selretro.shijun.manager

import android.app.Activity
import java.util.Stack

class ActivityStackManager private constructor() {

    companion object {
        @JvmField val instances = ActivityStackManager()
        @JvmStatic fun getInstances() = instances
    }

    private var activityStack: Stack<Activity> = Stack()

    fun add(activity: Activity) {
        activityStack.add(activity)
    }

    fun remove(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * lastElement throws NoSuchElementException on an empty stack; finish() relies on it the same
     * way.
     */
    fun top(): Activity {
        return activityStack.lastElement()
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    fun finish() {
        finish(activityStack.lastElement())
    }

    /**
     * 结束指定的Activity
     */
    fun finish(activity: Activity?) {
        // An activity already finishing is skipped and stays on the stack until remove is called.
        if (activity != null && !activity.isFinishing) {
            activityStack.remove(activity)
            activity.finish()
        }
    }

    fun finishOther(cls: Class<*>) {
        // filterNot builds a separate list first, so finish can remove entries from activityStack
        // without disturbing this iteration.
        activityStack
            .filterNot { activity -> activity.javaClass == cls }
            .forEach { activity -> finish(activity) }
    }

    /**
     * 结束指定类名的Activity
     */
    fun finish(cls: Class<*>) {

        // The return inside forEach stops after the first match, so only the earliest-added
        // activity of that class is finished.
        activityStack
            .filter { activity -> activity.javaClass == cls }
            .forEach { activity ->
                finish(activity)
                return
            }
    }

    /**
     * 结束所有的Activity
     */
    fun finishAll() {
        // Entries are finished without being removed one at a time, then the whole stack is
        // cleared at once.
        var i = 0
        val size = activityStack.size
        while (i < size) {
            val activity = activityStack[i]
            if (activity != null && !activity.isFinishing) {
                activity.finish()
            }
            i++
        }
        activityStack.clear()
    }

    /**
     * 退出app
     */
    fun appExit() {
        try {
            finishAll()
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取activity
     */
    fun getActivity(cls: Class<*>): Activity? {
        // Returns the earliest-added activity of that class, or null when none is on the stack.
        activityStack
            .filter { activity -> activity.javaClass == cls }
            .forEach { return it }
        return null
    }


}
