/*
 * Shows a filterable list of reimbursement payment records with a running total. The filters are
 * start date, end date, project, team, status tab and search text. Their current values live in
 * the fields pid, bid, sTime, eTime and iType. Every filter change calls getBonusKjLists, which
 * sends them to PersonalCenterModel.getClaimKhLists and pushes the returned list and sum into the
 * adapter. The project and team pickers are built from WorkModel responses, and a team can only be
 * picked once a project id exists. The end-date picker is created only after a start date is
 * chosen, and coming back from the detail screen with result code 1 reloads the list.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ReimbursementAdapter
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.ReimbursementEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_bookkeeper_receipt.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class ReimbursementActivity : BaseAppActivity() {
    private lateinit var mReimbursementAdapter: ReimbursementAdapter

    /**
     * Stays null until a start date is picked, so tapping the end field does nothing before that.
     * It is rebuilt on every start selection so its lower bound follows the chosen start.
     */
    var pvTimeEnd: TimePickerView? = null
    val mPersonalCenterModel = PersonalCenterModel()

    /**
     * Status filter sent as the static argument: "" for the first tab, "0" for the second, "1" for
     * the third.
     */
    var iType = ""
    val mWorkModel = WorkModel()
    /**
     * Ids picked from the project and team pickers, where empty means not chosen. Choosing a new
     * project clears bid, since the old team belonged to the previous project.
     */
    var pid = ""
    var bid = ""
    /**
     * Dates formatted by getTime as zero-padded yyyy-MM-dd, so plain string comparison orders them
     * like dates. Empty means no bound.
     */
    var sTime = ""
    var eTime = ""

    override fun initStatusBar() {
        statusBarColorForImageView()
    }


    override fun bindEvent(savedInstanceState: Bundle?) {
        tvTitle.setText("报销付款单")
        ivReturn.setOnClickListener { ActivityStackManager.instances.finish(this@ReimbursementActivity) }
        tvStarTime.setOnClickListener {
            var mCalendar = Calendar.getInstance()
            // Resets the year, month and day to today's, so the start picker opens on today on
            // each tap, whatever was picked before.
            mCalendar.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE))
            pvTimeStart.setDate(mCalendar)
            pvTimeStart.show()

        }

        tvEndTime.setOnClickListener {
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

        tvSearch.setOnClickListener {
            // Only this path sends the search text. Every other reload passes "" as the name, so a
            // later filter change drops the text from the query even though it stays in the field.
            val etSearch = findViewById<EditText>(R.id.etSearch)
            var sText = etSearch.text.toString()
            getBonusKjLists(sTime, eTime, pid, bid, iType, sText)

        }

        mReimbursementAdapter = ReimbursementAdapter(
            mContext, arrayListOf<ReimbursementEntity.DataBean>(), R.layout.adapter_wage_receipt
        )

        mReimbursementAdapter.setOnItemBtnClickListener(object : ReimbursementAdapter.BtnClickListener {
            override fun onItemAgreeClick(view: View, position: Int) {
                // Request code 1 is what onActivityResult checks before reloading.
                startActivityForResult(
                    Intent(
                        mContext,
                        ReimbursementDetailsActivity::class.java
                    ).putExtra("id", mReimbursementAdapter.getItem(position).id), 1
                )
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mReimbursementAdapter
        // A zero change duration removes the fade on changed rows when updateData refreshes the
        // list.
        mRecyclerView.itemAnimator?.changeDuration = 0
        // Called last so the first load, fired by tab selection, reaches an adapter that is
        // already attached.
        mTabLayouts()
    }

    /**
     * Built lazily on the first tap of the start field. The allowed range runs from the start of
     * 2016 to one month past today, because mCalendars uses nMonth + 1. Calendar is lenient, so a
     * December month index rolls into January of the next year, and the 31st of a month followed
     * by a 30-day month rolls into the month after.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val selectedDate = Calendar.getInstance()
        var mCalendar = Calendar.getInstance()
        var nYear = mCalendar.get(Calendar.YEAR)
        var nMonth = mCalendar.get(Calendar.MONTH)
        var nDay = mCalendar.get(Calendar.DAY_OF_MONTH)
        //时间选择器
        selectedDate.set(2016, 0, 1)
        var mCalendars = Calendar.getInstance()
        mCalendars.set(nYear, nMonth + 1, nDay)
        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
                sTime = getTime(date)
                // A start date later than the current end date clears the end date, so the range
                // never ends up reversed.
                if (eTime.isNotEmpty() && eTime < sTime) {
                    eTime = ""
                    tvEndTime.text = ""
                }
                pvTimeStart.dismiss()
                var mCalendar = Calendar.getInstance()
                mCalendar.time = date
                // The end picker is limited to the chosen start up to the same upper bound.
                // Confirming it reloads using the current filters.
                pvTimeEnd = TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->//选中事件回调
                    findViewById<TextView>(R.id.tvEndTime).text = getTime(date)
                    eTime = getTime(date)
                    pvTimeEnd?.dismiss()
                    getBonusKjLists(sTime, eTime, pid, bid, iType, "")
                })
                    .setRangDate(mCalendar, mCalendars)
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .build()
            }
        })
            .setRangDate(selectedDate, mCalendars)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    /**
     * The listener is registered before the tabs are added. Adding the first tab to an empty
     * TabLayout selects it, which fires position 0 and runs the first load. If the "type" extra is
     * 0, the later select() is a reselect and onTabReselected does nothing, so only one load
     * happens. Any other valid index causes a second load with that tab's status.
     */
    fun mTabLayouts() {
        var stringList = arrayListOf(
            " 全部 ",
            "待付款",
            "已付款"
        )
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or a position outside 0 to 2 leaves iType unchanged and triggers no
                // load.
                when (tab?.position) {
                    0 -> {
                        iType = ""
                        getBonusKjLists(sTime, eTime, pid, bid, iType, "")
                    }
                    1 -> {
                        iType = "0"
                        getBonusKjLists(sTime, eTime, pid, bid, iType, "")
                    }
                    2 -> {
                        iType = "1"
                        getBonusKjLists(sTime, eTime, pid, bid, iType, "")
                    }
                }
            }
        })
        stringList.forEach {
            mTabLayout?.addTab(mTabLayout.newTab().setText(it))
        }
        // An index with no tab gives null, so nothing more is selected and only the first tab's
        // load stands.
        mTabLayout.getTabAt(intent.getIntExtra("type", 0))?.select()
    }


    /**
     * The parameters are passed through in order; static is the status and name is the search
     * text. The loading indicator stays up until either callback runs.
     */
    fun getBonusKjLists(start: String, end: String, pid: String, bid: String, static: String, name: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getClaimKhLists(start, end, pid, bid, static, name, object : BaseCallback<ReimbursementEntity> {
            override fun onSuccess(result: ReimbursementEntity) {
                cancelLoadingProgress()
                // A missing sum shows "0.00" after the label.
                findViewById<TextView>(R.id.tvPrice).text =
                    "合计：" + (result.data?.money ?: "0.00")
                // A null list becomes an empty one, so the adapter is cleared instead of keeping
                // old rows.
                mReimbursementAdapter.updateData((result.data?.list as MutableList<ReimbursementEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when request code and result code are both 1, using the filters held in the
        // fields at that moment.
        if (requestCode == 1 && resultCode == 1) {
            getBonusKjLists(sTime, eTime, pid, bid, iType, "")
        }

    }

    fun getProjectName(
    ) {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A new picker is built from each response. The index it returns is used to look
                // up result.data, which lines up because the titles were added in the same order.
                if (result.data?.isNotEmpty() == true) {
                    val timeOption = ArrayList<String>()
                    for (li in result.data!!) {
                        timeOption.add("${li.title}")
                    }
                    val pvSourceOption: OptionsPickerView<String>? =
                        OptionsPickerBuilder(
                            this@ReimbursementActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->//返回的分别是三个级别的选中位置
                                findViewById<TextView>(R.id.tvProject).text = "${
                                    result.data?.get(options1)?.title
                                }"
                                pid = "${result.data?.get(options1)?.id}"
                                findViewById<TextView>(R.id.tvBanzu).text = ""
                                bid = ""
                                // Reloads at once with the new project and no team.
                                getBonusKjLists(sTime, eTime, pid, bid, iType, "")

                            }).build()
                    pvSourceOption?.setPicker(timeOption)
                    pvSourceOption?.show()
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


    fun getWorkBanZ(
        id: String
    ) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // Same pattern as the project picker, but choosing a team keeps pid and only sets
                // bid.
                if (result.data?.isNotEmpty() == true) {
                    val timeOption = ArrayList<String>()
                    for (li in result.data!!) {
                        timeOption.add("${li.title}")
                    }
                    val pvSourceOption: OptionsPickerView<String>? =
                        OptionsPickerBuilder(
                            this@ReimbursementActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->//返回的分别是三个级别的选中位置
                                findViewById<TextView>(R.id.tvBanzu).text = "${
                                    result.data?.get(options1)?.title
                                }"
                                bid = "${result.data?.get(options1)?.id}"
                                getBonusKjLists(sTime, eTime, pid, bid, iType, "")
                            }).build()
                    pvSourceOption?.setPicker(timeOption)
                    pvSourceOption?.show()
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

    fun getTime(date: Date): String {//可根据需要自行截取数据显示、对应的输出格式自定义
        // Zero-padded year-month-day text in the default locale. This format is what makes the
        // string comparison of sTime and eTime valid.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Left empty because loading starts from the tab selection in mTabLayouts.
     */
    override fun initData() {
    }

    override fun initView(): Int =
        R.layout.activity_bookkeeper_receipt
}
