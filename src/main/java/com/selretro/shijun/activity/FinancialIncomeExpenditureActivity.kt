/*
 * Shows an expenditure breakdown from a bean the caller serializes under "data", filling a total
 * and one text view per category. Four category rows open list screens. Each forwards the caller's
 * "start", "end" and "pid" extras unchanged, plus "type" set to "1". The tax-expense row instead
 * hands the whole bean to the next screen. Every navigation uses the same slide-in, slide-out
 * animation pair.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.FinancialStatisticsEntity
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_financial_income_expenditure.*
import java.io.Serializable

/**
 * 财务统计-收入支出
 */
class FinancialIncomeExpenditureActivity : BaseAppActivity() {

    override fun initStatusBar() = statusBarColorForImageView()

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }
        tvBfz.setOnClickListener { }
        tvLwxczc.setOnClickListener {
            // Extras are read again from this activity's own intent on each click, so if the
            // caller omitted one, getStringExtra yields null and null is forwarded.
            startActivity(
                Intent(
                    mContext, WagesListActivity::class.java
                ).putExtra("start", intent.getStringExtra("start"))
                    .putExtra("end", intent.getStringExtra("end"))
                    .putExtra("pid", intent.getStringExtra("pid"))
                    .putExtra("type", "1")
            )
            // Called right after startActivity, as the platform expects, so the slide pair
            // replaces the default transition for this launch.
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity, R.anim.move_left_out_activity
            )
        }
        // Works the same way as the wages row and differs only in the screen it opens.
        tvGysfyzc.setOnClickListener {
            startActivity(
                Intent(
                    mContext, SupplierFyListActivity::class.java
                ).putExtra("start", intent.getStringExtra("start"))
                    .putExtra("end", intent.getStringExtra("end"))
                    .putExtra("pid", intent.getStringExtra("pid"))
                    .putExtra("type", "1")
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity, R.anim.move_left_out_activity
            )
        }
        tvBxfyzc.setOnClickListener {
            startActivity(
                Intent(
                    mContext, ReimbursementListActivity::class.java
                ).putExtra("start", intent.getStringExtra("start"))
                    .putExtra("end", intent.getStringExtra("end"))
                    .putExtra("pid", intent.getStringExtra("pid"))
                    .putExtra("type", "1")
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity, R.anim.move_left_out_activity
            )
        }
        tvJjfyzc.setOnClickListener {
            startActivity(
                Intent(
                    mContext, BonusListActivity::class.java
                ).putExtra("start", intent.getStringExtra("start"))
                    .putExtra("end", intent.getStringExtra("end"))
                    .putExtra("pid", intent.getStringExtra("pid"))
                    .putExtra("type", "1")
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity, R.anim.move_left_out_activity
            )
        }
    }

    override fun initData() {
        // The caller puts a CwzcBean under "data"; a missing one shows every amount empty.
        val data =
            (intent.getSerializableExtra("data") as FinancialStatisticsEntity.DataBean.CwzcBean?) ?: FinancialStatisticsEntity.DataBean.CwzcBean()
        // A null field shows as an empty string rather than the text "null".
        tvCwzctj.text = data.sum ?: ""
        tvBfz.text = data.zc_bm ?: ""
        tvLwxczc.text = data.zc_gz ?: ""
        tvGysfyzc.text = data.zc_gyfk ?: ""
        tvBxfyzc.text = data.zc_bxfk ?: ""
        tvJjfyzc.text = data.zc_jjfk ?: ""
        // This amount sits one level deeper, in zc_fpfk, so the view stays empty if either that
        // object or its money is null.
        tvTaxExpense.text = data.zc_fpfk?.money ?: ""
        // Wired here rather than in bindEvent because it needs the resolved bean. When no bean was
        // passed, the newly built empty one is sent instead.
        tvTaxExpense.setOnClickListener {
            startActivity(
                Intent(
                    mContext, TaxExpenseActivity::class.java
                ).putExtra("data", data as Serializable)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity, R.anim.move_left_out_activity
            )
        }
    }

    /**
     * This layout supplies every view used through the synthetic import.
     */
    override fun initView(): Int {
        return R.layout.activity_financial_income_expenditure
    }
}
