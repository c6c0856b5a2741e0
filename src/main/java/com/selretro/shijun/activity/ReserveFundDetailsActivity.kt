/*
 * Shows a reserve-fund details layout whose only behaviour is the back button, which finishes the
 * screen through ActivityStackManager. initData loads nothing, so all content comes from the
 * layout.
 */
package com.selretro.shijun.activity

import android.os.Bundle

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager

import kotlinx.android.synthetic.main.activity_reserve_fund_details.*

class ReserveFundDetailsActivity : BaseAppActivity() {
    override fun initView(): Int {
        return R.layout.activity_reserve_fund_details
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }
    }

    override fun initData() {
    }
}
