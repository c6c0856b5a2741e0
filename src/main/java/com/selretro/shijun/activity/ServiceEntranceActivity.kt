/*
 * Offers a back button and one row that opens InsuranceShopActivity. The screen loads no data of
 * its own, so initData is empty.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_service_entrance.*

class ServiceEntranceActivity : BaseAppActivity() {

    override fun initView(): Int = R.layout.activity_service_entrance

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        btnBack.setOnClickListener {
            //返回
            ActivityStackManager.instances.finish()
        }

        llInsuranceShop.setOnClickListener {
            startActivity(Intent(mContext,InsuranceShopActivity::class.java))
            // Slides the new screen in from the right, matching the other navigation in these
            // activities.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

    }

}
