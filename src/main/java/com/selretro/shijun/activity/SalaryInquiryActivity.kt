/*
 * Runs a salary and attendance inquiry: the user picks a date range, then a project, a team and a
 * worker from lists fetched one after another, and the summary returned by WorkModel fills the
 * result rows. Choices chain through the fields pid, bid and uid: choosing a project clears team
 * and worker, choosing a team clears the worker, and the team and worker lists refuse to load
 * until the earlier choices exist. The start-date picker is built lazily once, while every start
 * selection rebuilds the end-date picker so its range begins at that start. After a successful
 * inquiry, each summary row opens AttendanceStatisticsActivity with that row's section of the
 * result.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.EmployeeOutListEntity
import com.selretro.shijun.bean.PADEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class SalaryInquiryActivity : BaseAppActivity() {

    /**
     * Stays null until a start date has been chosen, so tapping the end field before that does
     * nothing because of the safe call.
     */
    var pvTimeEnd: TimePickerView? = null

    val mHomeModel = HomeModel()
    val mWorkModel = WorkModel()

    /**
     * Selected ids as strings; an empty string means nothing is selected yet, and the click guards
     * below test exactly that.
     */
    var pid = ""
    var bid = ""
    var uid = ""

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView() = R.layout.activity_salary_inquiry

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { ActivityStackManager.getInstances().finish() }

        // Every tap resets the picker to today's date, so an earlier start choice is not
        // preselected when the picker reopens.
        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            val selectedDate = Calendar.getInstance()
            val year = selectedDate.get(Calendar.YEAR)
            val month = selectedDate.get(Calendar.MONTH)
            val day = selectedDate.get(Calendar.DATE)

            selectedDate.set(year, month, day)
            // The first access here builds the lazy picker declared at the bottom of the class.
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }

        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            pvTimeEnd?.show()
        }

        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getProjectName()
        }
        findViewById<TextView>(R.id.tvBanzu).setOnClickListener {
            // Teams are fetched per project, so the list cannot load until a project id exists.
            if (pid.isEmpty()) {
                EasyToast.DEFAULT.show("请选择工程名称")
                return@setOnClickListener
            }
            getWorkBanZ(pid)
        }
        findViewById<TextView>(R.id.tvName).setOnClickListener {
            if (pid.isEmpty()) {
                EasyToast.DEFAULT.show("请选择工程名称")
                return@setOnClickListener
            }
            if (bid.isEmpty()) {
                EasyToast.DEFAULT.show("请选择班组")
                return@setOnClickListener
            }
            // The worker list depends on both the project and the team, which the two guards above
            // enforce.
            getEmployeeSchedul(pid, bid)
        }
        // Nothing is validated here: unchosen dates are sent as empty text, and pid, bid and uid
        // are sent as they stand, possibly empty.
        findViewById<RelativeLayout>(R.id.rlInquiry).setOnClickListener {
            val start = findViewById<TextView>(R.id.tvStarTime).text.toString()
            val end = findViewById<TextView>(R.id.tvEndTime).text.toString()
            getAttendanceRecords(start, end, pid, bid, uid)
        }
    }

    /**
     * 获取项目名称
     */
    fun getProjectName() {
        // The progress dialog shown before each request is cancelled in both onSuccess and
        // onError, so it never stays up after a reply.
        showLoadingProgress("正在获取")
        mWorkModel.getProjectName(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A null or empty list only shows a toast and
                // leaves the current selection as it is.
                if (result.data?.isNotEmpty() == true) {
                    // Titles are added in the same order as result.data, so the picker index
                    // options1 maps straight back to the matching entry and its id.
                    val list = ArrayList<String>()
                    for (bean in result.data!!) {
                        list.add(bean.title.toString())
                    }
                    val pickerView: OptionsPickerView<String> = OptionsPickerBuilder(
                            this@SalaryInquiryActivity, OnOptionsSelectListener { options1, _, _, _ ->
                        findViewById<TextView>(R.id.tvProject).text = result.data?.get(options1)?.title.toString()
                        pid = result.data?.get(options1)?.id.toString()

                        // Team and worker belong to the previous project, so their text and ids
                        // are reset, and the user must pick them again.
                        findViewById<TextView>(R.id.tvBanzu).text = ""
                        bid = ""
                        findViewById<TextView>(R.id.tvName).text = ""
                        uid = ""
                    }).build()
                    pickerView.setPicker(list)
                    pickerView.show()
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
     * 获取班组名称
     */
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // Same pattern as the project list: a null or empty list only shows a toast and
                // keeps the current team.
                if (result.data?.isNotEmpty() == true) {
                    val list = ArrayList<String>()
                    for (bean in result.data!!) {
                        list.add(bean.title.toString())
                    }
                    val pickerView: OptionsPickerView<String> = OptionsPickerBuilder(
                            this@SalaryInquiryActivity, OnOptionsSelectListener { options1, _, _, _ ->
                        findViewById<TextView>(R.id.tvBanzu).text = result.data?.get(options1)?.title.toString()
                        bid = result.data?.get(options1)?.id.toString()

                        // A new team invalidates the chosen worker, so only the worker is cleared
                        // while the project stays.
                        findViewById<TextView>(R.id.tvName).text = ""
                        uid = ""
                    }).build()
                    pickerView.setPicker(list)
                    pickerView.show()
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
     * 获取工人列表
     */
    fun getEmployeeSchedul(pId: String, bId: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getEmployeeSchedul(pId, bId, object : BaseCallback<EmployeeOutListEntity> {
            override fun onSuccess(result: EmployeeOutListEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val list = ArrayList<String>()
                    for (bean in result.data!!) {
                        // Workers are labelled by name rather than title, and the picker index
                        // again maps back into result.data for the id.
                        list.add(bean.name.toString())
                    }
                    val pickerView: OptionsPickerView<String> = OptionsPickerBuilder(
                            this@SalaryInquiryActivity, OnOptionsSelectListener { options1, _, _, _ ->
                        findViewById<TextView>(R.id.tvName).text = result.data?.get(options1)?.name.toString()
                        uid = result.data?.get(options1)?.id.toString()
                    }).build()
                    pickerView.setPicker(list)
                    pickerView.show()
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

    /**
     * 工资查询
     */
    fun getAttendanceRecords(start: String, end: String, pid: String, bid: String, id: String) {
        showLoadingProgress("正在获取")
        // The start, end, pid and bid arguments are captured by the row listeners below, so a
        // detail screen always uses the values from the inquiry that produced the rows.
        mWorkModel.getAttendanceRecords(start, end, pid, bid, id, object : BaseCallback<PADEntity> {
            override fun onSuccess(result: PADEntity) {
                cancelLoadingProgress()
                // Kotlin's plus on a nullable String turns a missing section or value into the
                // text null followed by the unit, rather than throwing.
                findViewById<TextView>(R.id.tvPriceWage).text = result.data?.gz?.price + " 元"
                findViewById<TextView>(R.id.tvAttendanceDays).text = result.data?.kq?.num + " 工日"
                findViewById<TextView>(R.id.tvOutAttendance).text = result.data?.wq?.num + " 天"
                findViewById<TextView>(R.id.tvOvertimeAttendance).text = result.data?.jb?.num + " 小时"
                findViewById<TextView>(R.id.tvLeaveDays).text = result.data?.qj?.num + " 天"
                findViewById<TextView>(R.id.tvNumberOfLate).text = result.data?.cd?.num + " 次"
                findViewById<TextView>(R.id.tvLeaveEarly).text = result.data?.zt?.num + " 次"

                // The row listeners are attached only after a successful inquiry and are replaced
                // by the next one. Each row passes its own section as the data extra, together
                // with a matching type key.
                findViewById<LinearLayout>(R.id.llPriceWage).setOnClickListener {
                    // The worker id uid is not among the extras; the detail screen receives only
                    // the dates, the project, the team and the type.
                    startActivity(Intent(mContext, AttendanceStatisticsActivity::class.java)
                            .putExtra("data", result.data?.gz)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("type", "gz"))
                    // Called right after startActivity so the new screen slides in from the right
                    // while this one slides out to the left.
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                findViewById<LinearLayout>(R.id.llAttendanceDays).setOnClickListener {
                    startActivity(Intent(mContext, AttendanceStatisticsActivity::class.java)
                            .putExtra("data", result.data?.kq)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("type", "kq"))
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                // The remaining rows repeat the same launch; only the section object and its
                // two-letter type key change, and these must stay paired.
                findViewById<LinearLayout>(R.id.llOutAttendance).setOnClickListener {
                    startActivity(Intent(mContext, AttendanceStatisticsActivity::class.java)
                            .putExtra("data", result.data?.wq)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("type", "wq"))
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                findViewById<LinearLayout>(R.id.llOvertimeAttendance).setOnClickListener {
                    startActivity(Intent(mContext, AttendanceStatisticsActivity::class.java)
                            .putExtra("data", result.data?.jb)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("type", "jb"))
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                findViewById<LinearLayout>(R.id.llLeaveDays).setOnClickListener {
                    startActivity(Intent(mContext, AttendanceStatisticsActivity::class.java)
                            .putExtra("data", result.data?.qj)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("type", "qj"))
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                findViewById<LinearLayout>(R.id.llNumberOfLate).setOnClickListener {
                    startActivity(Intent(mContext, AttendanceStatisticsActivity::class.java)
                            .putExtra("data", result.data?.cd)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("type", "cd"))
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                findViewById<LinearLayout>(R.id.llLeaveEarly).setOnClickListener {
                    startActivity(Intent(mContext, AttendanceStatisticsActivity::class.java)
                            .putExtra("data", result.data?.zt)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("type", "zt"))
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    //时间选择器
    private val pvTimeStart: TimePickerView by lazy {
        //起始时间
        val startDate = Calendar.getInstance()
        //当前时间
        val endDate = Calendar.getInstance()

        // The upper bound is derived from today's date, with the month moved forward by one a few
        // lines below.
        val year = endDate.get(Calendar.YEAR)
        val month = endDate.get(Calendar.MONTH)
        val day = endDate.get(Calendar.DATE)

        // Calendar months are zero-based, so 0 here is January; this fixes the earliest date the
        // start picker can offer.
        startDate.set(2016, 0, 1)
        // Calendar is lenient by default, so month index 11 plus one becomes 12 and rolls over to
        // January of the next year. A day such as 31 that does not exist in the target month also
        // rolls forward into the month after it.
        endDate.set(year, month + 1, day)

        TimePickerBuilder(mContext, OnTimeSelectListener { date, _ ->
            findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
            // An end date that now precedes the chosen start is cleared.
            val tvEnd = findViewById<TextView>(R.id.tvEndTime)
            // The yyyy-MM-dd text is zero-padded, so string order matches date order. An empty end
            // text sorts before any date and is simply set to empty again.
            if (tvEnd.text.toString() < getTime(date)) tvEnd.text = ""

            // Referring to pvTimeStart inside its own lazy initializer works because this listener
            // runs only after the initializer has finished and the value is stored.
            pvTimeStart.dismiss()

            val sDate = Calendar.getInstance()
            sDate.time = date

            // The end picker is rebuilt on each start choice, so its lower bound is that start
            // date; it shares the upper bound endDate with the start picker.
            pvTimeEnd = TimePickerBuilder(mContext, OnTimeSelectListener { date, _ ->
                findViewById<TextView>(R.id.tvEndTime).text = getTime(date)
                // The inner lambda's date parameter shadows the outer one, so this records the
                // chosen end date, not the start date.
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

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale and time zone; the
     * fixed zero-padded pattern is what makes the string comparison in the start-date listener
     * valid.
     */
    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Left empty because every list is fetched only when its field is tapped.
     */
    override fun initData() {

    }
}
