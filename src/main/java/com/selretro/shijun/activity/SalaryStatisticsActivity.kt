/*
 * Shows a salary statistics summary: initData asks WorkModel.getCollectIndex for totals with empty
 * pid, bid, start and end values, shows a loading indicator while it waits, and on success writes
 * eight amounts into TextViews. Six of those amount views are also wired as buttons that open
 * detail screens with the same empty filter extras. The summary-table link is wired only inside
 * the success callback, because it carries totals from that response. Each navigation calls
 * overridePendingTransition right after startActivity to slide the new screen in.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.bean.SalaryStatisticsEntity
import com.selretro.shijun.tools.EasyToast

/**
 * 工资统计
 */
class SalaryStatisticsActivity: BaseAppActivity() {

    /**
     * One WorkModel instance serves every getCollectIndex request made from this screen.
     */
    val mWorkModel: WorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }
    override fun bindEvent(savedInstanceState: Bundle?) {
        // Back is delegated to ActivityStackManager's finish() rather than this activity's own
        // finish().
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { ActivityStackManager.getInstances().finish() }

        findViewById<RelativeLayout>(R.id.rlInquiry).setOnClickListener {
            startActivity(Intent(mContext, PayrollInquiryActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        // The same TextView later receives the loaded wage amount, so the tap target is the
        // displayed number itself; setting its text does not remove this listener.
        findViewById<TextView>(R.id.tvPriceWage).setOnClickListener {
            // The empty pid, bid, start and end extras match the empty values initData passes to
            // getCollectIndex.
            startActivity(
                Intent(mContext, SalaryAmountActivity::class.java)
                    .putExtra("pid", "")
                    .putExtra("bid","")
                    .putExtra("start", "")
                    .putExtra("end", "")
            )
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvBonusAmount).setOnClickListener {
            startActivity(
                Intent(mContext, BonusAmountActivity::class.java)
                    .putExtra("pid", "")
                    .putExtra("bid","")
                    .putExtra("start", "")
                    .putExtra("end", "")
            )
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvFineAmount).setOnClickListener {
            startActivity(
                Intent(mContext, FineAmountActivity::class.java)
                    .putExtra("pid", "")
                    .putExtra("bid","")
                    .putExtra("start", "")
                    .putExtra("end", "")
            )
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvTotalSalary).setOnClickListener {
            startActivity(
                Intent(mContext, TotalSalaryActivity::class.java)
                    .putExtra("pid", "")
                    .putExtra("bid","")
                    .putExtra("start", "")
                    .putExtra("end", "")
            )
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvCompanyPayment).setOnClickListener {
            startActivity(
                Intent(mContext, CompanyPaymentActivity::class.java)
                    .putExtra("pid", "")
                    .putExtra("bid","")
                    .putExtra("start", "")
                    .putExtra("end", "")
            )
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        // The last of six handlers that differ only in the view and the target activity; a new
        // amount needs both a listener here and a text assignment in onSuccess.
        findViewById<TextView>(R.id.tvSupervisionPay).setOnClickListener {
            startActivity(
                Intent(mContext, SupervisionPayActivity::class.java)
                    .putExtra("pid", "")
                    .putExtra("bid","")
                    .putExtra("start", "")
                    .putExtra("end", "")
            )
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

    override fun initData() {
        getCollectIndex("","", "", "")
    }

    /**
     * The four filters are forwarded unchanged to the model, and the result arrives through
     * BaseCallback.
     */
    fun getCollectIndex(pid:String,bid:String,start:String,end:String){
        // Both callbacks cancel the progress indicator, so it closes whether the request succeeds
        // or fails.
        showLoadingProgress("")
        mWorkModel.getCollectIndex(pid, bid, start, end, object : BaseCallback<SalaryStatisticsEntity> {
            override fun onSuccess(result: SalaryStatisticsEntity) {
                cancelLoadingProgress()
                // If result.data is null, the safe call yields null and toString() on it gives the
                // text "null", which is what every amount view would then show.
                findViewById<TextView>(R.id.tvTotalWages).text = result.data?.sum_gz.toString() // 工资总额

                findViewById<TextView>(R.id.tvPriceWage).text = result.data?.gz.toString() // 工价工资

                findViewById<TextView>(R.id.tvBonusAmount).text = result.data?.jj_gz.toString() // 奖金金额

                findViewById<TextView>(R.id.tvFineAmount).text = result.data?.fk_gz.toString() // 罚款金额

                findViewById<TextView>(R.id.tvTotalSalary).text = result.data?.yf_gz.toString() // 工资总计

                findViewById<TextView>(R.id.tvCompanyPayment).text = result.data?.gs_yf_gz.toString() // 公司支付

                findViewById<TextView>(R.id.tvSupervisionPay).text = result.data?.jg_yf_gz.toString() // 监管支付

                findViewById<TextView>(R.id.tvBalance).text = result.data?.sur_gz.toString() // 工资余额


                // This listener is only set once a load succeeds, and each later success replaces
                // it. The lambda captures that response, so the extras always come from the latest
                // loaded totals.
                findViewById<TextView>(R.id.tvSalarySummaryTable).setOnClickListener {
                    startActivity(
                        Intent(mContext, SalarySummaryTableActivity::class.java)
                            .putExtra("hj", result.data?.sum_gz.toString())
                            .putExtra("zf", result.data?.yf_gz.toString())
                            .putExtra("yue", result.data?.sur_gz.toString())
                    )

                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }

            }

            // On failure the amount views keep whatever text they had, and the model's message is
            // shown as a toast.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun initView(): Int = R.layout.activity_salary_staistics
}
