/*
 * Screen that inflates activity_project_statistics and applies the image-style status bar. Only
 * the back button is wired, to ActivityStackManager's no-argument finish. initData is empty, so
 * the screen shows only what the layout holds.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_project_statistics.*

class ProjectStatisticsActivity : BaseAppActivity(){
    override fun initView(): Int {
        return R.layout.activity_project_statistics
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }
    }

    override fun initData() {

    }
}
