package com.selretro.shijun.activity

import android.annotation.SuppressLint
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
import com.bigkoo.pickerview.view.TimePickerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.BonusApprovalAdapter
import com.selretro.shijun.bean.BonusApprovalEntity
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_approval_price.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * 奖金审批
 */
class
BonusApprovalActivity : BaseAppActivity() {
    private lateinit var mBonusApprovalAdapter: BonusApprovalAdapter//奖金审批列表
    val mWorkModel = WorkModel()//工作model
    val mHomeModel = HomeModel()//首页model
    private var list = mutableListOf<BonusApprovalEntity.DataBean>()//奖金审批列表
    override fun initStatusBar() { statusBarColorForImageView() }
    override fun initView(): Int { return R.layout.activity_approval_price }
    @SuppressLint("SetTextI18n")
    override fun bindEvent(savedInstanceState: Bundle?) {
        tvTitle.text = "奖金审批"//标题
        ivReturn.setOnClickListener { ActivityStackManager.instances.finish(this) }
        tvStarTime.setOnClickListener {
            val selectedDate = Calendar.getInstance()//系统当前时间
            // This sets year, month and day to their current values, leaving the time of day
            // unchanged, so the picker opens on today.
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))//设置为系统当前时间
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }
        tvEndTime.setOnClickListener {
            pvTimeEnd?.show()
        }
        tvProject.setOnClickListener { getProjectName() }//工程名称
        // Tapping the team field loads the teams of the selected project.
        tvBanzu.setOnClickListener {
            // Team lists are fetched per project, so a project must be chosen first.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }
        tvSearch.setOnClickListener {
            val etSearch = findViewById<EditText>(R.id.etSearch)
            val search = etSearch.text.toString()
            // Only the search button sends the typed name; all other reloads keep the current
            // date, project, team and status filters.
            getBonusListes(sTime, eTime, pid, bid, iType, search)
        }
        mBonusApprovalAdapter = BonusApprovalAdapter(mContext, mutableListOf(), R.layout.adapter_bonus_approval).apply {
            setOnItemBtnClickListener(object : BonusApprovalAdapter.BtnClickListener {
                override fun onItemAgreeClick(view: View, position: Int) {
                    // Approve and reject send flow_id, while withdraw and the details screen use
                    // id.
                    getBonusSu("${this@apply.getItem(position).flow_id}", position)
                }

                override fun onItemRefuseClick(view: View, position: Int) {
                    getBonusNos("${this@apply.getItem(position).flow_id}", position)
                }

                override fun onItemDeleteClick(view: View, position: Int) {
                    getBonusDel("${this@apply.getItem(position).id}", position)
                }

                override fun onItemClick(view: View, position: Int) {
                    // The position is passed along so the details screen can return it, and the
                    // same row can be removed on return.
                    startActivityForResult(Intent(mContext, BonusApprovalDetailsActivity::class.java).putExtra("id", "${this@apply.getItem(position).id}").putExtra("flow_id", "${this@apply.getItem(position).flow_id}").putExtra("position", position), 11)
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
            })
        }
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mBonusApprovalAdapter
        // A zero change duration stops rows from cross-fading when the adapter data is replaced.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mTabLayouts()//标签
    }
    /** 标签 */
    fun mTabLayouts() {
        val listTabString = ArrayList<String>()
        listTabString.add(" 全部 ")
        listTabString.add("待审批")
        listTabString.add("已通过")
        listTabString.add("已驳回")
        // The listener is registered before the tabs are added, so selecting the first added tab
        // already loads the list.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            // The custom view is cleared when a tab loses selection.
            override fun onTabUnselected(p0: TabLayout.Tab?) { p0?.customView = null }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                // The tab position maps to the status filter: 0 is all (empty string), 1 pending,
                // 2 approved, 3 rejected.
                when (p0?.position) {
                    0 -> {
                        iType = ""
                        getBonusListes(sTime, eTime, pid, bid, iType, "")
                    }
                    1 -> {
                        iType = "1"
                        getBonusListes(sTime, eTime, pid, bid, iType, "")
                    }
                    2 -> {
                        iType = "2"
                        getBonusListes(sTime, eTime, pid, bid, iType, "")
                    }
                    3 -> {
                        iType = "3"
                        getBonusListes(sTime, eTime, pid, bid, iType, "")
                    }
                }
            }
        })
        /*
        * 循环创建标签
        * */
        for (tabName in listTabString) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabName))
        }
        // The "type" extra is used as a tab index, 0 by default. If it points at the tab that is
        // already selected, only onTabReselected runs, and it does nothing.
        mTabLayout.getTabAt(intent.getIntExtra("type", 0))?.select()
    }
    override fun initData() {
    }
    /** 时间选择器 *****************************************************************开始时间**************************************************************/
    var pvTimeEnd: TimePickerView? = null//结束时间
    var iType = "" //（1待审批，2审批通过，3审批拒绝）
    var pid = "" // 工程ID
    var bid = "" //班组ID
    var sTime = "" //开始时间
    var eTime = "" //结束时间
    // Built lazily on the first tap of the start field, after mContext is available.
    private val pvTimeStart: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate.get(Calendar.YEAR)
        val month = endDate.get(Calendar.MONTH)
        val day = endDate.get(Calendar.DAY_OF_MONTH)  //设置系统时间
        // Month 0 is January, because Calendar months are zero-based.
        startDate.set(2016, 0, 1)
        // Calendar months are zero-based, so month + 1 moves the upper bound one month past today;
        // a December value rolls over into January of the next year.
        endDate.set(year, month + 1, day)
        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                val tvStarTime = findViewById<TextView>(R.id.tvStarTime)
                tvStarTime.text = getTime(date)
                sTime = getTime(date)
                if (eTime.isNotEmpty() && eTime < sTime) {
                    eTime = ""
                    tvEndTime.text = ""
                }
                pvTimeStart.dismiss()
                val calendars = Calendar.getInstance()
                calendars.time = date
                // The end picker is rebuilt on every start selection so its earliest date is the
                // chosen start. Until a start is picked, pvTimeEnd stays null and tapping the end
                // field does nothing.
                pvTimeEnd = TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {
                        val tvEndTime = findViewById<TextView>(R.id.tvEndTime)
                        tvEndTime.text = getTime(date)
                        eTime = getTime(date)
                        pvTimeEnd?.dismiss()
                        // The list reloads only after an end date is chosen; picking a start date
                        // alone just stores sTime.
                        getBonusListes(sTime, eTime, pid, bid, iType, "")
                    }
                }).setRangDate(calendars, endDate)
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green)).build()
            }
        })
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green)).build()
    }
    //使用自带的格式化
    fun getTime(date: Date): String { return SimpleDateFormat("yyyy-MM-dd").format(date) }

    /**
     * 获取奖金审批列表
     */
    @SuppressLint("SetTextI18n")
    fun getBonusListes(start: String, end: String, pid: String, bid: String, status: String, name: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusListes(start, end, pid, bid, status, name, object : BaseCallback<BonusApprovalEntity> {
            override fun onSuccess(result: BonusApprovalEntity) {
                cancelLoadingProgress()
                // The search box is cleared after each successful load, so typed text filters only
                // one request; tab and picker reloads always send an empty name.
                findViewById<EditText>(R.id.etSearch).setText("")
                findViewById<TextView>(R.id.tvPrice).text = "合计：${result.data?.money ?: "0.00"}"
                // This replaces the shared list, so later removeAt calls index into the rows that
                // are currently shown.
                list = (result.data?.list as MutableList<BonusApprovalEntity.DataBean>?) ?: mutableListOf()
                mBonusApprovalAdapter.updateData(list)
                mRecyclerView.smoothScrollToPosition(0)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
    /**
     * 审批通过
     */
    fun getBonusSu(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusSu(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // The row is removed locally instead of reloading, so the position must still
                // match the displayed list.
                list.removeAt(position)
                mBonusApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
    /**
     * 审批拒绝
     */
    fun getBonusNos(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusNos(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mBonusApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 奖金撤回
     */
    fun getBonusDel(id: String, position: Int) {
        showLoadingProgress("正在撤回")
        mHomeModel.getBonusDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mBonusApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
    /**
     * 接收详情页面传递过来的值 回调方法
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 11 matches the details screen launch. Result codes 1, 2 and 3 stand for
        // approve, reject and withdraw, and the returned position is used to remove the row here.
        if (resultCode == 1 && requestCode == 11) {
            val id = data?.getStringExtra("id")!!
            getBonusSu(id, data.getIntExtra("position", -100))
        }
        if (resultCode == 2 && requestCode == 11) {
            val id = data?.getStringExtra("id")!!
            getBonusNos(id, data.getIntExtra("position", -100))
        }
        if (resultCode == 3 && requestCode == 11) {
            val id = data?.getStringExtra("id")!!
            getBonusDel(id, data.getIntExtra("position", -100))
        }
    }

    /**
     * 获取工程名称
     */
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // An empty project list shows a toast, and no picker is opened.
                if (result.data?.isEmpty() == false) {
                    val list = mutableListOf<String>()
                    result.data!!.forEach {
                        list.add("${it.title}")
                    }
                    OptionsPickerBuilder(this@BonusApprovalActivity,  object : OnOptionsSelectListener{
                        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                            findViewById<TextView>(R.id.tvProject).text = "${result.data?.get(options1)?.title}"
                            pid = "${result.data?.get(options1)?.id}"

                            // A new project invalidates the previously chosen team, so both its
                            // label and bid are cleared before reloading.
                            findViewById<TextView>(R.id.tvBanzu).text = ""
                            bid = ""
                            getBonusListes(sTime, eTime, pid, bid, iType, "")
                        }
                    }).build<String>().apply {
                        setPicker(list)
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

    /**
     * 获取班组列表
     */
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // An empty team list shows a toast instead of opening the picker.
                if (result.data?.isEmpty() == false) {
                    val list = mutableListOf<String>()
                    result.data!!.forEach {
                        list.add("${it.title}")
                    }
                    OptionsPickerBuilder(this@BonusApprovalActivity,  object : OnOptionsSelectListener{
                        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                            findViewById<TextView>(R.id.tvBanzu).text = "${result.data?.get(options1)?.title}"
                            bid = "${result.data?.get(options1)?.id}"
                            getBonusListes(sTime, eTime, pid, bid, iType, "")
                        }
                    }).build<String>().apply {
                        setPicker(list)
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
}
