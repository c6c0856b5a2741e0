/*
 * Shows the current-account registration screen, where the back button closes it and the
 * apply-record link opens CurrentAccountRegistrationRecordActivity; initData loads nothing.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_current_account_registration.*

/**
 * 往来账登记
 */
class CurrentAccountRegistrationActivity : BaseAppActivity(){
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        tvApplyAnnal.setOnClickListener {
            startActivity(Intent(mContext,CurrentAccountRegistrationRecordActivity::class.java))
            // Runs right after startActivity so the record screen slides in from the right while
            // this one slides out to the left.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.activity_current_account_registration
    }
}
