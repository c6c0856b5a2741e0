package com.selretro.shijun.base

import androidx.fragment.app.Fragment
import com.selretro.shijun.BaseAppFragment

/**
 * A page that shows one child fragment at a time in the container getContentId().
 */
abstract class BaseAppChildFragment : BaseAppFragment() {

    abstract fun getContentId(): Int

    /** Shows the child of this class, creating it on first use and hiding the others. */
    fun toggleFragment(cls: Class<out Fragment>) {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        manager.fragments.forEach { transaction.hide(it) }
        val shown = manager.findFragmentByTag(cls.name)
        if (shown == null) {
            transaction.add(getContentId(), cls.newInstance(), cls.name)
        } else {
            transaction.show(shown)
        }
        transaction.commitAllowingStateLoss()
    }
}
