/*
 * Lets the user pick a project, then a team within that project, a start and end day and a search
 * name, and gathers them for an expense query. Project and team lists come from WorkModel through
 * callbacks and appear in option pickers, and the chosen ids are kept in pid and bid. Picking a
 * new project clears the team. The start-day picker is built lazily, and each time a start day is
 * set it builds a new end-day picker limited to days from that start, so the end picker exists
 * only after a start is chosen. The query button reads the view texts and passes them, with pid
 * and bid, to getSupplierFeeList.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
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
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class TotalExpensesActivity : BaseAppActivity() {

    /**
     * Id of the selected project. It stays empty until one is picked, and the team button refuses
     * to load teams while it is empty.
     */
    var pid = ""
    /**
     * Id of the selected team. It is reset to empty whenever the project changes, because a team
     * belongs to one project.
     */
    var bid = ""
    val mWorkModel = WorkModel()
    /**
     * Stays null until a start day is chosen, so tapping the end field before that does nothing.
     */
    var pvTimeEnd: TimePickerView? = null
    /**
     * Built on first use rather than at construction, so mContext is ready when the builder needs
     * it.
     */
    private val pvTimeStart: TimePickerView by lazy {
        //时间选择器
        val startData: Calendar = Calendar.getInstance()
        val endData: Calendar = Calendar.getInstance()
        val year = endData.get(Calendar.YEAR)
        val month = endData.get(Calendar.MONTH)
        val day = endData.get(Calendar.DAY_OF_MONTH)
        // Calendar months are zero-based, so month 0 is January. This is the earliest day the
        // start picker allows.
        startData.set(2016, 0, 1)
        // Month index plus one makes the latest selectable day one month after today. Calendar is
        // lenient by default, so month 11 + 1 rolls over into January of the next year.
        endData.set(year, month + 1, day)
        TimePickerBuilder(mContext,
            object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
                    val tvEnd = findViewById<TextView>(R.id.tvEndTime)
                    // Plain string comparison works because zero-padded yyyy-MM-dd text sorts in
                    // date order (for example "09" sorts before "10"). This clears an end day that
                    // would now fall before the new start.
                    if (tvEnd.text.toString() < getTime(date)) tvEnd.text = ""
                    pvTimeStart.dismiss()
                    val sDate = Calendar.getInstance()
                    sDate.time = date
                    // A new end picker is built on every start selection, with its lower bound set
                    // to the chosen start day, so the end day can never precede the start.
                    pvTimeEnd = TimePickerBuilder(
                        mContext,
                        object : OnTimeSelectListener {
                            override fun onTimeSelect(date: Date?, v: View?) {
                                findViewById<TextView>(R.id.tvEndTime).text = getTime(date!!)
                                pvTimeEnd?.dismiss()
                            }
                        })
                        .setRangDate(sDate, endData)
                        .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                        .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                        .build()
                }
            })
            .setRangDate(startData, endData)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int = R.layout.activity_total_wxpenses

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { ActivityStackManager.getInstances().finish() }
        //选择工程
        findViewById<TextView>(R.id.tvProject).setOnClickListener { getProjectName() }
        //选择班组
        findViewById<TextView>(R.id.tvBanzu).setOnClickListener {
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
                return@setOnClickListener
            }
            getWorkBanZ(pid)
        }
        //选择开始时间
        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            // Setting the same year, month and day again leaves the time of day unchanged. The
            // picker therefore opens on today on every tap, not on the day chosen last time.
            val selectedDate: Calendar = Calendar.getInstance()//系统当前时间
            selectedDate.set(
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
            )
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }
        //选择结束时间
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            pvTimeEnd?.show()
        }
        //查询按钮
        findViewById<RelativeLayout>(R.id.rlInquiry).setOnClickListener {
            // These are the displayed texts, so an unset start or end day is passed as an empty
            // string.
            val startTime = findViewById<TextView>(R.id.tvStarTime).text.toString()
            val endTime = findViewById<TextView>(R.id.tvEndTime).text.toString()
            val name = findViewById<EditText>(R.id.etSearch).text.toString()
            getSupplierFeeList(pid, bid, startTime, endTime, name)
        }
    }

    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    override fun initData() {
    }

    fun getProjectName() {
        // The loading indicator is cancelled in both onSuccess and onError, so it never stays on
        // screen after the request returns.
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object :
            BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A null or empty list shows a toast instead of a picker.
                if (result.data?.isNotEmpty() == true) {
                    val tempData: MutableList<String> = ArrayList()
                    // Titles are added in the same order as result.data, so the picker's options1
                    // index points straight back to the matching entry.
                    for (item: ProjectListEntity.DataBean in result.data!!) {
                        tempData.add(item.title.toString())
                    }
                    val getProjectList = OptionsPickerBuilder(
                        this@TotalExpensesActivity,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            findViewById<TextView>(R.id.tvProject).text =
                                result.data?.get(options1)?.title.toString()
                            pid = result.data?.get(options1)?.id.toString()
                            // Picking a project drops any team chosen for the previous one.
                            findViewById<TextView>(R.id.tvBanzu).text = ""
                            bid = ""
                        })
                        .build<String>()
                    getProjectList.setPicker(tempData)
                    getProjectList.show()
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
     * Requires a project id. The bindEvent handler calls this only when pid is non-empty.
     */
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object :
            BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // As with projects, a null or empty team list shows a toast instead of a picker.
                if (result.data?.isNotEmpty() == true) {
                    val tempData: MutableList<String> = ArrayList()
                    for (item: WorkBanZuEntity.DataBean in result.data!!) {
                        tempData.add(item.title.toString())
                    }
                    val getProjectList = OptionsPickerBuilder(
                        this@TotalExpensesActivity,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            findViewById<TextView>(R.id.tvBanzu).text =
                                result.data?.get(options1)?.title.toString()
                            // Only bid changes here. pid and the date fields keep their values.
                            bid = result.data?.get(options1)?.id.toString()
                        })
                        .build<String>()
                    getProjectList.setPicker(tempData)
                    getProjectList.show()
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

    fun getSupplierFeeList(pid: String, bid: String, start: String, end: String, name: String) {

    }
}
