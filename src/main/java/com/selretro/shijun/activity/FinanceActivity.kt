/*
 * Menu screen in which nine TextViews each open a different activity, and the back icon closes
 * this one through ActivityStackManager. Every launch uses the same right-in, left-out slide
 * transition. Nothing is loaded or stored, so initData is empty.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager

class FinanceActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Finishes through the shared stack manager rather than calling finish directly, as
        // FaceApprovalDetailsActivity also does.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        findViewById<TextView>(R.id.tvInvoiceRegistration).setOnClickListener {
            // overridePendingTransition is called directly after startActivity so the slide
            // applies to this launch. The same animation pair is repeated in every handler below.
            startActivity(Intent(getMContext(), InvoiceRegistrationActivity::class.java))
            getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvInputInvoice).setOnClickListener {
            startActivity(Intent(getMContext(), InputInvoiceActivity::class.java))
            getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvReceiptRolls).setOnClickListener {
            startActivity(Intent(getMContext(), ReceiptRollsActivity::class.java))
            getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvPayable).setOnClickListener {
            startActivity(Intent(getMContext(), PayableActiviry::class.java))
            getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvPocketBook).setOnClickListener {
            startActivity(Intent(getMContext(), PocketBookActiviry::class.java))
            getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvJGPaymentReport).setOnClickListener {
            startActivity(Intent(getMContext(), JGPaymentReportActivity::class.java))
            getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvAccountant).setOnClickListener {
            startActivity(Intent(getMContext(), AccountantActivity::class.java))
            getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvReserveFund).setOnClickListener {
            // tvReserveFund opens BZReserveFundActivity. When adding or changing an entry, the
            // view id and its target class must be changed together.
            startActivity(Intent(getMContext(), BZReserveFundActivity::class.java))
            getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvBookkeeper).setOnClickListener {
            startActivity(Intent(getMContext(), BookkeeperActivity::class.java))
            getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

    /**
     * Nothing to load, because the screen is a static menu driven only by the listeners set in
     * bindEvent.
     */
    override fun initData() {
    }

    /**
     * Supplies the layout that holds every view id bindEvent looks up.
     */
    override fun initView(): Int {
        return R.layout.activity_finance
    }
}
