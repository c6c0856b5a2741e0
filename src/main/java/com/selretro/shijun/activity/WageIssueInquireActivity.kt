/*
 * Shows a wage-issuance summary that the user narrows by date range, project, team and worker,
 * then opens bonus, fine or payout detail screens from the totals. Picking a start date builds the
 * end-date picker, whose range begins at that start. Project, team and worker form a chain: a team
 * list needs the project id, and the worker list needs the project and team ids. Choosing an upper
 * level clears every level below it. The pid, bid and uid fields hold the current choices, and
 * each query sends them as they stand, with an empty string meaning that filter is not set.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.EmployeeOutListEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WageIssueCountEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_wage_issue_inquire.*
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

//工资发放查询
class WageIssueInquireActivity : BaseAppActivity() {
    //开始时间
    private val pvTimeStart: TimePickerView by lazy {
        // The start picker allows dates from 1 January 2016 up to one month after today. The
        // lenient Calendar rolls a December month index of 11 plus 1 into January of the next
        // year.
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        var year = endDate.get(Calendar.YEAR)
        var month = endDate.get(Calendar.MONTH)
        var day = endDate.get(Calendar.DAY_OF_MONTH)
        //年月日设置
        startDate.set(2016, 0, 1)
        endDate.set(year, month + 1, day)
        //时间选择器
        TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->//选中事件回调
            tvStarTime.text = getTime(date)
            // A new start date clears the old end date, which could now fall before it.
            tvEndTime.text = ""
            // This runs only on selection, after the lazy value exists, so reading pvTimeStart
            // here does not re-enter its initializer.
            pvTimeStart.dismiss()
            val sDate = Calendar.getInstance()
            sDate.time = date
            // The end picker is rebuilt on every start selection, with its range starting at the
            // chosen day, so the end date cannot come before the start.
            pvTimeEnd = TimePickerBuilder(mContext, OnTimeSelectListener { date1, v ->//选中事件回调
                tvEndTime.text = getTime(date1)
                pvTimeEnd?.dismiss()
            })
                    .setRangDate(sDate, endDate)
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .build()
        })
                .setRangDate(startDate, endDate)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                .build()
    }
    //结束时间
    var pvTimeEnd: TimePickerView? = null
    //首页
    val mHomeModel: HomeModel = HomeModel()
    val mWorkModel: WorkModel = WorkModel()
    /**
     * The ids of the chosen project, team and worker are empty until picked, and they are sent to
     * the query in that state.
     */
    var pid = ""
    var bid = ""
    var uid = ""
    //修改状态栏颜色
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /**
     * Wires the click handlers. Team and worker pickers check their parent ids first, so each list
     * is only requested once its parent filter exists.
     */
    public override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        tvStarTime.setOnClickListener {
            // Re-setting the year, month and day to today makes each opening of the start picker
            // land on the current date.
            val selectedDate = Calendar.getInstance()
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }
        tvEndTime.setOnClickListener {
            // Before a start date is chosen pvTimeEnd is null, so tapping the end field does
            // nothing.
            pvTimeEnd?.show()
        }
        tvProject.setOnClickListener {
            getProjectName()
        }
        tvBanzu.setOnClickListener {
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }
        tvName.setOnClickListener {
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                if (TextUtils.isEmpty(bid)) {
                    EasyToast.DEFAULT.show("请选择班组")
                } else {
                    getEmployeeSchedul(pid, bid)
                }
            }
        }
        rlInquiry.setOnClickListener {
            // The date texts are sent exactly as shown. An unchosen date goes as an empty string,
            // like the empty ids.
            val starTime = tvStarTime.text.toString()
            val endTime = tvEndTime.text.toString()
            gerAttendanceGzLists(starTime, endTime, pid, bid, uid)
        }
    }

    //选中时间格式转换
    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // A selected date renders as year-month-day with zero padding, for example 2019-03-05.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    override fun initData() {
        // The first load runs with every filter empty, before the user picks anything.
        gerAttendanceGzLists("", "", "", "", "")
    }

    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getProjectName(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A null or empty list shows a toast instead of an empty picker.
                if (result.data?.isEmpty() == false) {
                    var items: MutableList<String> = mutableListOf()
                    // Items are added in the same order as result.data, so the picker's options1
                    // index points back to the matching project entry.
                    for (i in result.data!!) {
                        items.add(i.title.toString())
                    }
                    OptionsPickerBuilder(this@WageIssueInquireActivity, OnOptionsSelectListener { options1, options2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        tvProject.text = result.data?.get(options1)?.title.toString()
                        pid = result.data?.get(options1)?.id.toString()
                        // A new project invalidates the team and worker chosen under the old one,
                        // so both are cleared in the text and in the ids.
                        tvBanzu.text = ""
                        bid = ""
                        tvName.text = ""
                        uid = ""
                    }).build<String>().apply {
                        setPicker(items)
                        show()
                    }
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

    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // A null or empty team list shows a toast instead of an empty picker.
                if (result.data?.isEmpty() == false) {
                    var items: MutableList<String> = mutableListOf()
                    for (i in result.data!!) {
                        items.add(i.title.toString())
                    }
                    OptionsPickerBuilder(this@WageIssueInquireActivity, OnOptionsSelectListener { options1, options2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        tvBanzu.text = result.data?.get(options1)?.title.toString()
                        bid = result.data?.get(options1)?.id.toString()
                        // Changing the team clears the worker, since the worker list depends on
                        // the team.
                        tvName.text = ""
                        uid = ""
                    }).build<String>().apply {
                        setPicker(items)
                        show()
                    }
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

    fun getEmployeeSchedul(pId: String, bId: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getEmployeeSchedul(pId, bId, object : BaseCallback<EmployeeOutListEntity> {
            override fun onSuccess(result: EmployeeOutListEntity) {
                cancelLoadingProgress()
                // A null or empty worker list shows a toast instead of a picker.
                if (result.data?.isEmpty() == false) {
                    var items: MutableList<String> = mutableListOf()
                    for (i in result.data!!) {
                        items.add(i.name.toString())
                    }
                    OptionsPickerBuilder(this@WageIssueInquireActivity, OnOptionsSelectListener { options1, options2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        tvName.text = result.data?.get(options1)?.name.toString()
                        // Only the worker id changes here, because nothing depends on it except
                        // the query.
                        uid = result.data?.get(options1)?.id.toString()
                    }).build<String>().apply {
                        setPicker(items)
                        show()
                    }
                } else {
                    EasyToast.DEFAULT.show("劳务工人列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun gerAttendanceGzLists(start: String, end: String, pid: String, bid: String, userId: String) {
        showLoadingProgress("正在获取")
        mWorkModel.gerAttendanceGzLists(start, end, pid, bid, userId, object : BaseCallback<WageIssueCountEntity> {
            override fun onSuccess(result: WageIssueCountEntity) {
                cancelLoadingProgress()
                // The six totals come straight from the response. The bonus, fine and payout views
                // show the price of their nested objects, while the total, piece wage and balance
                // are shown directly.
                tvTotalWages.text=result.data?.zgz.toString()
                tvPriceWage.text=result.data?.gz_jr.toString()
                tvBonusAmount.text=result.data?.jj_gz?.price.toString()
                tvPenalty.text=result.data?.fk_gz?.price.toString()
                tvPayAmount.text=result.data?.yf_gz?.price.toString()
                tvBalance.text=result.data?.sy_gz.toString()
                // Each successful query sets these listeners again. The detail screens therefore
                // get the dates and ids captured by this call, not later picker changes, and the
                // worker id is not passed along.
                tvBonusAmount.setOnClickListener {//奖金明细
                    // The nested bonus object is passed as a Serializable extra along with the
                    // filters, so the detail screen can show it without running its own summary
                    // query.
                    startActivity(Intent(mContext, BonusDetailActivity::class.java)
                            .putExtra("data",result.data?.jj_gz as Serializable?)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid))
                    // The slide-in animation is applied right after startActivity so it affects
                    // this transition.
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                tvPenalty.setOnClickListener {//罚款明细
                    startActivity(Intent(mContext, FineDetailsActivity::class.java)
                            .putExtra("data",result.data?.fk_gz as Serializable?)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid))
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                tvPayAmount.setOnClickListener {//支出明细yf_gz
                    startActivity(Intent(mContext, WageIssueDetailActivity::class.java)
                            .putExtra("data",result.data?.yf_gz as Serializable?)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid))
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
            }

            // On failure only the spinner is dismissed and a toast is shown, so the totals and
            // detail listeners from the last successful query stay in place.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * The base activity uses this layout id to inflate the screen that the synthetic view
     * references point into.
     */
    override fun initView(): Int {
        return R.layout.activity_wage_issue_inquire
    }
}
