/*
 * Shows a fixed layout whose only behaviour is the back button, which closes it through
 * ActivityStackManager; initData is empty since nothing is fetched.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_bs_query.*

class BanzuStatisticsQueryActivity:BaseAppActivity(){
    override fun initStatusBar() {
        statusBarColorForImageView()

    }

    override fun initView(): Int {
        return R.layout.activity_bs_query
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
    }

    override fun initData() {
    }

}
