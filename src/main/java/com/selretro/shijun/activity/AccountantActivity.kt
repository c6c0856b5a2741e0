/*
 * Accountant menu screen whose three entries each start a statistics screen: project statistics,
 * project statistics query and team statistics query. Every launch is followed by
 * overridePendingTransition so the new screen slides in from the right. The screen loads no data
 * of its own.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager

/**
 * 会计
 */
class AccountantActivity : BaseAppActivity() {

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Back closes the screen through ActivityStackManager rather than by calling finish on the
        // activity itself.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { ActivityStackManager.getInstances().finish() }
        findViewById<TextView>(R.id.tvProjectStatistics).setOnClickListener {
            startActivity(Intent(mContext, ProjectStatisticsActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity) }
        findViewById<TextView>(R.id.tvProjectStatisticsQuery).setOnClickListener {
            startActivity(Intent(mContext, ProjectStatisticsQueryActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity) }
        findViewById<TextView>(R.id.tvBanzuStatisticsQuery).setOnClickListener {
            startActivity(Intent(mContext, BanzuStatisticsQueryActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity) }

    }

    /**
     * Left empty because the menu is static and has nothing to fetch.
     */
    override fun initData() {

    }


    override fun initView(): Int {
        return R.layout.activity_accountant
    }

}
