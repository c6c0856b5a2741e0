package com.selretro.shijun.activity

import android.view.View
import com.selretro.shijun.manager.ActivityStackManager

/**
 * 返回
 */
object FinishClickListener : View.OnClickListener {
    /**
     * A single shared object, so one instance serves every back button.
     */
    override fun onClick(v: View?) {
        ActivityStackManager.instances.finish()
    }
}
