/*
 * Click listener that calls ActivityStackManager's no-argument finish on any click.
 */
package com.selretro.shijun.activity

import android.view.View
import com.selretro.shijun.manager.ActivityStackManager

internal object PrivacyPolicyFinishListener : View.OnClickListener {
    override fun onClick(v: View) {
        ActivityStackManager.instances.finish()
    }
}
