package com.selretro.shijun.activity

import android.view.View
import com.selretro.shijun.manager.ActivityStackManager

/**
 * A single shared instance that delegates finishing to ActivityStackManager.
 */
object FinishClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityStackManager.getInstances().finish()
    }
}
