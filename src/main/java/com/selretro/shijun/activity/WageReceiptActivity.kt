/*
 * Shows a filterable list of labour wage payment slips and their total amount, fetched through
 * PersonalCenterModel. The filters live in shared fields: start and end date, project id, team id,
 * payment status and an optional keyword. Every trigger ends in getSalarysKjLists with the current
 * field values: tabs, the end-date picker, the project and team pickers, the search button and a
 * return from the detail screen. A project must be chosen before a team, and a start date before
 * an end date, because the end picker only exists once a start date is picked.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.WageReceiptAdapter
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WageReceiptEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class WageReceiptActivity : BaseAppActivity() {

    /**
     * Start-date picker, built on first use. Its range runs from 2016-01-01 to one month after
     * today. Calendar rolls the month over, so a December date gives a bound in January of the
     * next year. Choosing a start date does not fetch anything. It only stores the date and builds
     * pvTimeEnd.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        var year = startDate.get(Calendar.YEAR)
        var month = startDate.get(Calendar.MONTH)
        var day = startDate.get(Calendar.DAY_OF_MONTH)
        startDate.set(2016, 0, 1)
        selectedDate.set(year, month + 1, day)
        //时间选择器
        TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
            findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
            sTime = getTime(date)
            // Dates are yyyy-MM-dd strings, so string order matches date order. For example, a
            // start of 2023-05-10 drops an end of 2023-05-01.
            if (eTime.isNotEmpty() && eTime < sTime) {
                eTime = ""
                findViewById<TextView>(R.id.tvEndTime).text = ""
            }
            // The property is read from inside its own initializer lambda. This is fine because
            // the lambda only runs after the picker has been built and shown.
            pvTimeStart.dismiss()
            val cal = Calendar.getInstance()
            cal.time = date
            // Builds a fresh end picker for every start choice. Its lower bound is the chosen
            // start date, so an end date earlier than the start cannot be picked.
            pvTimeEnd = TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
                findViewById<TextView>(R.id.tvEndTime).text = getTime(date)
                eTime = getTime(date)
                pvTimeEnd?.dismiss()
                // Picking an end date is the only date action that reloads the list.
                getSalarysKjLists(sTime, eTime, pid, bid, iType, "")

            }).setRangDate(cal, selectedDate)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                .build()
        }).setRangDate(startDate, selectedDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    /**
     * Stays null until a start date has been chosen, so tapping tvEndTime before that does
     * nothing.
     */
    var pvTimeEnd: TimePickerView? = null
    private lateinit var mWageReceiptAdapter: WageReceiptAdapter
    val mPersonalCenterModel = PersonalCenterModel()
    /**
     * Status filter set by the tabs: empty for 全部, "0" for 待付款 and "1" for 已付款.
     */
    var iType = ""
    override fun initStatusBar() {
        // 设置状态栏颜色
        statusBarColorForImageView()
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.activity_bookkeeper_receipt
    }

    val mWorkModel = WorkModel()
    /**
     * Project id. While it is empty, the team picker refuses to open.
     */
    var pid = ""
    /**
     * Team id. It is cleared whenever a different project is picked.
     */
    var bid = ""
    /**
     * sTime and eTime start empty and are filled only by the date pickers, as yyyy-MM-dd strings.
     */
    var sTime = ""
    var eTime = ""
    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvTitle).text = "劳务薪酬付款单"
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.instances.finish(this@WageReceiptActivity)
        }
        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            val selectedDate = Calendar.getInstance()//系统当前时间
            val year = selectedDate.get(Calendar.YEAR)
            val month = selectedDate.get(Calendar.MONTH)
            val day = selectedDate.get(Calendar.DAY_OF_MONTH)
            selectedDate.set(year, month, day)
            // Resets the picker to today each time it opens, not to the previously chosen start.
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
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }
        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            val string = findViewById<EditText>(R.id.etSearch).text.toString()
            // The only call that passes a keyword. Other reloads pass an empty one, and a
            // successful load clears the search box.
            getSalarysKjLists(sTime, eTime, pid, bid, iType, string)
        }

        mWageReceiptAdapter = WageReceiptAdapter(
            mContext, mutableListOf(), R.layout.adapter_wage_receipt
        )
            .apply {
                setOnItemBtnClickListener(object : WageReceiptAdapter.BtnClickListener {
                    override fun onItemAgreeClick(v: View, position: Int) {
                        // Request code 1 is what onActivityResult checks before reloading.
                        startActivityForResult( Intent(mContext, WageReceiptDetailsActivity::class.java)
                            .putExtra("id", getItem(position).id.toString()),1)
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity, R.anim.move_left_out_activity
                        )
                    }
                })
            }
        val layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mWageReceiptAdapter
        // 取消条目变更动画
        val animator = findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator
        animator?.changeDuration = 0
        // 选项卡
        mTabLayouts()
    }

    //TabLayout
    fun mTabLayouts() {
        // The order of these labels is the order of the tab positions mapped in onTabSelected.
        val tabList = ArrayList<String>()
        tabList.add(" 全部 ")
        tabList.add("待付款")
        tabList.add("已付款")
        // The listener is registered before the tabs are added. TabLayout selects the first tab
        // added to an empty layout, so this listener fires and loads the unfiltered list once on
        // start.
        findViewById<TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                // Clears any custom view from the tab being left.
                p0?.customView = null
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                when (p0?.position) {
                    0 -> {
                        iType = ""
                        getSalarysKjLists(sTime, eTime, pid, bid, iType, "")
                    }
                    1 -> {
                        iType = "0"
                        getSalarysKjLists(sTime, eTime, pid, bid, iType, "")
                    }
                    2 -> {
                        iType = "1"
                        getSalarysKjLists(sTime, eTime, pid, bid, iType, "")
                    }
                }
            }
        })
        for (tab in tabList) {
            findViewById<TabLayout>(R.id.mTabLayout)
                .addTab(findViewById<TabLayout>(R.id.mTabLayout).newTab().setText(tab))
        }
        // Preselects the tab whose index arrives in the "type" extra, defaulting to 0. Index 0 is
        // already selected, so it only reaches the empty onTabReselected and does not load again.
        // An index outside 0 to 2 returns null, so no tab changes.
        findViewById<TabLayout>(R.id.mTabLayout).getTabAt(intent!!.getIntExtra("type", 0))
            ?.select()
    }

    /**
     * Shows a spinner, then requests the slips with all filters. The search box is cleared only on
     * success. The total falls back to "0.00" when the response has no data. The adapter's list is
     * replaced, or emptied when the response has no list.
     */
    fun getSalarysKjLists(
        start: String,
        end: String,
        pid: String,
        bid: String,
        status: String,
        name: String
    ) {
        showLoadingProgress("")
        mPersonalCenterModel.getSalarysKjLists(start, end, pid, bid, status, name,
            object : BaseCallback<WageReceiptEntity> {
                override fun onSuccess(result: WageReceiptEntity) {
                    findViewById<EditText>(R.id.etSearch).setText("")
                    cancelLoadingProgress()
                    findViewById<TextView>(R.id.tvPrice).text =
                        "合计：" + (result.data?.money ?: "0.00")
                    mWageReceiptAdapter.updateData((result.data?.list as MutableList<WageReceiptEntity.DataBean>?) ?: mutableListOf())
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the detail screen returns result code 1. Other codes leave the list as
        // it is.
        if (requestCode==1&&resultCode==1 ){
            getSalarysKjLists(sTime, eTime, pid, bid, iType, "")
        }
    }

    /*获取工程名称*/
    fun getProjectName() {
        // Loads the project list and opens a single-column picker built from the project titles.
        // The picker's index maps straight back into result.data.
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A null or empty list only shows a toast, and no picker opens.
                if (result.data.isNullOrEmpty()) {
                    EasyToast.DEFAULT.show("工程列表为空")
                    return
                }
                var options1Items = ArrayList<String>()
                result.data!!.forEach { it ->
                    options1Items.add(it.title.toString())
                }
                val pvOptions = OptionsPickerBuilder(
                    this@WageReceiptActivity,
                    OnOptionsSelectListener { options1, _, _, _ ->
                        findViewById<TextView>(R.id.tvProject).text = result.data?.get(options1)?.title.toString()
                        pid = result.data?.get(options1)?.id.toString()
                        // The team picked before belongs to the previous project, so the team
                        // label and bid are reset before reloading.
                        findViewById<TextView>(R.id.tvBanzu).text = ""
                        bid = ""
                        getSalarysKjLists(sTime, eTime, pid, bid, iType, "")
                    })
                    .build<String>()
                pvOptions.setPicker(options1Items)
                pvOptions.show()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /*获取班组*/
    fun getWorkBanZ(id: String) {
        // Works like getProjectName but lists the teams of project id. Picking a team sets bid and
        // reloads while keeping pid.
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // When a project has no teams, a toast is shown and the team filter stays as it
                // was.
                if (result.data.isNullOrEmpty()) {
                    EasyToast.DEFAULT.show("班组列表为空")
                    return
                }
                var options1Items = ArrayList<String>()
                result.data!!.forEach { it ->
                    options1Items.add(it.title.toString())
                }
                val pvOptions = OptionsPickerBuilder(
                    this@WageReceiptActivity,
                    OnOptionsSelectListener { options1, _, _, _ ->
                        findViewById<TextView>(R.id.tvBanzu).text = result.data?.get(options1)?.title.toString()
                        bid = result.data?.get(options1)?.id.toString()
                        getSalarysKjLists(sTime, eTime, pid, bid, iType, "")
                    })
                    .build<String>()
                pvOptions.setPicker(options1Items)
                pvOptions.show()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * Creates a new formatter on each call, using the default locale. The fixed-width yyyy-MM-dd
     * pattern is what makes the string comparison in the start picker order dates correctly.
     */
    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }


}
