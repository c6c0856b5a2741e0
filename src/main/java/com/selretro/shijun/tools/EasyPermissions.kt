/*
 * Checks which requested permissions are still missing and reports true at once when none are.
 * Otherwise it adds a headless fragment that asks for the missing ones when it starts and then
 * reports the answer. callback must be set before request, because request copies it into the
 * fragment.
 */
package com.selretro.shijun.tools

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions and reports once whether all of them were granted.
 */
class EasyPermissions private constructor(private val permissions: Array<out String>) {

    companion object {
        @JvmStatic
        fun create(vararg permissions: String) = EasyPermissions(permissions)
    }

    private var callback: ((Boolean) -> Unit)? = null

    fun callback(callback: (Boolean) -> Unit): EasyPermissions {
        this.callback = callback
        return this
    }

    fun request(activity: Activity) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback?.invoke(true)
            return
        }
        // The activity must be a FragmentActivity, or the cast below throws.
        val fragment = PermissionFragment()
        fragment.permissions = missing.toTypedArray()
        fragment.callback = callback
        (activity as FragmentActivity).supportFragmentManager.beginTransaction().add(fragment, "EasyPermissions").commitNow()
    }

    /** Headless fragment that receives the permission answer. */
    class PermissionFragment : Fragment() {
        var permissions: Array<String> = arrayOf()
        var callback: ((Boolean) -> Unit)? = null

        override fun onStart() {
            super.onStart()
            // The list is cleared once the answer arrives, so a later onStart does not ask a
            // second time.
            if (permissions.isNotEmpty()) requestPermissions(permissions, 1)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            this.permissions = arrayOf()
            // An empty result, which the system gives when the request is interrupted, counts as
            // refused.
            callback?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
