/*
 * Holds a back button and a total-price label that opens the registration details screen with a
 * slide transition. No data is loaded here, so initData is empty and all behaviour is set up in
 * bindEvent.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_aurrent_account_registration_record.*

class CurrentAccountRegistrationRecordActivity : BaseAppActivity() {
    override fun initView(): Int = R.layout.activity_aurrent_account_registration_record
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
       // Tapping the total-price label uses the same right-in and left-out animation pair as the
       // other screens, so moving forward looks the same throughout.
       tvAllPrice.setOnClickListener {
           startActivity(
                   Intent(mContext, CurrentAccountRegistrationDetailsActivity::class.java)
           )
           mContext.overridePendingTransition(
                   R.anim.move_right_in_activity,
                   R.anim.move_left_out_activity
           )
       }
    }

    override fun initData() {

    }

}
