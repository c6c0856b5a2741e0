/*
 * Menu screen for invoice codes. Besides closing on back, it opens either the entry screen or the
 * list screen. Both are launched with the same right-in, left-out slide pair, and the screen
 * fetches no data of its own.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_invoice_code.*

/**
 * 发票代码
 */
class InvoiceCodeActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }

        tvInvoiceEntry.setOnClickListener {
            startActivity(Intent(mContext,InvoiceEntryActivity::class.java))
            // overridePendingTransition comes right after startActivity so the slide pair applies
            // to this launch instead of the default transition.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        tvInvoiceList.setOnClickListener {
            startActivity(Intent(mContext,InvoiceListActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

    override fun initView(): Int {
        return R.layout.activity_invoice_code
    }
}
