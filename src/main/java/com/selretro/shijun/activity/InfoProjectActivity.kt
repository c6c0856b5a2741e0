/*
 * Menu screen with a back button and two entries: one opens InfoEntryActivity to create a new
 * entry, the other opens InfoListActivity, both with the same slide-in transition. initData is
 * empty, so the whole behavior is the click wiring in bindEvent.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager

class InfoProjectActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_info_project
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        findViewById<TextView>(R.id.tvInfoEntry).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // type "0" with an empty id marks a new entry, unlike the type "1" and real id
                // that the list's edit button sends.
                startActivity(Intent(getMContext(), InfoEntryActivity::class.java).putExtra("type", "0").putExtra("id",""))
                getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

        })
        findViewById<TextView>(R.id.tvInfoList).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(getMContext(), InfoListActivity::class.java))
                getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

        })
    }

    override fun initData() {

    }
}
