/*
 * Offers a choice between two receipt screens: one button opens receipt entry and the other opens
 * the receipt list, each sliding in from the right. The back button finishes the current activity
 * through the shared activity stack manager, and the screen loads no data of its own.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_receipt_type.*

class ReceiptTypeActivity : BaseAppActivity(){
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        tvReceiptEntry.setOnClickListener {
            startActivity(Intent(mContext, ReceiptEntryActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        tvReceiptList.setOnClickListener {
            startActivity(Intent(mContext, ReceiptListActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

    override fun initView(): Int {
        return R.layout.activity_receipt_type
    }
}
