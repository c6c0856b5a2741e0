/*
 * Shows a financial summary screen. On data initialization it asks WorkModel for statistics with
 * empty start, end and pid filters, shows a loading dialog, then fills the text views from the
 * nested response, writing an empty string wherever any level is missing. The click listeners set
 * in bindEvent open the query and detail screens with a right-to-left slide. The expenditure and
 * unpaid listeners are attached only after a successful response, because they forward values
 * taken from it. On error the dialog is dismissed and the message is shown as a toast.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.FinancialStatisticsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_financial_statistics.*
import java.io.Serializable

//财务统计
class FinancialStatisticsActivity : BaseAppActivity() {
    /**
     * Each activity instance has its own model, used only by getCostCwList.
     */
    val mWorkModel = WorkModel()

    override fun initView(): Int {
        return R.layout.activity_financial_statistics
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Closing goes through the shared ActivityStackManager rather than a direct finish() call.
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }
        rlInquiry.setOnClickListener {
            startActivity(Intent(mContext, FinancialStatisticsQueryActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        tvFinancialIncome.setOnClickListener {
            startActivity(Intent(mContext, ReceiptStatisticsActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // tvKzp and tvKzz open the same screen with no extras, so that screen cannot tell which
        // label was tapped.
        tvKzp.setOnClickListener {
            startActivity(Intent(mContext, InvoiceStatisticsActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        tvKzz.setOnClickListener {
            startActivity(Intent(mContext, InvoiceStatisticsActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // tvJzz and tvCzp likewise share InputInvoiceStatisticsActivity with no extras.
        tvJzz.setOnClickListener {
            startActivity(Intent(mContext, InputInvoiceStatisticsActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        tvCzp.setOnClickListener {
            startActivity(Intent(mContext, InputInvoiceStatisticsActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
    }

    override fun initData() {
        // Empty strings for all three filters request the unfiltered totals.
        getCostCwList("", "", "")
    }

    /**
     * The arguments reach the model unchanged, but the listeners below always forward empty
     * filters, whatever was passed here.
     */
    fun getCostCwList(start: String, end: String, pid: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getCostCwList(start, end, pid, object : BaseCallback<FinancialStatisticsEntity> {
            override fun onSuccess(result: FinancialStatisticsEntity) {
                cancelLoadingProgress()
                // If data is null, every label below shows "" instead of failing.
                tvCwYer.text = result.data?.cwyer ?: ""
                tvFinancialIncome.text = result.data?.cwadd ?: ""
                tvFinancialExpenditure.text = result.data?.cwzc?.sum ?: ""
                // total_value feeds the two labels that open InvoiceStatisticsActivity, and
                // total_value1 feeds the two that open InputInvoiceStatisticsActivity.
                tvKzp.text = result.data?.cwzc?.zc_fpfk?.total_value?.z ?: ""
                tvKzz.text = result.data?.cwzc?.zc_fpfk?.total_value?.p ?: ""
                tvJzz.text = result.data?.cwzc?.zc_fpfk?.total_value1?.z ?: ""
                tvCzp.text = result.data?.cwzc?.zc_fpfk?.total_value1?.p ?: ""
                tvFinancialUnpaid.text = result.data?.cwks?.sum ?: ""
                tvYingKui.text = result.data?.sum ?: ""
                // Attached here so it captures this result. Before the first success a tap does
                // nothing, and each later success replaces the listener.
                tvFinancialExpenditure.setOnClickListener {
                    // The whole cwzc object travels as the "data" extra. A null cwzc is sent as
                    // null.
                    startActivity(
                        Intent(
                            mContext,
                            FinancialIncomeExpenditureActivity::class.java
                        ).putExtra("start", "").putExtra("end", "").putExtra("pid", "").putExtra(
                            "data",
                            result.data?.cwzc as Serializable?
                        )
                    )
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }
                tvFinancialUnpaid.setOnClickListener {
                    // Each cwks field is sent as its own string extra, or "" when missing.
                    startActivity(
                        Intent(
                            mContext,
                            FinancialUnpaidActivity::class.java
                        ).putExtra("start", "").putExtra("end", "").putExtra("pid", "").putExtra(
                            "zc_bm",
                            result.data?.cwks?.zc_bm ?: ""
                        ).putExtra("zc_gz", result.data?.cwks?.zc_gz ?: "").putExtra(
                            "zc_gyfk",
                            result.data?.cwks?.zc_gyfk ?: ""
                        ).putExtra("zc_bxfk", result.data?.cwks?.zc_bxfk ?: "").putExtra(
                            "zc_jjfk",
                            result.data?.cwks?.zc_jjfk ?: ""
                        ).putExtra("sum", result.data?.cwks?.sum ?: "")
                    )
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }
            }

            override fun onError(message: String) {
                // The dialog is dismissed before the toast, and no detail listeners are attached
                // on failure.
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
