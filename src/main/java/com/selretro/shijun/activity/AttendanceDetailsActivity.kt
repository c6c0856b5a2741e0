/*
 * Sets the status bar style and inflates the attendance details layout; it binds no events and
 * loads no data.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R

/**
 * 考勤详情
 */
class AttendanceDetailsActivity : BaseAppActivity() {

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

    }

    override fun initData() {

    }


    override fun initView(): Int {
        return R.layout.activity_attendance_details
    }

}
