/*
 * Lets the user pick a start date, an end date and a project, then queries financial statistics
 * and fills the summary text views with the returned totals. The start-date picker is built
 * lazily, and each start selection rebuilds the end-date picker so its range begins at the chosen
 * day. pid is set only by the project picker and goes into the query along with the two date
 * texts. A successful query also rebinds the expenditure and unpaid totals so that their detail
 * screens get that query's start, end and pid. The income and invoice totals open their own
 * statistics screens directly.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.FinanceProjectEntity
import com.selretro.shijun.bean.FinancialStatisticsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class FinancialStatisticsQueryActivity : BaseAppActivity() {

    /**
     * Stays null until a start date has been chosen, so tapping the end time before that does
     * nothing.
     */
    var pvTimeEnd: TimePickerView? = null
    val mWorkModel = WorkModel()

    val mPersonalCenterModel = PersonalCenterModel()

    /**
     * Holds the id of the chosen project, and stays an empty string until one is picked.
     */
    var pid: String = ""

    override fun initView(): Int {
        return R.layout.activity_financial_statistics_qurey
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            // The picker is preset to today each time it opens, whatever date was last chosen.
            val selectedDate = Calendar.getInstance() //系统当前时间
            selectedDate.set(
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
            )
            //设置默认选中的时间
            pvTimeStart.setDate(selectedDate)
            // The first access builds the lazy picker declared below.
            pvTimeStart.show()
        }

        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            pvTimeEnd?.show()
        }

        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getProjectName()
        }

        findViewById<RelativeLayout>(R.id.rlInquiry).setOnClickListener {
            // Both texts are sent as shown, either empty or in getTime's yyyy-MM-dd form.
            val start = findViewById<TextView>(R.id.tvStarTime).text.toString()
            val end = findViewById<TextView>(R.id.tvEndTime).text.toString()
            getCostCwList(start, end, pid)
        }
        //收入款
        findViewById<TextView>(R.id.tvFinancialIncome).setOnClickListener {
            // Opened without extras, so the target screen does not receive the dates or project
            // chosen here.
            startActivity(Intent(mContext, ReceiptStatisticsActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        //开专票
        findViewById<TextView>(R.id.tvKzp).setOnClickListener {
            startActivity(Intent(mContext, InvoiceStatisticsActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        //开专普
        findViewById<TextView>(R.id.tvKzz).setOnClickListener {
            // The ordinary and special issued-invoice totals both open the same screen with no
            // extras.
            startActivity(Intent(mContext, InvoiceStatisticsActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        //进专票
        findViewById<TextView>(R.id.tvJzz).setOnClickListener {
            startActivity(Intent(mContext, InputInvoiceStatisticsActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        //进专普
        findViewById<TextView>(R.id.tvCzp).setOnClickListener {
            // Like the special received-invoice total, this opens the received-invoice screen with
            // no extras.
            startActivity(Intent(mContext, InputInvoiceStatisticsActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

    }

    override fun initData() {

    }

    //选择开始结束时间
    private val pvTimeStart: TimePickerView by lazy {
        // The allowed range runs from January 1, 2016 (Calendar months start at 0) to one month
        // past today.
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val startYear = endDate.get(Calendar.YEAR)
        val startMonth = endDate.get(Calendar.MONTH)
        val startDay = endDate.get(Calendar.DAY_OF_MONTH)
        startDate[2016, 0] = 1
        // Adds one to the month, so March 15 (MONTH 2) becomes April 15. A lenient Calendar rolls
        // December plus one into January of the next year.
        endDate[startYear, startMonth + 1] = startDay
        val pvTime = TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                val tvTime = findViewById<TextView>(R.id.tvStarTime)
                tvTime.text = getTime(date!!)
                pvTimeStart.dismiss()
                val tvEnd = findViewById<TextView>(R.id.tvEndTime)
                // Compares plain strings. This matches date order only because getTime pads to
                // yyyy-MM-dd. An end of 2023-05-01 is cleared by a start of 2023-06-10, and an
                // empty end is always "smaller".
                if (tvEnd.text.toString() < getTime(date)) tvEnd.text = ""
                // Building a new end picker for each start selection makes its earliest allowed
                // day the chosen start, so the end cannot come before it.
                val tvTimeEnd = Calendar.getInstance()
                tvTimeEnd.time = date
                pvTimeEnd = TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        val tvTime = findViewById<TextView>(R.id.tvEndTime)
                        tvTime.text = getTime(date!!)
                        pvTimeEnd?.dismiss()
                    }
                }).setRangDate(tvTimeEnd, endDate)
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .build()
            }
        })
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
        // The lazy block runs once, and later calls reuse this picker and its listener.
        pvTime
    }

    /*
    * 获取工程名称
    * */
    fun getProjectName() {
        // The progress dialog stays up until one of the callbacks closes it.
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getCWProjectList(object : BaseCallback<FinanceProjectEntity> {
            override fun onSuccess(result: FinanceProjectEntity) {
                cancelLoadingProgress()
                // Both null and empty project lists end in the toast below.
                if (result.data?.isNotEmpty() == true) {
                    val list = ArrayList<String>()
                    var bean: FinanceProjectEntity.DataBean
                    // Titles are added in the order of data, so the picker index options1 maps
                    // straight back to the same entry.
                    for (index in result.data!!.indices) {
                        bean = result.data!![index]
                        list.add(bean.title.toString())
                    }
                    val pvCustomOptions = OptionsPickerBuilder(
                        this@FinancialStatisticsQueryActivity,
                        OnOptionsSelectListener { options1, options2, options3, v -> //返回的分别是三个级别的选中位置
                            findViewById<TextView>(R.id.tvProject).text =
                                result.data?.get(options1)?.title.toString()
                            // Only the first-level index is used, because the picker is given a
                            // single list.
                            pid = result.data?.get(options1)?.id.toString()

                        })
                        .build<Any>()
                    pvCustomOptions.setPicker(list)
                    pvCustomOptions.show()
                } else {
                    EasyToast.DEFAULT.show("工程列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    /**
     *获取财务统计查询
     * */
    fun getCostCwList(start: String, end: String, pid: String) {
        showLoadingProgress("正在获取")
        // start, end and pid are captured here, so the detail screens opened later get the values
        // of this query, not the current text.
        mWorkModel.getCostCwList(start, end, pid, object : BaseCallback<FinancialStatisticsEntity> {
            override fun onSuccess(result: FinancialStatisticsEntity) {
                cancelLoadingProgress()
                // Missing parts of the response fall back to empty text instead of failing.
                findViewById<TextView>(R.id.tvCwYer).text = result.data?.cwyer ?: ""
                findViewById<TextView>(R.id.tvFinancialIncome).text = result.data?.cwadd ?: ""//收入款
                findViewById<TextView>(R.id.tvFinancialExpenditure).text =
                    result.data?.cwzc?.sum ?: "" //支出总和
                findViewById<TextView>(R.id.tvKzp).text =
                    result.data?.cwzc?.zc_fpfk?.total_value?.z ?: ""//开专票
                findViewById<TextView>(R.id.tvKzz).text =
                    result.data?.cwzc?.zc_fpfk?.total_value?.p ?: ""//开专普
                findViewById<TextView>(R.id.tvJzz).text =
                    result.data?.cwzc?.zc_fpfk?.total_value1?.z ?: ""//进专票
                findViewById<TextView>(R.id.tvCzp).text =
                    result.data?.cwzc?.zc_fpfk?.total_value1?.p ?: ""//进专普
                findViewById<TextView>(R.id.tvFinancialUnpaid).text =
                    result.data?.cwks?.sum ?: ""//未付款
                findViewById<TextView>(R.id.tvYingKui).text =
                    result.data?.sum ?: "" //盈亏
                //支出明细
                findViewById<TextView>(R.id.tvFinancialExpenditure).setOnClickListener {
                    // This listener exists only after a successful query, and each new query
                    // replaces it with one bound to the latest result.
                    startActivity(
                        Intent(mContext, FinancialIncomeExpenditureActivity::class.java).putExtra(
                            "data", result.data?.cwzc as Serializable?
                        ).putExtra("start", start).putExtra("end", end).putExtra("pid", pid)
                    )
                    // The animation is applied right after the launch, in the same way as the
                    // other navigation calls.
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }

                // The unpaid breakdown is passed as separate string extras, and orEmpty turns null
                // fields into empty strings.
                findViewById<TextView>(R.id.tvFinancialUnpaid).setOnClickListener {
                    startActivity(
                        Intent(mContext, FinancialUnpaidActivity::class.java).putExtra(
                            "start",
                            start
                        ).putExtra("end", end).putExtra("pid", pid).putExtra("zc_bm", result.data?.cwks?.zc_bm.orEmpty()).putExtra(
                                "zc_gz", result.data?.cwks?.zc_gz.orEmpty()
                            ).putExtra("zc_gyfk", result.data?.cwks?.zc_gyfk.orEmpty())
                            .putExtra("zc_bxfk", result.data?.cwks?.zc_bxfk.orEmpty())
                            .putExtra("zc_jjfk", result.data?.cwks?.zc_jjfk.orEmpty())
                            .putExtra("sum", result.data?.cwks?.sum.orEmpty())
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
            }

            override fun onError(message: String) {
                // On error the earlier totals and detail listeners are left as they were.
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // A pattern such as 2023-03-05 is zero-padded, which the string comparison in the
        // start-date listener relies on.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
