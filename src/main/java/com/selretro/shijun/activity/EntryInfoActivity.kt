/*
 * Navigation hub with a back button and eight text entries, each starting its own activity with
 * the same slide transition. The screen keeps no state and loads nothing, so every tap only pushes
 * the chosen screen. This activity is not finished and stays beneath the new screen on the back
 * stack.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager

class EntryInfoActivity:BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_entryinfo
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Back is routed through ActivityStackManager rather than calling this activity's finish()
        // directly.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        // Each handler below repeats the same two steps: start the target from mContext, then
        // override the transition. A new entry needs both calls, because overridePendingTransition
        // only affects the activity start that just happened.
        findViewById<TextView>(R.id.tvCooperationUnit).setOnClickListener {
            startActivity(Intent(mContext, CooperationUnitActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvInfoProject).setOnClickListener {
            startActivity(Intent(mContext, InfoProjectActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvSupplier).setOnClickListener {
            startActivity(Intent(mContext, SupplierActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvEmployeeType).setOnClickListener {
            startActivity(Intent(mContext, EmployeeTypeActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvReceiptType).setOnClickListener {
            startActivity(Intent(mContext, ReceiptTypeActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvReviewProcess).setOnClickListener {
            startActivity(Intent(mContext, ReviewProcessActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvDataInfo).setOnClickListener {
            startActivity(Intent(mContext, DataInfoActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvInvoiceCode).setOnClickListener {
            startActivity(Intent(mContext, InvoiceCodeActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

    /**
     * Nothing is fetched here; every entry is a fixed view wired in bindEvent.
     */
    override fun initData() {

    }
}
