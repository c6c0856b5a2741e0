/*
 * Shows a sum and five category figures handed over by the launching screen, and lets the user
 * drill into four of those categories. initData copies six string extras straight into labels.
 * bindEvent makes four of those labels clickable, and each one opens a different list screen with
 * the same forwarded start, end and pid plus a fixed type of "2". Nothing is fetched here; every
 * figure comes from the intent.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_financial_unpaid.*

class FinancialUnpaidActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }
    override fun initView(): Int {
        return R.layout.activity_financial_unpaid
    }

    override fun initData() {
        // Any of these extras may be absent; getStringExtra then yields null and the matching
        // label shows empty text, since no value is checked or formatted.
        val cBM: String? = intent.getStringExtra("zc_bm")
        val cGZ: String? = intent.getStringExtra("zc_gz")
        val cGYFK: String? = intent.getStringExtra("zc_gyfk")
        val cBXFK: String? = intent.getStringExtra("zc_bxfk")
        val cJJFK: String? = intent.getStringExtra("zc_jjfk")
        val sum: String? = intent.getStringExtra("sum")
        tvSum.text = sum
        tvBm.text = cBM
        tvGz.text = cGZ
        tvGys.text = cGYFK
        tvBx.text = cBXFK
        tvJj.text = cJJFK


    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Closes through the shared stack manager rather than by calling finish() on this activity
        // directly.
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        // start, end and pid are read from this screen's intent at click time and passed on
        // unchanged, nulls included, so the list screen gets the same period and pid as this one.
        tvGz.setOnClickListener {
            startActivity(
                Intent(
                    mContext,
                    WagesListActivity::class.java
                ).putExtra("start",intent.getStringExtra("start")).putExtra("end",intent.getStringExtra("end")).putExtra("pid",intent.getStringExtra("pid")).putExtra("type","2")
            )
            // Called right after startActivity so the new screen slides in from the right while
            // this one moves out to the left.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        // Same forwarding as the wage list above; only the target class differs.
        tvGys.setOnClickListener {
            startActivity(
                Intent(
                    mContext,
                    SupplierFyListActivity::class.java
                ).putExtra("start",intent.getStringExtra("start")).putExtra("end",intent.getStringExtra("end")).putExtra("pid",intent.getStringExtra("pid")).putExtra("type","2")
            )
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        tvBx.setOnClickListener {
            startActivity(
                Intent(
                    mContext,
                    ReimbursementListActivity::class.java
                ).putExtra("start",intent.getStringExtra("start")).putExtra("end",intent.getStringExtra("end")).putExtra("pid",intent.getStringExtra("pid")).putExtra("type","2")
            )
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        tvJj.setOnClickListener {
            startActivity(
                Intent(
                    mContext,
                    BonusListActivity::class.java
                ).putExtra("start",intent.getStringExtra("start")).putExtra("end",intent.getStringExtra("end")).putExtra("pid",intent.getStringExtra("pid")).putExtra("type","2")
            )
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

}
