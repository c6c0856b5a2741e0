/*
 * Screen for the activity_insurance_shop layout that sets the image-style status bar and wires
 * only a back button, loading no data.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_insurance_shop.*

class InsuranceShopActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Back goes through ActivityStackManager.instances rather than calling finish() on this
        // activity directly.
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }
    }

    override fun initView(): Int {
        return R.layout.activity_insurance_shop
    }
}
