/*
 * Menu screen with a back button and two text entries, one opening EmployeeEntryActivity and one
 * opening EmployeeListActivity; it keeps no state and loads no data.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager

class EmployeeTypeActivity:BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_employee_type
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            // Closing goes through ActivityStackManager rather than a direct finish() call on this
            // activity.
            ActivityStackManager.instances.finish()
        }
        findViewById<TextView>(R.id.tvEmployeeEntry).setOnClickListener {
            startActivity(Intent(mContext, EmployeeEntryActivity::class.java))
            // overridePendingTransition must come right after startActivity so that these enter
            // and exit animations replace the default ones for this launch.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvEmployeeList).setOnClickListener {
            startActivity(Intent(mContext, EmployeeListActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

    override fun initData() {

    }
}
