/*
 * Holds a back button that closes the screen through ActivityStackManager and a statistics link
 * that opens ReserveFundStatisticsActivity with the same custom transition the record screens use.
 * initData is empty because nothing is loaded here.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_bz_reserve_fund.*

class BZReserveFundActivity :BaseAppActivity(){
    override fun initStatusBar() {

        statusBarColorForImageView()
    }


    override fun initView(): Int {
        return R.layout.activity_bz_reserve_fund
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }
       tvStatistics.setOnClickListener(object :android.view.View.OnClickListener{
           override fun onClick(p0: android.view.View?) {
               startActivity(Intent(mContext,ReserveFundStatisticsActivity::class.java))
               // This must come after startActivity for the custom animation to apply to that
               // launch.
               mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
           }

       })

    }

    override fun initData() {

    }

}
