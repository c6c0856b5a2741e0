/*
 * Shows the reserve-fund statistics screen from its layout alone, without loading data. The back
 * button closes it through ActivityStackManager, and tapping tvAllPrice opens
 * ReserveFundStatisticsListActivity.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager

import kotlinx.android.synthetic.main.activity_reserve_fund_statistics.*

class ReserveFundStatisticsActivity : BaseAppActivity() {
    override fun initView(): Int {
        return R.layout.activity_reserve_fund_statistics
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }
        tvAllPrice.setOnClickListener {
            startActivity(Intent(mContext, ReserveFundStatisticsListActivity::class.java))
            // The transition is set right after startActivity so that it applies to this launch,
            // with the new screen sliding in from the right.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

    override fun initData() {
    }
}
