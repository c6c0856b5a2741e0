/*
 * Shows a message center screen whose only behaviour is a back button, btnBack, that closes it
 * through ActivityStackManager, and initData loads nothing.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.widget.ImageView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager

class MessageCenterActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            // finish is called here with no argument, while the other screens pass this.
            ActivityStackManager.instances.finish()
        }
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.activity_message_center
    }
}
