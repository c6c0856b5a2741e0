package com.selretro.shijun.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selretro.shijun.BaseAppActivity

/**
 * A screen that shows one fragment at a time in the container getContentId().
 */
abstract class BaseAppChildActivity1 : BaseAppActivity() {

    abstract fun getContentId(): Int

    /** Replaces the shown fragment by a new one of this class with these arguments. */
    fun toggleFragment(cls: Class<out Fragment>, bundle: Bundle) {
        val fragment = cls.newInstance()
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().replace(getContentId(), fragment).commitAllowingStateLoss()
    }
}
