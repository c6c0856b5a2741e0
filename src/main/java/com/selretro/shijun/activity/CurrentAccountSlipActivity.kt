/*
 * This Android screen shows a filtered list of payment records with a total, under the title
 * 往来账付款单. The filters are a date range, a project, a team, a status tab and a search text. Each
 * filter choice stores its value in a field (sTime, eTime, pid, bid, iType) and then calls
 * getCurrentAccountFkList, which asks WorkModel for data and puts the list and sum into the
 * adapter and tvPrice. The end-date picker exists only after a start date has been picked, and the
 * team picker needs a project id first. Tapping a row opens a detail screen, and a result code of
 * 1 from it reloads the list with the current filters.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.CurrentAccountSlipAdapter
import com.selretro.shijun.bean.CurrentAccountApplyAnnalEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_current_account_slip.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CurrentAccountSlipActivity : BaseAppActivity() {

    /**
     * Created in bindEvent; every callback that touches it runs after that point.
     */
    private lateinit var mCurrentAccountSlipAdapter: CurrentAccountSlipAdapter

    //日期选择器
    var pvTimeEnd: TimePickerView? = null
    /**
     * Built once, on the first tap of the start field, because the property is lazy.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val now = endDate.get(Calendar.YEAR)
        val ms = endDate.get(Calendar.MONTH)
        val md = endDate.get(Calendar.DAY_OF_MONTH)
        // The range runs from 1 January 2016 to one month after today; for example, 15 March gives
        // 15 April. The Calendar is lenient, so in December ms + 1 rolls over to January of the
        // next year.
        startDate.set(2016, 0, 1)
        endDate.set(now, ms + 1, md)
        TimePickerBuilder(mContext,
                OnTimeSelectListener { date, v ->
                    tvStarTime.text = getTime(date)
                    sTime = getTime(date)
                    // A plain string comparison is enough because yyyy-MM-dd text sorts like the
                    // dates it holds; "2023-05-01" < "2023-06-01". An end date earlier than the
                    // new start is cleared.
                    if (eTime.isNotEmpty() && eTime < sTime) {
                        eTime = ""
                        tvEndTime.text = ""
                    }
                    pvTimeStart.dismiss()
                    val selectedDate = Calendar.getInstance()
                    selectedDate.time = date
                    // A new end picker is built on every start choice, and its range begins at the
                    // chosen start, so the end cannot be earlier than the start.
                    pvTimeEnd = TimePickerBuilder(mContext,
                            OnTimeSelectListener { date, v ->
                                tvEndTime.text = getTime(date)
                                eTime = getTime(date)
                                pvTimeEnd?.dismiss()
                                // Choosing a start date alone does not reload; only this end
                                // choice does.
                                getCurrentAccountFkList(sTime,eTime,pid,bid,iType, "")
                            }).setRangDate(selectedDate, endDate)
                            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                            .build()
                }).setRangDate(startDate, endDate)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green)).build()
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {


    }

    override fun initView() = R.layout.activity_current_account_slip

    val mWorkModel = WorkModel()

    /**
     * The current filter values; all are empty until chosen, and the first tab sets iType back to
     * empty.
     */
    var iType = ""
    var pid = ""
    var bid = ""
    var sTime = ""
    var eTime = ""
    override fun bindEvent(savedInstanceState: Bundle?) {
        tvTitle.text = "往来账付款单"
        ivReturn.setOnClickListener {
            //关闭当前Activity
            ActivityStackManager.getInstances().finish(this)
        }
        tvStarTime.setOnClickListener {
            val currentDate = Calendar.getInstance()
            // The start picker always opens at today, not at the last date chosen.
            currentDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH))
            pvTimeStart.setDate(currentDate)
            pvTimeStart.show()
        }
        tvEndTime.setOnClickListener {
            pvTimeEnd?.show()
        }
        tvProject.setOnClickListener {
            getProjectName()
        }
        tvBanzu.setOnClickListener {
            //先获取工程id然后根据工程id获取班组
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }
        tvSearch.setOnClickListener {
            //获取当前账单详情列表
            val searchName = etSearch.text.toString()
            // Only this call sends the typed text; every other reload passes an empty name.
            getCurrentAccountFkList(sTime,eTime,pid,bid,iType, searchName)
        }

        // The adapter starts empty and is filled by getCurrentAccountFkList.
        mCurrentAccountSlipAdapter = CurrentAccountSlipAdapter(mContext, mutableListOf(), R.layout.adapter_current_account_slip)
        mCurrentAccountSlipAdapter.setOnItemBtnClickListener(object : CurrentAccountSlipAdapter.BtnClickListener {

            override fun onItemAgreeClick(view: View, position: Int) {
                //点击查看详情
                startActivityForResult(Intent(mContext, CurrentAccountSlipDetailsActivity::class.java)
                        .putExtra("id", mCurrentAccountSlipAdapter.getItem(position).id.toString()), 1)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mCurrentAccountSlipAdapter
        // A zero change duration removes the change animation when items are redrawn.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mTabLayouts()

    }

    fun mTabLayouts() {
        val titles = mutableListOf<String>()
        titles.add(" 全部 ")
        titles.add("待付款")
        titles.add("已付款")
        // The listener is attached before any tab is added. TabLayout selects the first tab added
        // to an empty layout, so that first addTab already loads the list with iType "".
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        iType = ""
                        getCurrentAccountFkList(sTime,eTime,pid,bid,iType, "")}
                    1 -> {
                        iType = "0"
                        getCurrentAccountFkList(sTime,eTime,pid,bid,iType, "")}
                    2 ->{
                        iType = "1"
                        getCurrentAccountFkList(sTime,eTime,pid,bid,iType, "")}
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Clears any custom view of the tab being left.
                tab?.customView = null

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        for (tv in titles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tv))
        }
        // If the "type" extra is 0, the tab is already selected and only onTabReselected runs, so
        // there is no second load. An index with no tab gives null, and nothing happens.
        mTabLayout.getTabAt(intent.getIntExtra("type", 0))?.select()
    }


    /**
     * static carries the status from the tabs: "" for the first, "0" for the second, "1" for the
     * third.
     */
    fun getCurrentAccountFkList(start:String,end:String,pid:String,bid:String,static: String, name:String) {
        //获取当前往来账详单列表
        showLoadingProgress("正在获取")
        mWorkModel.getCurrentAccountFkList(start, end, pid, bid, static, name, object : BaseCallback<CurrentAccountApplyAnnalEntity> {
            override fun onSuccess(result: CurrentAccountApplyAnnalEntity) {
                cancelLoadingProgress()
                // A missing data or money value shows 合计：0.00.
                tvPrice.text = "合计：${result.data?.money?:"0.00"}"
                // A null list gives an empty list, so the adapter is cleared instead of keeping
                // stale rows.
                mCurrentAccountSlipAdapter.updateData((result.data?.list as MutableList<CurrentAccountApplyAnnalEntity.DataBean>?) ?: mutableListOf())
                // Scrolls to the top, so a new filter result is shown from its first row.
                mRecyclerView.smoothScrollToPosition(0)

            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result code of 1 from the detail screen triggers a reload with the current
        // filters; a plain back press does not.
        if (requestCode == 1 && resultCode == 1) {
            getCurrentAccountFkList(sTime,eTime,pid,bid,iType, "")
        }
    }


    fun getProjectName() {
        //获取工程资源列表
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A null data field shows the empty-list toast.
                if (result.data?.isNotEmpty() == true) {
                    val options1Items = mutableListOf<String>()
                    // Titles are added in the same order as data, so the picker index options1
                    // maps straight back to the entry whose id is taken.
                    for (items in result.data!!) {
                        options1Items.add(items.title.toString())
                    }
                    val pvProject = OptionsPickerBuilder(this@CurrentAccountSlipActivity,
                            OnOptionsSelectListener { options1, options2, options3, v ->
                                tvProject.text = result.data?.get(options1)?.title.toString()
                                pid = result.data?.get(options1)?.id.toString()
                                // Changing the project clears the team, because a team id comes
                                // from the previous project's list.
                                tvBanzu.text = ""
                                bid = ""
                                getCurrentAccountFkList(sTime,eTime,pid,bid,iType,"")
                            }).build<String>()
                    pvProject.setPicker(options1Items)
                    pvProject.show()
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
        //根据工程id获取班组
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // A null or empty team list shows a toast instead of a picker.
                if (result.data?.isNotEmpty() == true) {

                    val options1Items = mutableListOf<String>()
                    // Same index mapping as the project picker: the position in options1Items
                    // equals the position in result.data.
                    for (items in result.data!!)
                        options1Items.add(items.title.toString())

                    val pvBanZu = OptionsPickerBuilder(this@CurrentAccountSlipActivity,
                            OnOptionsSelectListener { options1, options2, options3, v ->
                                tvBanzu.text = result.data?.get(options1)?.title.toString()
                                bid = result.data?.get(options1)?.id.toString()
                                getCurrentAccountFkList(sTime,eTime,pid,bid,iType, "")
                            }).build<String>()
                    pvBanZu.setPicker(options1Items)
                    pvBanZu.show()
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
     * 格式化年月日
     */
    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // This yyyy-MM-dd form is both shown in the date fields and sent to the list query, and
        // the comparison in the start picker relies on it sorting by date.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

}
