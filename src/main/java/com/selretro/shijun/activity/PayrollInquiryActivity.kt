/*
 * Lets the user choose a start date, an end date, a project and a team, then fetches a salary
 * summary and shows its totals. The project picker sets the project id and name and clears any
 * chosen team, and the team picker only opens once a project id exists. Choosing a start date
 * builds a fresh end-date picker whose range begins at that date. A successful query fills the
 * total fields and wires click handlers that open detail screens with the same query values.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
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
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.SalaryStatisticsEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PayrollInquiryActivity : BaseAppActivity() {
    /**
     * Stays null until a start date is chosen, so the end-date click does nothing before then.
     */
    var pvTimeEnd: TimePickerView? = null
    val mHomeModel = HomeModel()
    val mWorkModel = WorkModel()
    /**
     * An empty string means no project is chosen, and the team click checks for this; it is set
     * from the list item picked in getProjectName.
     */
    var pid = ""//项目id
    var pName = ""
    /**
     * Reset to empty whenever a different project is picked, since teams are fetched per project
     * id.
     */
    var bid = ""//班组id
    var bName = ""

    override fun initView(): Int {
        return R.layout.activity_payroll_inquiry
    }

    override fun initData() {
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        //返回
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        //开始日期
        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            // The indexed set writes the calendar's own year, month and day back, so the picker
            // opens on today's date.
            val instance = Calendar.getInstance()
            instance[instance.get(Calendar.YEAR), instance.get(Calendar.MONTH)] =
                instance.get(Calendar.DAY_OF_MONTH)
            // First access to pvTimeStart builds the picker through its lazy initializer.
            pvTimeStart.setDate(instance)
            pvTimeStart.show()
        }

        //2.结束日期
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            // Safe call: before a start date is picked, tapping the end date shows nothing.
            pvTimeEnd?.show()
        }

        //3.项目名称
        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getProjectName()
        }

        //4.班组选择
        findViewById<TextView>(R.id.tvBanzu).setOnClickListener {
            // The team list is requested by project id, so a project must be chosen first.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }

        //6.查询
        findViewById<RelativeLayout>(R.id.rlInquiry).setOnClickListener {
            // Dates are read as shown on screen, either yyyy-MM-dd or empty if never chosen, and
            // sent as they are.
            val start = findViewById<TextView>(R.id.tvStarTime).text.toString()
            val end = findViewById<TextView>(R.id.tvEndTime).text.toString()
            // The current field values are passed as arguments, and the detail-screen handlers
            // capture these arguments, so later picker changes do not reach them until the next
            // query.
            getCollectIndex(pid, bid, start, end, bName, pName)
        }
    }

    /**
     * Built once on first use; the start range is fixed at creation time, so the upper bound does
     * not move if the screen stays open past midnight.
     */
    val pvTimeStart: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate.get(Calendar.YEAR)
        val month = endDate.get(Calendar.MONTH)
        val day = endDate.get(Calendar.DAY_OF_MONTH)
        // Calendar months are zero-based, so this sets the earliest selectable date to 1 January
        // 2016.
        startDate[2016, 0] = 1
        // The month is pushed one ahead of today, so on 15 March the last selectable day is 15
        // April; lenient Calendar rolls month 12 into January of the next year.
        endDate[year, month + 1] = day
        TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
            findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
            val tvEnd = findViewById<TextView>(R.id.tvEndTime)
            // Plain string comparison works because zero-padded yyyy-MM-dd sorts in date order,
            // for example "2023-05-09" < "2023-05-10"; an end date before the new start is
            // cleared, and an empty end compares lower and is simply set empty again.
            if (tvEnd.text.toString() < getTime(date)) tvEnd.text = ""
            pvTimeStart.dismiss()
            // the end date picker starts at the chosen start date
            val instance1 = Calendar.getInstance()
            instance1.time = date
            // A new end picker replaces the old one on every start selection, with its range
            // running from the chosen start date to the same upper bound as the start picker.
            pvTimeEnd = TimePickerBuilder(mContext, OnTimeSelectListener { date2, v2 ->
                findViewById<TextView>(R.id.tvEndTime).text = getTime(date2)
                pvTimeEnd?.dismiss()
            }).setRangDate(instance1, endDate)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green)).build()
        }).setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green)).build()
    }

    /**
     * 获取工程列表
     */
    fun getProjectName() {
        // The loading indicator is cancelled in both onSuccess and onError, so each path must keep
        // that call.
        showLoadingProgress("正在获取")
        mWorkModel.getCollextProjectList(object :
            BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // Null or empty data falls through to the empty-list toast instead of showing an
                // empty picker.
                if (result.data?.isNotEmpty() == true) {
                    val list = arrayListOf<String>()
                    val e = result.data
                    // Titles are added in data order, so the picker index options1 maps straight
                    // back to the same item in result.data.
                    for (item in e!!) {
                        list.add(item.title.toString())
                    }
                    val pvStyle =
                        OptionsPickerBuilder(
                            this@PayrollInquiryActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->
                                findViewById<TextView>(R.id.tvProject).text =
                                    result.data?.get(options1)?.title.toString()
                                // The chosen project's id and title are stored for the team
                                // request and the query.
                                pid = result.data?.get(options1)?.id.toString()
                                pName = result.data?.get(options1)?.title.toString()

                                // The team text and fields are cleared because a team picked under
                                // the previous project no longer matches.
                                findViewById<TextView>(R.id.tvBanzu).text = ""
                                bid = ""
                                bName = ""
                            }).build<String>()
                    pvStyle.setPicker(list)
                    pvStyle.show()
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
     * 班组列表
     */
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // Same pattern as the project list: null or empty data shows a toast and no
                // picker.
                if (result.data?.isNotEmpty() == true) {
                    val list = arrayListOf<String>()
                    val e = result.data
                    for (item in e!!) {
                        list.add(item.title.toString())
                    }

                    val pvStyle =
                        OptionsPickerBuilder(
                            this@PayrollInquiryActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->
                                findViewById<TextView>(R.id.tvBanzu).text =
                                    result.data?.get(options1)?.title.toString()
                                // The team id and title come from the same index the picker
                                // returned; the project fields are left untouched.
                                bid = result.data?.get(options1)?.id.toString()
                                bName = result.data?.get(options1)?.title.toString()

                            }).build<String>()
                    pvStyle.setPicker(list)
                    pvStyle.show()
                } else {
                    EasyToast.DEFAULT.show("班组列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    /**
     * 薪资汇总表
     */
    fun getCollectIndex(
        pid: String,
        bid: String,
        start: String,
        end: String,
        bName: String,
        pName: String
    ) {
        // The loading indicator has an empty message here and is cancelled in both callbacks.
        showLoadingProgress("")
        mWorkModel.getCollectIndex(pid, bid, start, end,
            object : BaseCallback<SalaryStatisticsEntity> {
                override fun onSuccess(result: SalaryStatisticsEntity) {
                    cancelLoadingProgress()
                    // The eight total fields are filled straight from the response data.
                    findViewById<TextView>(R.id.tvTotalWages).text =
                        result.data?.sum_gz.toString()//工资总额
                    findViewById<TextView>(R.id.tvPriceWage).text = result.data?.gz.toString()//计价工资
                    findViewById<TextView>(R.id.tvBonusAmount).text =
                        result.data?.jj_gz.toString()//奖金额
                    findViewById<TextView>(R.id.tvFineAmount).text =
                        result.data?.fk_gz.toString()//罚款额
                    findViewById<TextView>(R.id.tvTotalSalary).text =
                        result.data?.yf_gz.toString()//应发总工资  待发工资
                    findViewById<TextView>(R.id.tvCompanyPayment).text =
                        result.data?.gs_yf_gz.toString()//公司应发额
                    findViewById<TextView>(R.id.tvSupervisionPay).text =
                        result.data?.jg_yf_gz.toString()//监管应发额(监管户专户)
                    findViewById<TextView>(R.id.tvBalance).text =
                        result.data?.sur_gz.toString()//发放后余额

                    /**工资汇总表**/
                    findViewById<TextView>(R.id.tvSalarySummaryTable).setOnClickListener {
                        startActivity(
                            Intent(mContext, SalaryTableActivity::class.java)
                                .putExtra("pid", pid)
                                .putExtra("bid", bid)
                                .putExtra("start", start)
                                .putExtra("end", end)
                                .putExtra("pName", pName)
                                .putExtra("bName", bName)
                                .putExtra("hj", result.data?.sum_gz.toString())//合计
                                .putExtra("zf", result.data?.yf_gz.toString())//总付
                                .putExtra("yue", result.data?.sur_gz.toString())//余额
                        )
                        // Slide-in-from-right transition applied after each detail launch, the
                        // same for every handler below.
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }
                    /**计价工资**/
                    findViewById<TextView>(R.id.tvPriceWage).setOnClickListener {
                        // The detail screens below get only the project id, team id and the two
                        // dates, not the names or totals.
                        startActivity(
                            Intent(mContext, SalaryAmountActivity::class.java)
                                .putExtra("pid", pid)
                                .putExtra("bid", bid)
                                .putExtra("start", start)
                                .putExtra("end", end)
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }
                    /**奖金额**/
                    findViewById<TextView>(R.id.tvBonusAmount).setOnClickListener {
                        startActivity(
                            Intent(mContext, BonusAmountActivity::class.java)
                                .putExtra("pid", pid)
                                .putExtra("bid", bid)
                                .putExtra("start", start)
                                .putExtra("end", end)
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }

                    /**罚款额**/
                    findViewById<TextView>(R.id.tvFineAmount).setOnClickListener {
                        startActivity(
                            Intent(mContext, FineAmountActivity::class.java)
                                .putExtra("pid", pid)
                                .putExtra("bid", bid)
                                .putExtra("start", start)
                                .putExtra("end", end)
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }

                    /**应发总工资（待发工资）**/
                    findViewById<TextView>(R.id.tvTotalSalary).setOnClickListener {
                        startActivity(
                            Intent(mContext, TotalSalaryActivity::class.java)
                                .putExtra("pid", pid)
                                .putExtra("bid", bid)
                                .putExtra("start", start)
                                .putExtra("end", end)
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }

                    /**公司的应发额**/
                    findViewById<TextView>(R.id.tvCompanyPayment).setOnClickListener {
                        startActivity(
                            Intent(mContext, CompanyPaymentActivity::class.java)
                                .putExtra("pid", pid)
                                .putExtra("bid", bid)
                                .putExtra("start", start)
                                .putExtra("end", end)
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }

                    /**监管应发额（监管户专户）**/
                    findViewById<TextView>(R.id.tvSupervisionPay).setOnClickListener {
                        startActivity(
                            Intent(mContext, SupervisionPayActivity::class.java)
                                .putExtra("pid", pid)
                                .putExtra("bid", bid)
                                .putExtra("start", start)
                                .putExtra("end", end)
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }

            })
    }


    /**
     * Formats as zero-padded yyyy-MM-dd in the default locale, the form the date comparison in the
     * start picker relies on; a new formatter is made per call.
     */
    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
