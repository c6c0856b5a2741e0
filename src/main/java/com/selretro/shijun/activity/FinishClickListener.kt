package com.selretro.shijun.activity

import android.view.View
import com.selretro.shijun.manager.ActivityStackManager

/**
 * 返回
 *
 * A single shared instance that delegates finishing to ActivityStackManager.
 */
object FinishClickListener : View.OnClickListener {
    /**
     * A single shared object, so one instance serves every back button.
     */
    override fun onClick(v: View?) {
        ActivityStackManager.getInstances().finish()
    }
}
