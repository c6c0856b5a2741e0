/*
 * Shows a filterable list of bonus payment receipts and a total amount, reloading it through
 * getBonusKjLists whenever a filter changes. The filters are held in activity fields: the status
 * tab (iType), the project (pid), the team (bid), the start and end dates, and the search text. A
 * project must be picked before a team, and picking a new project clears the team. The end-date
 * picker is built only after a start date is chosen, with its range starting at that date. Tapping
 * a row opens the detail screen for a result, and result code 1 reloads the list.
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

class BonusReceiptActivity : BaseAppActivity() {
    /**
     * Null until a start date is picked, then rebuilt on every start selection so its lower bound
     * follows the latest start.
     */
    var pvTimeEnd: TimePickerView? = null
    val mPersonalCenterModel = PersonalCenterModel()
    var iType: String = "" //类型（空:全部| 0：待付款 | 1：已付款）
    val mWorkModel = WorkModel()
    /**
     * Empty until the user picks from a picker; the team button checks pid for emptiness before it
     * fetches teams.
     */
    var pid: String = ""
    var bid: String = ""
    /**
     * Both come from getTime as fixed-width yyyy-MM-dd strings, so a plain string comparison
     * orders them by date.
     */
    var sTime: String = ""
    var eTime: String = ""
    /**
     * Assigned in bindEvent before mTabLayouts runs, because selecting the first tab already loads
     * data into it.
     */
    private lateinit var mBonusReceiptAdapter: WageReceiptAdapter


    override fun initView(): Int {
        // The layout is shared with another receipt screen, so this screen's title is set in code.
        return R.layout.activity_bookkeeper_receipt
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }


    /**
     * The adapter must be set up before mTabLayouts, which triggers the first list load.
     */
    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvTitle).text = "奖金付款单"
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.instances.finish(this)
        }
        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            val selectedDate = Calendar.getInstance()
            // Re-setting year, month and day to today's values keeps the picker opening on today
            // on each tap.
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            // Does nothing until a start date has been chosen, since only the start picker's
            // callback creates this picker.
            pvTimeEnd?.show()
        }

        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getProjectName()
        }

        findViewById<TextView>(R.id.tvBanzu).setOnClickListener {
            // Teams are fetched per project id, so there is nothing to list without a project.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }

        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            val text = findViewById<EditText>(R.id.etSearch)
            val s = text.text.toString()
            // Only this path sends the search text; reloads from tabs, pickers and the detail
            // result pass an empty name.
            getBonusKjLists(sTime, eTime, pid, bid, iType, s)
        }

        mBonusReceiptAdapter = WageReceiptAdapter(
            mContext,
            arrayListOf(), R.layout.adapter_wage_receipt
        )
        mBonusReceiptAdapter.setOnItemBtnClickListener(object :
            WageReceiptAdapter.BtnClickListener {
            override fun onItemAgreeClick(view: View, position: Int) {
                // Request code 1 is the one onActivityResult checks before reloading.
                startActivityForResult(
                    Intent(mContext, BonusReceiptDetailsActivity::class.java).putExtra(
                        "id",
                        mBonusReceiptAdapter.getItem(position).id.toString()
                    ), 1
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mBonusReceiptAdapter
        val animator = mRecyclerView.itemAnimator
        if (animator != null) {
            // With a zero change duration, updated rows are not cross-faded when the adapter
            // refreshes.
            animator.changeDuration = 0
        }
        mTabLayouts()
    }

    fun mTabLayouts() {
        val tabLayouts = arrayListOf<String>(" 全部 ", "待付款", "已付款")
        val newTabs = tabLayouts
        val mTabLayout = findViewById<TabLayout>(R.id.mTabLayout)
        // The listener is registered before the tabs are added, because adding the first tab to an
        // empty TabLayout selects it and so fires the first load through onTabSelected.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                p0?.customView = null
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                // Tab position maps to the status filter: 0 gives "" (all), 1 gives "0" (unpaid),
                // 2 gives "1" (paid).
                when (p0?.position) {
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
        for (newTab in newTabs) {
            mTabLayout.addTab(mTabLayout.newTab().setText(newTab))
        }
        // If the "type" extra is 0 or absent, tab 0 is already selected and this only reselects
        // it, which loads nothing more. An index beyond 2 returns null and selects nothing.
        mTabLayout.getTabAt(intent.getIntExtra("type", 0))?.select()
    }


    //奖金单付款单列表
    fun getBonusKjLists(
        start: String,
        end: String,
        pid: String,
        bid: String,
        static: String,
        name: String
    ) {
        // Both callbacks cancel this progress indicator before they handle their result.
        showLoadingProgress("")
        mPersonalCenterModel.getBonusKjLists(start, end, pid, bid, static, name,
            object : BaseCallback<WageReceiptEntity> {
                override fun onSuccess(result: WageReceiptEntity) {
                    cancelLoadingProgress()
                    // A missing total is shown as 0.00.
                    findViewById<TextView>(R.id.tvPrice).text = "合计：${result.data?.money ?: "0.00"}"
                    // A null list is replaced with an empty one, so a failed or empty query clears
                    // the rows left from the last filter.
                    mBonusReceiptAdapter.updateData((result.data?.list as MutableList<WageReceiptEntity.DataBean>?) ?: mutableListOf())
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reload after the detail screen returns code 1 keeps the current filters but drops the
        // search text.
        if (requestCode == 1 && resultCode == 1) {
            getBonusKjLists(sTime, eTime, pid, bid, iType, "")
        }
    }

    //工程列表
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                val listNames = ArrayList<String>()
                // A null or empty project list shows a toast and opens no picker.
                if (result.data?.isNotEmpty() == true) {
                    for (data in result.data!!) {
                        listNames.add(data.title.toString())
                    }
                    // listNames is built in the same order as result.data, so the picker index
                    // options1 points back to the matching project.
                    val pvOptions = OptionsPickerBuilder(
                        this@BonusReceiptActivity,
                        OnOptionsSelectListener { options1, _, _, _ ->
                            val tvProject = findViewById<TextView>(R.id.tvProject)
                            val data = result.data?.get(options1)?.title
                            tvProject.text = data.toString()
                            // The old team belongs to the previous project, so the team label and
                            // bid are cleared before the reload.
                            this@BonusReceiptActivity.pid =
                                result.data?.get(options1)?.id.toString()
                            val tvBanzu = findViewById<TextView>(R.id.tvBanzu)
                            tvBanzu.text = ""
                            bid = ""
                            getBonusKjLists(sTime, eTime, pid, bid, iType, "")
                        }).build<Any>()
                    pvOptions.setPicker(listNames)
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

    //班组
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // An empty or null team list shows a toast instead of a picker.
                if (result.data?.isNotEmpty() == true) {
                    val listNames = ArrayList<String>()
                    for (data in result.data!!) {
                        listNames.add(data.title.toString())
                    }
                    val pvOptions = OptionsPickerBuilder(
                        this@BonusReceiptActivity,
                        OnOptionsSelectListener { options1, _, _, _ ->
                            val tvBanzu = findViewById<TextView>(R.id.tvBanzu)
                            val data = result.data?.get(options1)?.title
                            tvBanzu.text = data.toString()
                            // Only the team changes here; pid stays as chosen, and the list
                            // reloads with both.
                            bid = result.data?.get(options1)?.id.toString()
                            getBonusKjLists(sTime, eTime, pid, bid, iType, "")
                        }).build<Any>()
                    pvOptions.setPicker(listNames)
                    pvOptions.show()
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

    //选择开始时间
    val pvTimeStart: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate.get(Calendar.YEAR)
        val month = endDate.get(Calendar.MONTH)
        val day = endDate.get(Calendar.DAY_OF_MONTH)
        // The selectable range runs from this fixed lower bound up to one month past today. In
        // December, month + 1 is 12, which Calendar's default lenient mode rolls into January of
        // the next year.
        startDate.set(2016, 0, 1)
        endDate.set(year, month + 1, day)
        TimePickerBuilder(mContext, OnTimeSelectListener { date, _ ->
            findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
            sTime = getTime(date)
            // If the new start date is later than the chosen end date, the end is cleared so the
            // range never runs backward.
            if (eTime.isNotEmpty() && eTime < sTime) {
                eTime = ""
                findViewById<TextView>(R.id.tvEndTime).text = ""
            }
            pvTimeStart.dismiss()
            val sDate = Calendar.getInstance()
            sDate.time = date
            // A fresh end picker is made on each start selection, bounded from the picked start
            // date to the same upper limit as the start picker.
            pvTimeEnd =
                TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {
                        findViewById<TextView>(R.id.tvEndTime).text = getTime(date)
                        eTime = getTime(date)
                        pvTimeEnd?.dismiss()
                        // Only choosing an end date reloads the list; picking a start date alone
                        // sets sTime without fetching.
                        getBonusKjLists(sTime, eTime, pid, bid, iType, "")
                    }
                }).setRangDate(sDate, endDate)
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .build()
        }).setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }


    /**
     * A new formatter is made on each call, and yyyy-MM-dd gives the fixed-width strings that the
     * comparison in the start picker depends on.
     */
    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
