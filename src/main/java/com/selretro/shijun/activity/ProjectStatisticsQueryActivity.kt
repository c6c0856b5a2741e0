/*
 * Screen built on the activity_ps_quer layout with the image-style status bar. Its back button
 * calls ActivityStackManager's no-argument finish, and initData loads nothing, so only the
 * layout's own content appears.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_ps_quer.*

class ProjectStatisticsQueryActivity : BaseAppActivity() {
    override fun initView(): Int {
        return R.layout.activity_ps_quer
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
