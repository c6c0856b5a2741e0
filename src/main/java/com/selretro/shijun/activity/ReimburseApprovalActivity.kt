/*
 * Shows the reimbursement approval list and lets the user filter it and act on each entry. The
 * filter state lives in fields: status in iType, project in pid, team in bid, and the date range
 * in sTime and eTime. Each filter control updates its own field and then calls getClaimListes with
 * all of them, which replaces the adapter's data and the shown total. Approve, reject and delete
 * run from a row's buttons or from the detail screen's result, and on success they remove that row
 * by position from list. The first load comes from selecting a tab, so the tab listener must be
 * attached before the tabs are added.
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
import com.selretro.shijun.adapter.ReimburseApprovalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.ReimburseApprovalEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_approval_price.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ReimburseApprovalActivity : BaseAppActivity() {

    private lateinit var mReimburseApprovalAdapter: ReimburseApprovalAdapter
    /**
     * Built only after a start date is picked, with its range starting at that date. Until then it
     * is null, so tapping the end field does nothing.
     */
    var pvTimeEnd: TimePickerView? = null
    val mWorkModel = WorkModel()
    val mHomeModel = HomeModel()
    /**
     * Holds the rows from the last list response. Approve, reject and delete remove from it by
     * adapter position and push it back to the adapter, so both must list the same rows in the
     * same order.
     */
    private var list = mutableListOf<ReimburseApprovalEntity.DataBean>()
    /**
     * Status filter sent to getClaimListes. It is empty for the first tab and "1", "2" or "3" for
     * the others, as set in mTabLayouts.
     */
    var iType = ""
    /**
     * Selected project id. It stays empty until a project is picked, and the team picker will not
     * open while it is empty.
     */
    var pid = ""
    /**
     * Selected team id. It is cleared whenever a new project is chosen, because teams are loaded
     * per project.
     */
    var bid = ""
    /**
     * Date filter as a yyyy-MM-dd string from getTime, left empty when no date is chosen.
     */
    var sTime = ""
    var eTime = ""

    override fun initView(): Int {
        return R.layout.activity_approval_price
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        tvTitle.text = "报销审批"
        ivReturn.setOnClickListener { ActivityStackManager.instances.finish(this) }

        tvStarTime.setOnClickListener {
            val nousStartDate = Calendar.getInstance()
            // Resets year, month and day to today's values, so the start picker opens on today
            // each time rather than on the previous pick.
            nousStartDate.set(
                nousStartDate.get(Calendar.YEAR),
                nousStartDate.get(Calendar.MONTH),
                nousStartDate.get(Calendar.DAY_OF_MONTH)
            )
            pvTimeStart.setDate(nousStartDate)
            pvTimeStart.show()
        }

        tvEndTime.setOnClickListener { pvTimeEnd?.show() }

        tvProject.setOnClickListener {
            getProjectName()
        }

        tvBanzu.setOnClickListener {
            // Teams are fetched per project, so a project is required before the team picker can
            // open.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
                return@setOnClickListener
            }
            getWorkBanZ(pid)
        }

        tvSearch.setOnClickListener {
            // The search text applies only to this request. getClaimListes clears the field on
            // success, and every other filter path passes an empty name.
            val s = etSearch.text.toString()
            getClaimListes(sTime, eTime, pid, bid, iType, s)
        }

        val list = mutableListOf<ReimburseApprovalEntity.DataBean>()
        mReimburseApprovalAdapter =
            ReimburseApprovalAdapter(mContext, list, R.layout.adapter_reimburse_approval)
        mReimburseApprovalAdapter.setOnItemBtnClickListener(object : ReimburseApprovalAdapter.BtnClickListener {
            override fun onItemAgreeClick(view: View, position: Int) {
                val itemData = mReimburseApprovalAdapter.getItem(position)
                // Approval and rejection are keyed by flow_id, while delete below uses the record
                // id.
                getClaimSu(itemData.flow_id.toString(), position)
            }

            override fun onItemRefuseClick(view: View, position: Int) {
                val itemData = mReimburseApprovalAdapter.getItem(position)
                getClaimNos(itemData.flow_id.toString(), position)
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                val itemData = mReimburseApprovalAdapter.getItem(position)
                getClaimDel(itemData.id.toString(), position)
            }

            override fun onItemClick(view: View, position: Int) {
                val itemData = mReimburseApprovalAdapter.getItem(position)
                // Request code 10 and the position extra let onActivityResult act on the same row
                // when the detail screen returns.
                startActivityForResult(Intent(
                    mContext,
                    ReimburseApprovalDetailsActivity::class.java
                ).putExtra("id", itemData.id.toString())
                    .putExtra("flow_id", itemData.flow_id.toString())
                    .putExtra("position", position), 10)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

            }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mReimburseApprovalAdapter
        val itemAnimator = mRecyclerView.itemAnimator
        // A change duration of 0 makes rows changed through updateData redraw without the default
        // cross-fade.
        itemAnimator?.changeDuration = 0
        mTabLayouts()
    }

    fun mTabLayouts() {
        val tablayoutData = mutableListOf<String>()
        // The order of these titles fixes the tab positions that onTabSelected maps to iType
        // values.
        tablayoutData.add(" 全部 ")
        tablayoutData.add("待审批")
        tablayoutData.add("已通过")
        tablayoutData.add("已驳回")

        // This listener must be registered before the tabs are added. Adding the first tab to an
        // empty TabLayout selects it, which runs onTabSelected for position 0 and triggers the
        // first load.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tapping the current tab again does not reload.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        iType = ""
                        getClaimListes(sTime, eTime, pid, bid, iType, "")
                    }
                    1 -> {
                        iType = "1"
                        getClaimListes(sTime, eTime, pid, bid, iType, "")
                    }
                    2 -> {
                        iType = "2"
                        getClaimListes(sTime, eTime, pid, bid, iType, "")
                    }
                    3 -> {
                        iType = "3"
                        getClaimListes(sTime, eTime, pid, bid, iType, "")
                    }
                }
            }
        })

        for (s in tablayoutData) {
            mTabLayout.addTab(mTabLayout.newTab().setText(s))
        }
        // The "type" extra picks the starting tab and defaults to 0. For example, 2 moves the
        // selection from tab 0 to tab 2, so iType becomes "2" and a second load runs. A value of 0
        // hits the tab already selected and causes no extra load.
        val intExtra = intent.getIntExtra("type", 0)
        mTabLayout.getTabAt(intExtra)?.select()
    }

    /**
     * 报销审批列表 按照时间来筛选
     */
    fun getClaimListes(
        start: String,
        end: String,
        pid: String,
        bid: String,
        status: String,
        name: String
    ) {
        showLoadingProgress("正在获取")
        // The model takes the same values in a different order: status, name, start, end, pid,
        // bid.
        mWorkModel.getClaimListes(status, name, start, end, pid, bid,
            object : BaseCallback<ReimburseApprovalEntity> {
                override fun onSuccess(result: ReimburseApprovalEntity) {
                    cancelLoadingProgress()
                    // Clearing the field means later reloads from tabs, pickers or dates send no
                    // name filter.
                    etSearch.setText("")
                    // Shows the server's total, or "0.00" when data or money is missing.
                    tvPrice.text = "合计：" + (result.data?.money ?: "0.00")
                    // A missing list becomes an empty one, so the adapter is cleared rather than
                    // keeping the old rows.
                    list = (result.data?.list as MutableList<ReimburseApprovalEntity.DataBean>?) ?: mutableListOf()
                    mReimburseApprovalAdapter.updateData(list)
                    // Scrolls back to the top so the refreshed list is seen from its first row.
                    mRecyclerView.smoothScrollToPosition(0)
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    fun getClaimSu(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mWorkModel.getClaimSu(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // The row is removed only after the server reports success. On error the row stays
                // and the message is shown as a toast.
                list.removeAt(position)
                mReimburseApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }


    /**
     * Works like getClaimSu but calls the rejection endpoint. On success the row at position is
     * dropped from list.
     */
    fun getClaimNos(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mWorkModel.getClaimNos(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mReimburseApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }


    /**
     * 撤回、删除
     */
    fun getClaimDel(id: String, position: Int) {
        // Uses HomeModel rather than WorkModel, and on success drops the row the same way as
        // approve and reject.
        showLoadingProgress("正在撤回")
        mHomeModel.getClaimDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mReimburseApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //判断是否是同意
        if (resultCode == 1 && requestCode == 10) {
            val id = data?.getStringExtra("id") ?: throw NullPointerException()
            val position = data!!.getIntExtra("position", -100)
            getClaimSu(id, position)
        }

        //判断是否是驳回
        if (resultCode == 2 && requestCode == 10) {
            val id = data?.getStringExtra("id") ?: throw NullPointerException()
            val position = data!!.getIntExtra("position", -100)
            getClaimNos(id, position)
        }

        //判断是否是删除
        if (resultCode == 3 && requestCode == 10) {
            val id = data?.getStringExtra("id") ?: throw NullPointerException()
            val position = data!!.getIntExtra("position", -100)
            getClaimDel(id, position)
        }
    }


    /**
     * 获取工程项目下的班组
     */
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                val data = result.data ?: throw NullPointerException()
                // An empty team list shows a toast and opens no picker.
                if (data.isNotEmpty()) {
                    val fenL = mutableListOf<String>()
                    result.data?.forEach {
                        // The picker lists titles in the same order as result.data, so the
                        // selected index options1 reads the matching team below.
                        fenL.add("${it.title}")
                    }


                    val pvOptions = OptionsPickerBuilder(
                        this@ReimburseApprovalActivity,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            //返回的分别是三个级别的选中位置
                            tvBanzu.text = "${result.data?.get(options1)?.title}"
                            // Choosing a team stores its id and reloads with the current status,
                            // project and dates.
                            bid = "${result.data?.get(options1)?.id}"
                            getClaimListes(sTime, eTime, pid, bid, iType, "")
                        }
                    )
                        .build<String>()
                    pvOptions.setPicker(fenL)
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

    fun getProjectName() {
        showLoadingProgress("正在获取")
        // 获取奖金项目列表
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // Uses the bonus project list as the source of project names.
                val data = result.data ?: throw NullPointerException()
                if (data.isNotEmpty()) {
                    val fenL = mutableListOf<String>()
                    result.data?.forEach {
                        // Titles are listed in the same order as result.data, so options1 indexes
                        // the matching project.
                        fenL.add("${it.title}")
                    }
                    val pvOptions = OptionsPickerBuilder(
                        this@ReimburseApprovalActivity,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            //返回的分别是三个级别的选中位置
                            tvProject.text = "${result.data?.get(options1)?.title}"
                            pid = "${result.data?.get(options1)?.id}"
                            // The earlier team belongs to the old project, so both its label and
                            // bid are cleared before reloading.
                            tvBanzu.text = ""
                            bid = ""
                            getClaimListes(sTime, eTime, pid, bid, iType, "")
                        }
                    ).build<String>()
                    pvOptions.setPicker(fenL)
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

    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // Zero-padded yyyy-MM-dd strings sort in the same order as the dates, which the start
        // picker relies on when it compares sTime and eTime as strings.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * The picker is built lazily on the first tap of the start field, with a range from 2016 to
     * endDate.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so this is 1 January 2016.
        startDate.set(2016, 0, 1)
        // Adding 1 to MONTH puts the upper bound one month after today. For example, a December
        // value of 11 becomes 12, which Calendar's lenient set rolls into month 0 of the next
        // year.
        endDate.set(
            selectedDate.get(Calendar.YEAR),
            selectedDate.get(Calendar.MONTH) + 1,
            selectedDate.get(Calendar.DAY_OF_MONTH)
        )
        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                tvStarTime.text = getTime(date!!)
                sTime = getTime(date)
                // An end date earlier than the new start is cleared. For example, an end ending in
                // 03-05 sorts below a start ending in 03-10, so the end is reset.
                if (eTime.isNotEmpty() && eTime < sTime) {
                    eTime = ""
                    tvEndTime.text = ""
                }
                pvTimeStart.dismiss()
                val s = Calendar.getInstance()
                s.time = date
                // A new end picker is built on every start pick, with its range starting at the
                // chosen start so the end cannot come before it. Picking a start alone does not
                // reload.
                pvTimeEnd = TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        tvEndTime.text = getTime(date!!)
                        eTime = getTime(date)
                        pvTimeEnd?.dismiss()
                        // The list reloads only once an end date is chosen, using the start chosen
                        // just before it.
                        getClaimListes(sTime, eTime, pid, bid, iType, "")
                    }
                }).setRangDate(s, endDate).setCancelColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_green
                    )
                ).setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green)).build()
            }
        }).setRangDate(startDate, endDate).setCancelColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_green
            )
        ).setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green)).build()
    }

}
