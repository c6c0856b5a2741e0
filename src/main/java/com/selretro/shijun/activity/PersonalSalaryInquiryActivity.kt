/*
 * Screen where the user picks a date range, a project and a team, then fetches a salary and
 * attendance summary and shows it in labelled rows. The project picker sets pid and clears bid.
 * The team picker needs pid. Choosing a start date rebuilds the end-date picker so its lower bound
 * is that start date. The inquiry button joins the dates into a range string and passes it with
 * pid and bid to HomeModel.getPAS. After a successful result, each summary row opens a detail
 * screen.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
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
import com.selretro.shijun.bean.PADEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_personal_salary_inquiry.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class PersonalSalaryInquiryActivity : BaseAppActivity() {
    /**
     * Stays null until a start date is chosen, so tapping the end-time field before that does
     * nothing.
     */
    var pvTimeEnd: TimePickerView? = null
    val mHomeModel = HomeModel()
    val mWorkModel = WorkModel()
    /**
     * Id of the chosen project, empty until one is picked; the team picker refuses to load while
     * it is empty.
     */
    var pid: String = ""
    /**
     * Id of the chosen team; it is reset to empty whenever a new project is picked, because teams
     * are loaded per project.
     */
    var bid: String = ""

    override fun initData() {
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int = R.layout.activity_personal_salary_inquiry

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }
        tvStarTime.setOnClickListener {
            // Re-setting year, month and day from the current time moves the picker back to today
            // each time it opens, instead of keeping the last selection.
            val calendar = Calendar.getInstance()
            calendar.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            pvTimeStart.setDate(calendar)
            pvTimeStart.show()
        }
        tvEndTime.setOnClickListener {
            pvTimeEnd?.show()
        }
        tvProject.setOnClickListener {
            getProjectName()
        }
        tvBanzu.setOnClickListener {
            // The team list is requested with the project id, so a project has to be chosen first.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }

        rlInquiry.setOnClickListener {
            val start = tvStarTime.text.toString()
            val end = tvEndTime.text.toString()
            // The range is "start=end" only when both fields hold text (start "A" and end "B" give
            // "A=B"); otherwise it is empty, but the raw start and end are still passed on.
            val range = if (TextUtils.isEmpty(start)) {
                ""
            } else {
                if (TextUtils.isEmpty(end)) {
                    ""
                } else {
                    "$start=$end"
                }
            }
            getPAS(range, pid, bid, start, end)
        }

    }

    /*时间*/
    val pvTimeStart: TimePickerView by lazy {
        // Built lazily once; startDate and endDate are shared with the end picker that each
        // selection builds.
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year: Int = endDate.get(Calendar.YEAR)
        val month: Int = endDate.get(Calendar.MONTH)
        val day: Int = endDate.get(Calendar.DAY_OF_MONTH)

        startDate.set(2016, 0, 1) //设置起始时间
        // The upper bound is one month after today; Calendar's lenient fields roll a December
        // value into January of the next year.
        endDate.set(year, month + 1, day) //设置截止时间
        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                // The picker's callback supplies the chosen date, which is formatted as yyyy-MM-dd
                // for the field.
                findViewById<TextView>(R.id.tvStarTime).text = getTime(date!!)
                val endText = findViewById<TextView>(R.id.tvEndTime).text.toString()
                // Plain string comparison works because zero-padded yyyy-MM-dd strings sort in
                // date order; an end date earlier than the new start is cleared.
                if (endText.isNotEmpty() && endText < getTime(date)) findViewById<TextView>(R.id.tvEndTime).text = ""
                pvTimeStart.dismiss()
                // 设置选择结束时间最小值
                val temp = Calendar.getInstance()
                temp.time = date
                // A fresh end picker is built for each start selection, with its range running
                // from the chosen start to the same upper bound as the start picker.
                pvTimeEnd = TimePickerBuilder(
                    mContext,
                    OnTimeSelectListener { date, v ->
                        findViewById<TextView>(R.id.tvEndTime).text = getTime(date!!)
                        pvTimeEnd?.dismiss()
                    }).setRangDate(temp, endDate)
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .build()
            }
        })
            .setRangDate(startDate, endDate) //设置可选时间范围
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()

    }

    /**
     * Date 转换为 yyyy-MM-dd 格式
     */
    @SuppressLint("SimpleDateFormat")
    fun getTime(date: Date): String {
        //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        // A new formatter is created on each call and uses the default locale and time zone.
        return format.format(date)
    }

    /**
     * Also takes start and end separately so the wage rows can hand the same filters to the total
     * screen.
     */
    fun getPAS(
        range: String,
        pid: String,
        bid: String,
        start: String,
        end: String
    ) {
        // Both the success and error callbacks dismiss this progress dialog before doing anything
        // else.
        showLoadingProgress("正在获取")
        mHomeModel.getPAS(range, pid, bid, object : BaseCallback<PADEntity> {
            override fun onSuccess(result: PADEntity) {
                cancelLoadingProgress()
                // Each amount or count from the nested data is shown with its unit appended.
                findViewById<TextView>(R.id.tvPriceWage).text =
                    "${result.data?.gz?.price} 元"
                findViewById<TextView>(R.id.tvGSPriceWage).text =
                    "${result.data?.yf_gs_gz} 元"
                findViewById<TextView>(R.id.tvJGPriceWage).text =
                    "${result.data?.yf_jg_gz} 元"
                findViewById<TextView>(R.id.tvAttendanceDays).text =
                    "${result.data?.kq?.num} 工日"
                findViewById<TextView>(R.id.tvOutAttendance).text =
                    "${result.data?.wq?.num} 天"
                findViewById<TextView>(R.id.tvOvertimeAttendance).text =
                    "${result.data?.jb?.num} 小时"
                findViewById<TextView>(R.id.tvLeaveDays).text =
                    "${result.data?.qj?.num} 天"
                findViewById<TextView>(R.id.tvNumberOfLate).text =
                    "${result.data?.cd?.num} 次"
                findViewById<TextView>(R.id.tvLeaveEarly).text =
                    "${result.data?.zt?.num} 次"
                // Row listeners are attached only on success, so rows do nothing before the first
                // successful query; each later query replaces them with listeners that capture the
                // newest result.
                findViewById<LinearLayout>(R.id.llPriceWage).setOnClickListener {
                    startActivity(
                        Intent(mContext, PersonalAttendanceDetailsActivity::class.java)
                            .putExtra("data", result.data?.gz)
                            .putExtra("type", "gz")
                    )
                    // Called right after startActivity so that the slide animation applies to this
                    // transition.
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }

                // The two wage rows pass the query filters rather than result data; they capture
                // the parameters, so later picker changes do not affect them until the query runs
                // again.
                findViewById<LinearLayout>(R.id.llGSPriceWage).setOnClickListener {
                    startActivity(
                        Intent(mContext, PersonalSalaryTotalActivity::class.java)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("type", "1")
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

                }

                findViewById<LinearLayout>(R.id.llJGPriceWage).setOnClickListener {
                    startActivity(
                        Intent(mContext, PersonalSalaryTotalActivity::class.java)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("type", "2")
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

                }
                // The attendance rows from here on all follow the same pattern, each passing its
                // own section and tag.
                findViewById<LinearLayout>(R.id.llAttendanceDays).setOnClickListener {
                    startActivity(
                        Intent(mContext, PersonalAttendanceDetailsActivity::class.java)
                            .putExtra("data", result.data?.kq)
                            .putExtra("type", "kq")
                    )

                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

                }
                findViewById<LinearLayout>(R.id.llOutAttendance).setOnClickListener {
                    startActivity(
                        Intent(mContext, PersonalAttendanceDetailsActivity::class.java)
                            .putExtra("data", result.data?.wq)
                            .putExtra("type", "wq")
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

                }
                findViewById<LinearLayout>(R.id.llOvertimeAttendance).setOnClickListener {
                    startActivity(
                        Intent(mContext, PersonalAttendanceDetailsActivity::class.java)
                            .putExtra("data", result.data?.jb)
                            .putExtra("type", "jb")
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

                }
                findViewById<LinearLayout>(R.id.llLeaveDays).setOnClickListener {
                    startActivity(
                        Intent(mContext, PersonalAttendanceDetailsActivity::class.java)
                            .putExtra("data", result.data?.qj)
                            .putExtra("type", "qj")
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

                }
                findViewById<LinearLayout>(R.id.llNumberOfLate).setOnClickListener {
                    startActivity(
                        Intent(mContext, PersonalAttendanceDetailsActivity::class.java)
                            .putExtra("data", result.data?.cd)
                            .putExtra("type", "cd")
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

                }
                findViewById<LinearLayout>(R.id.llLeaveEarly).setOnClickListener {
                    startActivity(
                        Intent(mContext, PersonalAttendanceDetailsActivity::class.java)
                            .putExtra("data", result.data?.zt)
                            .putExtra("type", "zt")
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getProjectName() {
        // Shows progress while the project list loads; both callbacks dismiss it.
        showLoadingProgress("正在获取")
        mWorkModel.getProjectName(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // Comparing with true sends both a null list and an empty list to the else branch.
                if (result.data?.isNotEmpty() == true) {
                    val data = result.data!!
                    // Titles are added in list order, so a picker index maps straight back to the
                    // same position in result.data.
                    val allGroups = ArrayList<String>()
                    data.forEach {
                        allGroups.add(it.title.toString())
                    }
                    val pvOptions: OptionsPickerView<String?> =
                        OptionsPickerBuilder(
                            this@PersonalSalaryInquiryActivity,
                            OnOptionsSelectListener { options1, _, _, _ ->
                                //返回的分别是三个级别的选中位置
                                findViewById<TextView>(R.id.tvProject).text =
                                    result.data?.get(options1)?.title.toString()
                                // The selected index reads the id from the entry at the same
                                // position as the displayed title.
                                pid = result.data?.get(options1)?.id.toString()
                                // The team belongs to the previous project, so its label and bid
                                // are cleared.
                                findViewById<TextView>(R.id.tvBanzu).text = ""
                                bid = ""
                            }).build()
                    // The cast only widens the element type to nullable; generic types are erased
                    // at runtime, so no conversion happens.
                    pvOptions.setPicker(allGroups as MutableList<String?>?)
                    pvOptions.show()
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

    /*获取班组*/
    fun getWorkBanZ(id: String) {
        // Loads the teams for the given project id and shows them in a picker; a null or empty
        // list shows a toast instead.
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val data = result.data!!
                    val allGroups = ArrayList<String>()
                    data.forEach {
                        allGroups.add(it.title.toString())
                    }
                    val pvOptions: OptionsPickerView<String?> =
                        OptionsPickerBuilder(
                            this@PersonalSalaryInquiryActivity,
                            OnOptionsSelectListener { options1, _, _, _ ->
                                //返回的分别是三个级别的选中位置
                                findViewById<TextView>(R.id.tvBanzu).text =
                                    result.data?.get(options1)?.title.toString()
                                // The selected team id is stored for the next inquiry; the project
                                // id stays unchanged.
                                bid = result.data?.get(options1)?.id.toString()
                            }).build()
                    pvOptions.setPicker(allGroups as MutableList<String?>?)
                    pvOptions.show()
                } else {
                    EasyToast.DEFAULT.show("班组列表为空")
                }
            }

            // On failure, the progress dialog is closed and the message from the model is shown as
            // a toast.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
