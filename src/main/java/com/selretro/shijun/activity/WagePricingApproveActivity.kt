/*
 * Shows wage pricing approval entries fetched through HomeModel and lets the user filter, open,
 * approve or reject them. The current filters live in activity fields: sTime, eTime, pid, bid and
 * iType. Every filter change calls getWageAPProveList with the full set, which replaces the
 * adapter's data. The status tabs trigger the first load. Approvals and rejections, from a row
 * button or from the details screen, call the matching endpoint and then drop that row from the
 * local list by position. The team picker needs a project first, and choosing a start date builds
 * the end-date picker.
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
import com.selretro.shijun.adapter.WagePricingApprovalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WagePricingEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_wage_pricing_approve.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class WagePricingApproveActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()

    }

    override fun initView(): Int {
        return R.layout.activity_wage_pricing_approve
    }

    /**
     * Stays null until a start date is picked, so tapping the end field before that does nothing;
     * each start selection replaces it with a new picker.
     */
    var pvTimeEnd: TimePickerView? = null
    override fun bindEvent(savedInstanceState: Bundle?) {
        tvTitle.text = "劳务薪酬定价审批"
        ivReturn.setOnClickListener {
            ActivityStackManager.getInstances().finish(this)
        }
        tvStarTime.setOnClickListener {
            val calendar = Calendar.getInstance()
            // Writes back the current year, month and day, so the start picker opens on today.
            calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH]] = calendar[Calendar.DAY_OF_MONTH]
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
            // pid is only set by the project picker, so teams can only be listed for a chosen
            // project.
            if (!TextUtils.isEmpty(pid)) {
                getWorkBanZ(pid)
            } else {
                EasyToast.getDEFAULT().show("请选择工程名称")
            }

        }
        tvSearch.setOnClickListener {
            val str = etSearch.text.toString()
            // The typed text is sent only with this request; the field is cleared on success, and
            // tab, date, project and team reloads send an empty name.
            getWageAPProveList(sTime, eTime, pid, bid, iType, str)
        }
        // Starts empty; rows arrive only through getWageAPProveList's updateData call.
        mWagePricingApprovalAdapter = WagePricingApprovalAdapter(getMContext()!!, ArrayList<WagePricingEntity.DataBean>(), R.layout.adapter_wage_pricing_approval)
        mWagePricingApprovalAdapter.setOnItemBtnClickListener(object : WagePricingApprovalAdapter.BtnClickListener {
            override fun onItemAgreeClick(view: View, positon: Int) {
                // 同意该申请单
                getWageMoneySu("${mWagePricingApprovalAdapter.getItem(positon).flow_id}", positon)
            }

            override fun onItemRefuseClick(view: View, positon: Int) {
                // 拒绝该申请单
                getWageMoneyNos("${mWagePricingApprovalAdapter.getItem(positon).flow_id}", positon)
            }

            override fun onItemClick(view: View, positon: Int) {
                // Request code 11 is matched in onActivityResult, and the details screen answers
                // agree or reject via result codes 1 and 2.
                startActivityForResult(Intent(getMContext(), WagePricingApproveDetailsActivity::class.java)
                        .putExtra("id", "${mWagePricingApprovalAdapter.getItem(positon).id}")
                        .putExtra("flow_id", "${mWagePricingApprovalAdapter.getItem(positon).flow_id}")
                        .putExtra("position", positon)
                        , 11)
                getMContext()!!.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(getMContext()!!)
        mRecyclerView.adapter = mWagePricingApprovalAdapter
        // A zero change duration stops updateData refreshes from running the change animation on
        // rebinding rows.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mTabLayouts()
    }

    /**
     * Status filter sent to the server: "" for all, then "1", "2" and "3" for the second to fourth
     * tabs, in tab order.
     */
    var iType = ""
    /**
     * Local copy of the shown rows; approve and reject remove from it by adapter position, so it
     * must stay in the same order as the adapter.
     */
    private var list: MutableList<WagePricingEntity.DataBean> = mutableListOf()
    fun mTabLayouts() {
        val titles = ArrayList<String>()
        titles.add(" 全部 ")
        titles.add("待审批")
        titles.add("已通过")
        titles.add("已驳回")
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            // Each branch stores the status for later filter reloads and queries with an empty
            // search name.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        iType = ""
                        getWageAPProveList(sTime, eTime, pid, bid, iType, "")
                    }
                    1 -> {
                        iType = "1"
                        getWageAPProveList(sTime, eTime, pid, bid, iType, "")
                    }
                    2 -> {
                        iType = "2"
                        getWageAPProveList(sTime, eTime, pid, bid, iType, "")

                    }
                    3 -> {
                        iType = "3"
                        getWageAPProveList(sTime, eTime, pid, bid, iType, "")
                    }
                }
            }
        })
        for (name in titles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(name))
        }
        // The listener is registered before the tabs are added, so adding the first tab selects it
        // and loads the full list. Selecting the tab named by the "type" extra then reloads with
        // that status. Type 0 only counts as a reselect, which does nothing, and an out-of-range
        // type returns null, so nothing more happens.
        val tab = mTabLayout.getTabAt(intent.getIntExtra("type", 0))
        tab?.select()
    }

    var sTime = ""
    var eTime = ""

    /**
     * Built on first use; its range runs from the first day of 2016 to the same day next month.
     */
    val pvTimeStart: TimePickerView by lazy {
        //时间选择器
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate.get(Calendar.YEAR)
        val month = endDate.get(Calendar.MONTH)
        val day = endDate.get(Calendar.DAY_OF_MONTH)
        startDate[2016, 0] = 1
        // Calendar is lenient, so a day past the end of the next month rolls into the following
        // month instead of failing.
        endDate[year, month + 1] = day
        val distance = TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
            tvStarTime.text = getTime(date)
            sTime = getTime(date)
            // Plain string comparison works because getTime yields zero-padded yyyy-MM-dd, which
            // sorts like the dates; an end date earlier than the new start is cleared.
            if (eTime < sTime) {
                eTime = ""
                tvEndTime.text = ""
            }
            pvTimeStart.dismiss()
            val calendar = Calendar.getInstance()
            calendar.time = date
            // The end picker's range starts at the chosen start date, so an end date before the
            // start cannot be picked; only choosing an end date reloads the list.
            pvTimeEnd = TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
                tvEndTime.text = getTime(date)
                eTime = getTime(date)
                pvTimeEnd?.dismiss()
                getWageAPProveList(sTime, eTime, pid, bid, iType, "")
            })
                    .setRangDate(calendar, endDate)
                    .setCancelColor(ContextCompat.getColor(mContext!!, R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext!!, R.color.color_green))
                    .build()
        })
                .setRangDate(startDate, endDate)
                .setCancelColor(ContextCompat.getColor(mContext!!, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext!!, R.color.color_green))
                .build()
        distance
    }

    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    override fun initData() {

    }

    private lateinit var mWagePricingApprovalAdapter: WagePricingApprovalAdapter
    val mHomeModel = HomeModel()
    /**
     * The status argument is placed first in the model call, ahead of name and the dates, so
     * callers and model differ in argument order.
     */
    fun getWageAPProveList(start: String, end: String, pid: String, bid: String, status: String, name: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getWageAPProveList(status, name, start, end, pid, bid, object : BaseCallback<WagePricingEntity> {
            override fun onSuccess(result: WagePricingEntity) {
                cancelLoadingProgress()
                etSearch.setText("")
                // A null data field becomes an empty list, so the adapter is cleared instead of
                // keeping stale rows.
                list = (result.data as MutableList<WagePricingEntity.DataBean>?) ?: mutableListOf()
                mWagePricingApprovalAdapter.updateData(list)
                mRecyclerView.smoothScrollToPosition(0)
            }

            override fun onError(error: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(error)
            }

        })
    }

    /**
     * On success the row at position is removed from list and pushed to the adapter, so position
     * must still point at the tapped row when the reply arrives.
     */
    fun getWageMoneySu(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mHomeModel.getWageMoneySu(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mWagePricingApprovalAdapter.updateData(list)
            }

            override fun onError(error: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(error)
            }

        })
    }

    /**
     * Mirrors getWageMoneySu but calls the reject endpoint; the same position rule applies.
     */
    fun getWageMoneyNos(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mHomeModel.getWageMoneyNos(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mWagePricingApprovalAdapter.updateData(list)
            }

            override fun onError(error: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(error)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1 means agree and 2 means reject. A missing Intent or "id" extra throws
        // NullPointerException, and the returned position picks the row to remove.
        if (resultCode == 1 && requestCode == 11) {
            // 同意申请单
            getWageMoneySu("${data?.getStringExtra("id") ?: throw  NullPointerException()}", data?.getIntExtra("position", -100)
                    ?: throw  NullPointerException())
        }
        if (resultCode == 2 && requestCode == 11) {
            // 驳回申请单
            getWageMoneyNos("${data?.getStringExtra("id") ?: throw  NullPointerException()}", data?.getIntExtra("position", -100)
                    ?: throw  NullPointerException())
        }
    }

    /**
     * Both are empty until picked; pid gates the team picker, and bid is reset whenever the
     * project changes.
     */
    var pid = ""
    var bid = ""
    val mWorkModel = WorkModel()

    // 获取工程列表
    fun getProjectName() {
        showLoadingProgress("正在获取")
        // Both project and team pickers show a loading dialog that every callback path cancels
        // before any toast or picker appears.
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A null or empty data field only shows a toast.
                if (result.data?.isNotEmpty() == true) {
                    val list: MutableList<String?> = mutableListOf()
                    result.data?.forEach {
                        list.add("${it.title}")
                    }
                    //条件选择器
                    val distance = OptionsPickerBuilder(this@WagePricingApproveActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                        tvProject.text = "${result.data?.get(options1)?.title}"
                        // Changing project clears the team label and bid, so a team from the
                        // previous project is never sent with the new pid.
                        pid = "${result.data?.get(options1)?.id}"
                        tvBanzu.text = ""

                        bid = ""

                        getWageAPProveList(sTime, eTime, pid, bid, iType, "")
                    }).build<String?>()
                    // Labels are added in result.data order, so options1 indexes both the label
                    // list and result.data.
                    distance.setPicker(list)
                    distance.show()
                } else {
                    EasyToast.getDEFAULT().show("工程列表为空")
                }
            }

            override fun onError(error: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(error)
            }

        })
    }

    /**
     * Loads the teams of project id and shows them in a single-column picker; choosing one sets
     * bid and reloads.
     */
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val list: MutableList<String?> = mutableListOf()
                    result.data?.forEach {
                        list.add("${it.title}")
                    }
                    //条件选择器
                    val distance = OptionsPickerBuilder(this@WagePricingApproveActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                        tvBanzu.text = "${result.data?.get(options1)?.title}"
                        bid = "${result.data?.get(options1)?.id}"
                        // Reloads with the new team while keeping the date range, project and
                        // status tab.
                        getWageAPProveList(sTime, eTime, pid, bid, iType, "")
                    }).build<String?>()
                    distance.setPicker(list)
                    distance.show()
                } else {
                    EasyToast.getDEFAULT().show("班组列表为空")
                }
            }

            override fun onError(error: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(error)
            }

        })
    }

}
