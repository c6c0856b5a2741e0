/*
 * Menu screen for worker scheduling that leads to the worker transfer-in and transfer-out screens.
 * Each of the two buttons starts its activity and applies the same slide transition. Back closes
 * the screen through ActivityStackManager. initData is empty, so nothing loads here.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_employee_schedul.*

//劳务工人调度
class EmployeeSchedulActivity : BaseAppActivity() {
    override fun initView(): Int {
        return R.layout.activity_employee_schedul
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }
        tvEmployeeIn.setOnClickListener {
            //转场
            startActivity(Intent(mContext, EmployeeInActivity::class.java))
            // Called right after startActivity, it sets the enter and exit slide animations for
            // this switch.
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )

        }
        tvEmployeeOut.setOnClickListener {
            //转场
            startActivity(Intent(mContext, EmployeeOutActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )

        }
    }

    override fun initData() {
    }
}
