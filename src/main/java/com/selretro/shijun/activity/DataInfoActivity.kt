/*
 * Menu screen with two entries. One opens the material entry screen in add mode and the other
 * opens the material list. Both use the same slide animation pair, and initData loads nothing.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_data_info.*

class DataInfoActivity : BaseAppActivity() {
    override fun initView(): Int = R.layout.activity_data_info
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        tvDataInfoEntry.setOnClickListener {
            // DataInfoEntryActivity reads an empty "id" extra as add mode. Its initData takes the
            // "" branch and shows the save button instead of loading a record.
            startActivity(
                Intent(mContext, DataInfoEntryActivity::class.java)
                    .putExtra("id", "")
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        tvDataInfoList.setOnClickListener {
            startActivity(
                Intent(mContext, DataInfoListActivity::class.java)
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
