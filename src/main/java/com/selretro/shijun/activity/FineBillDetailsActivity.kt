/*
 * Shows the activity_fine_bill_details layout and loads no data. Its only behaviour is the back
 * button, which closes the screen through the shared activity stack manager.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_fine_bill_details.*

class FineBillDetailsActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_fine_bill_details
    }

    override fun initData() {
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
    }


}
