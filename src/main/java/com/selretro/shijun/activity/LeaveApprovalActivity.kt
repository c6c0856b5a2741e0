/*
 * Shows leave requests in a filterable list and lets the user approve, reject or delete each one.
 * The filter state (dates, project id, team id, status) is kept in the activity's fields. Every
 * tab, picker and search button writes to that state and then calls getAuditsListes, whose result
 * replaces the list behind the adapter. Approve, reject and delete calls can start from a row
 * button or from the detail screen's result. Each one removes the row at its position from that
 * same list once the server call succeeds. The end-date picker exists only after a start date is
 * picked, because the start picker's callback builds it.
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
import com.selretro.shijun.adapter.LeaveApprovalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.LeaveApprovalEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_approval.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class LeaveApprovalActivity : BaseAppActivity() {

    private lateinit var mLeaveApprovalAdapter: LeaveApprovalAdapter
    /**
     * Null until a start date is chosen, then rebuilt on each start selection so that its lower
     * bound follows the chosen start.
     */
    var pvTimeEnd: TimePickerView? = null
    val mWorkModel: WorkModel = WorkModel()
    val mHomeModel: HomeModel = HomeModel()
    /**
     * Backing list for the adapter, replaced whole by each load; the approve, reject and delete
     * callbacks remove items from it by adapter position, so a position refers to the list as it
     * was when the row was tapped.
     */
    private var list: MutableList<LeaveApprovalEntity.DataBean> = mutableListOf()
    /**
     * Status filter sent to the server: empty for the first tab, otherwise "1", "2" or "3" for
     * tabs 1 to 3.
     */
    var iType: String = ""
    var pid: String = ""
    var bid: String = ""
    /**
     * Dates formatted as yyyy-MM-dd by getTime, or empty until picked.
     */
    var sTime: String = ""
    var eTime: String = ""

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.activity_approval
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        tvTitle.text = "请假审批"
        //点击事件监听
        ivReturn.setOnClickListener {
            ActivityStackManager.instances.finish(this)
        }
        tvStarTime.setOnClickListener {
            val selectedDate = Calendar.getInstance()
            // Sets year, month and day to the values just read from the same calendar, so the
            // start picker opens on today.
            selectedDate[selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH]] = selectedDate[Calendar.DAY_OF_MONTH]
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }
        tvEndTime.setOnClickListener {
            // Does nothing until a start date has been picked, since pvTimeEnd is created in the
            // start picker's callback.
            pvTimeEnd?.show()
        }
        tvProject.setOnClickListener {
            getProjectName()
        }
        tvBanzu.setOnClickListener {
            // Teams are fetched per project, so a project id must be chosen first.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }
        tvSearch.setOnClickListener {
            val etSearch = findViewById<EditText>(R.id.etSearch)
            val name = etSearch.text.toString()
            // Sends the current filter fields plus the typed name; the name is not stored, and the
            // box is cleared when the load succeeds, so later reloads from tabs and pickers send
            // an empty name.
            getAuditsListes(sTime, eTime, pid, bid, iType, name)
        }
        val mList = mutableListOf<LeaveApprovalEntity.DataBean>()
        mLeaveApprovalAdapter = LeaveApprovalAdapter(mContext, mList, R.layout.adapter_leave_approval)
        mLeaveApprovalAdapter.setOnItemBtnClickListener(object : LeaveApprovalAdapter.BtnClickListener {
            override fun onItemAgreeClick(view: View, position: Int) {
                // Approve and reject send the row's flow_id, while delete sends its id.
                getAuditsSu(mLeaveApprovalAdapter.getItem(position).flow_id.toString(), position)
            }

            override fun onItemRefuseClick(view: View, position: Int) {
                getAuditsNos(mLeaveApprovalAdapter.getItem(position).flow_id.toString(), position)
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                getAuditsDel(mLeaveApprovalAdapter.getItem(position).id.toString(), position)
            }

            override fun onItemClick(view: View, position: Int) {
                // Request code 0x07 is matched in onActivityResult; the position goes to the
                // detail screen and comes back so that the row can be removed from list.
                startActivityForResult(Intent(mContext, LeaveApprovalDetailsActivity::class.java)
                        .putExtra("id", mLeaveApprovalAdapter.getItem(position).id.toString())
                        .putExtra("flow_id", mLeaveApprovalAdapter.getItem(position).flow_id.toString())
                        .putExtra("position", position), 0x07)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mLeaveApprovalAdapter
        // A zero change duration stops the item-change animation when updateData refreshes rows.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mTabLayouts()
    }

    //设置请假审批的状态
    fun mTabLayouts() {
        // The selection listener is registered before the tabs are added, so the first load comes
        // from tab selection, because initData does nothing.
        val tablayoutlist = mutableListOf<String>()
        tablayoutlist.add(" 全部 ")
        tablayoutlist.add("待审批")
        tablayoutlist.add("已通过")
        tablayoutlist.add("已驳回")
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Clears any custom view on the tab being left.
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Each branch stores the tab's status in iType before loading, so later picker
                // reloads keep the same status filter.
                when (tab?.position) {
                    0 -> {
                        iType = ""
                        getAuditsListes(sTime, eTime, pid, bid, iType, "")
                    }
                    1 -> {
                        iType = "1"
                        getAuditsListes(sTime, eTime, pid, bid, iType, "")
                    }
                    2 -> {
                        iType = "2"
                        getAuditsListes(sTime, eTime, pid, bid, iType, "")
                    }
                    3 -> {
                        iType = "3"
                        getAuditsListes(sTime, eTime, pid, bid, iType, "")
                    }
                }
            }
        })
        tablayoutlist.forEach {
            mTabLayout.addTab(mTabLayout.newTab().setText(it))
        }
        // Picks the starting tab from the "type" extra, default 0. Adding the first tab already
        // selects it and loads all records; selecting another index fires onTabSelected again with
        // that status.
        mTabLayout.getTabAt(intent.getIntExtra("type", 0))?.select()
    }

    /**
     * 接口
     * 请假审批的
     */
    fun getAuditsListes(start: String, end: String, pid: String, bid: String, status: String, name: String) {
        showLoadingProgress("正在获取")
        // A successful load replaces list and scrolls to the top; a failure keeps the previous
        // rows and shows the server message.
        mWorkModel.getAuditsListes(start, end, pid, bid, status, name, object : BaseCallback<LeaveApprovalEntity> {
            override fun onSuccess(result: LeaveApprovalEntity) {
                cancelLoadingProgress()
                etSearch.setText("")
                // A null data field becomes an empty list, so the adapter is cleared rather than
                // left unchanged.
                list = (result.data as MutableList<LeaveApprovalEntity.DataBean>?) ?: mutableListOf()
                mLeaveApprovalAdapter.updateData(list)
                mRecyclerView.smoothScrollToPosition(0)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 接口
     * 请假审批的状态修改
     */
    fun getAuditsSu(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mWorkModel.getAuditsSu(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Drops the item locally at the tapped position instead of reloading the list from
                // the server.
                list.removeAt(position)
                mLeaveApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 接口
     * 请假审批的状态修改
     */
    fun getAuditsNos(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mWorkModel.getAuditsNos(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mLeaveApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }


    /**
     * 接口
     * 请假审批的删除
     */
    fun getAuditsDel(id: String, position: Int) {
        showLoadingProgress("正在删除")
        // Delete goes through HomeModel, while approve and reject go through WorkModel.
        mHomeModel.getAuditsDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mLeaveApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes 1, 2 and 3 from the detail screen map to approve, reject and delete; each
        // reads the id and position extras that screen puts back.
        if (resultCode == 1 && requestCode == 0x07) {
            val mId = data!!.getStringExtra("id")!!
            val position = data.getIntExtra("position", -100)
            getAuditsSu(mId, position)
        }
        if (resultCode == 2 && requestCode == 0x07) {
            val mId = data!!.getStringExtra("id")!!
            val position = data.getIntExtra("position", -100)
            getAuditsNos(mId, position)
        }
        if (resultCode == 3 && requestCode == 0x07) {
            val mId = data!!.getStringExtra("id")!!
            val position = data.getIntExtra("position", -100)
            getAuditsDel(mId, position)
        }
    }

    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A null or empty list only shows a toast.
                if (result.data?.isNotEmpty() == true) {
                    val aList = mutableListOf<String>()
                    // Picker rows are the titles in server order, so options1 indexes result.data
                    // directly.
                    result.data!!.forEach {
                        aList.add(it.title.toString())
                    }
                    val build: OptionsPickerView<String> = OptionsPickerBuilder(this@LeaveApprovalActivity, OnOptionsSelectListener { options1: Int, _: Int, _: Int, _: View? ->
                        findViewById<TextView>(R.id.tvProject).text = result.data?.get(options1)?.title.toString()
                        pid = result.data?.get(options1)?.id.toString()

                        // Changing the project clears the team text and bid, because teams are
                        // listed per project, and then reloads with the new project.
                        findViewById<TextView>(R.id.tvBanzu).text = ""
                        bid = ""

                        getAuditsListes(sTime, eTime, pid, bid, iType, "")

                    }).build()
                    build.setPicker(aList)
                    build.show()
                } else {
                    EasyToast.DEFAULT.show("工程列表为空")
                }
            }
        })
    }

    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val aList = mutableListOf<String>()
                    result.data!!.forEach {
                        aList.add(it.title.toString())
                    }
                    val build: OptionsPickerView<String> = OptionsPickerBuilder(this@LeaveApprovalActivity, OnOptionsSelectListener { options1: Int, _: Int, _: Int, _: View? ->
                        findViewById<TextView>(R.id.tvBanzu).text = result.data?.get(options1)?.title.toString()
                        // Stores the chosen team id and reloads with both the project and team
                        // filters.
                        bid = result.data?.get(options1)?.id.toString()
                        getAuditsListes(sTime, eTime, pid, bid, iType, "")
                    }).build()
                    build.setPicker(aList)
                    build.show()
                } else {
                    EasyToast.DEFAULT.show("班组列表为空")
                }
            }
        })
    }


    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        // Zero-padded year-month-day strings compare in the same order as the dates they stand
        // for, which the start/end check relies on.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    private val pvTimeStart: TimePickerView by lazy {
        //时间选择器
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year: Int = endDate[Calendar.YEAR]
        val month: Int = endDate[Calendar.MONTH]
        val day: Int = endDate[Calendar.DATE]
        // Month index 0 is January, because Calendar months are zero-based.
        startDate[2016, 0] = 1
        // month + 1 puts the upper bound one month ahead; with the default lenient Calendar,
        // December's index 11 becomes 12 and rolls over to January of the next year.
        endDate[year, month + 1] = day
        TimePickerBuilder(mContext, OnTimeSelectListener { date, _ ->
            tvStarTime.text = getTime(date)
            sTime = getTime(date)
            // String comparison works on zero-padded yyyy-MM-dd: "-09-30" sorts before "-10-01"
            // because '0' < '1' at the month's first digit. A start after the current end clears
            // the end so the pair stays in order.
            if (eTime.isNotEmpty() && eTime < sTime) {
                eTime = ""
                tvEndTime.text = ""
            }
            pvTimeStart.dismiss()

            val calendar = Calendar.getInstance()
            calendar.time = date

            // A new end picker is built each time, ranging from the chosen start date to endDate;
            // picking an end date triggers a reload, while picking only a start does not.
            pvTimeEnd = TimePickerBuilder(mContext, OnTimeSelectListener { date1: Date?, _: View? ->
                tvEndTime.text = getTime(date1!!)
                eTime = getTime(date1)
                pvTimeEnd?.dismiss()
                // Reloads with both dates set, keeping the current project, team and status
                // filters.
                getAuditsListes(sTime, eTime, pid, bid, iType, "")
            })
                    .setRangDate(calendar, endDate) //起始终止年月日设定
                    .setCancelColor(ContextCompat.getColor(mContext,R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext,R.color.color_green))
                    .build()

        })
                .setRangDate(startDate, endDate) //起始终止年月日设定
                .setCancelColor(ContextCompat.getColor(mContext,R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext,R.color.color_green))
                .build()

    }
}
