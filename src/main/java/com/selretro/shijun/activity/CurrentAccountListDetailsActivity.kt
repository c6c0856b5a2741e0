/*
 * Shows a static screen whose only behaviour is a back button that hands closing to
 * ActivityStackManager.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_current_account_list_details.*

class CurrentAccountListDetailsActivity : BaseAppActivity(){
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
    }

    // Nothing is fetched, so the screen shows only what the inflated layout holds.
    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.activity_current_account_list_details
    }
}
