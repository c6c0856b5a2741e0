/*
 * Menu screen for cooperation units with two entries. tvPartnerEntry opens PartnerEntryActivity
 * with type "0" and an empty id, and tvEntryList opens EntryListActivity. Both use the right-in,
 * left-out slide transition. Nothing is loaded on start, so initData is empty.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_cooperation_unit.*

class CooperationUnitActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }
        tvPartnerEntry.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // Sends type "0" and an empty-string id; this screen never passes a record id.
                startActivity(Intent(getMContext(), PartnerEntryActivity::class.java).putExtra("type","0").putExtra("id",""))
                getMContext().overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity)
            }
        })
        tvEntryList.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // The list screen is opened with no extras.
                startActivity(Intent(getMContext(), EntryListActivity::class.java))
                getMContext().overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity)
            }
        })
    }

    // Left empty because this screen needs no data; all setup happens in bindEvent and the layout.
    override fun initData() {

    }

    override fun initView() = R.layout.activity_cooperation_unit

}
