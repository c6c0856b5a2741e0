/*
 * Shows a screen that lists entry approval records from WorkModel, filtered by a date range, a
 * project id, a team id (bid), a status tab and a name search, and lets each row be approved,
 * rejected, enabled, disabled, deleted, edited or opened in detail. The fields sTime, eTime, pid,
 * bid and iType hold the current filters, and every reload reads all five from them. The field
 * list mirrors the adapter's rows, and approve, reject and delete remove a row from it by position
 * before pushing it back to the adapter. The detail screen opened with request code 6 sends its
 * choice back as a result code, which onActivityResult turns into the same action calls. Some
 * filters depend on order: the end-date picker exists only after a start date is chosen, and the
 * team picker needs a project first.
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
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.EntryApprovalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EntryApprovalEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.dialog.EntrySalaryDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_approval.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class EntryApprovalActivity : BaseAppActivity() {
    private lateinit var mEntryApprovalAdapter: EntryApprovalAdapter
    private var mEntrySalaryDialog: EntrySalaryDialog? = null
    var pvTimeEnd: TimePickerView? = null
    val mWorkModel = WorkModel()
    /**
     * Rows from the last successful query, in adapter order; replaced on each load and shrunk by
     * position after approve, reject or delete, so positions stay valid only while this list and
     * the adapter hold the same rows.
     */
    private var list: MutableList<EntryApprovalEntity.DataBean> = ArrayList()
    /**
     * Status filter sent with every query: "" for all tabs, or "1", "2", "3" for the other tabs;
     * pid and bid are project and team ids, empty when none is picked; sTime and eTime are
     * yyyy-MM-dd strings, empty when unset.
     */
    var iType = ""
    var pid = ""
    var bid = ""
    var sTime = ""
    var eTime = ""
    /**
     * Built on first use. Its range runs from 2016-01-01 to today's day one month ahead, because
     * Calendar months are zero-based and month + 1 is the next month; e.g. today March 10 gives
     * April 10, and a December date rolls into January of the next year through Calendar's lenient
     * set.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate.get(Calendar.YEAR)
        val month = endDate.get(Calendar.MONTH)
        val day = endDate.get(Calendar.DATE)
        startDate[2016, 0] = 1
        endDate[year, month + 1] = day
        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {
                tvStarTime.text = getTime(date)
                sTime = getTime(date)
                // A plain string comparison works because yyyy-MM-dd text sorts in date order,
                // e.g. "2023-05-01" < "2023-05-20"; an end date now earlier than the new start is
                // cleared.
                if (eTime.isNotEmpty() && eTime < sTime) {
                    eTime = ""
                    tvEndTime.text = ""
                }
                pvTimeStart.dismiss()
                val sDate = Calendar.getInstance()
                sDate.time = date
                // The end picker is rebuilt on every start pick, with the chosen start as its
                // lower bound; until then pvTimeEnd is null and tapping tvEndTime does nothing.
                pvTimeEnd = TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View) {
                        tvEndTime.text = getTime(date)
                        eTime = getTime(date)
                        pvTimeEnd?.dismiss()
                        // Only picking an end date reloads the list; picking just a start date
                        // changes sTime without a query.
                        getEntryListes(sTime, eTime, pid, bid, iType, "")
                    }
                }).setRangDate(sDate, endDate).setCancelColor(ContextCompat.getColor(mContext, R.color.color_green)).setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green)).build()
            }
        }).setRangDate(startDate, endDate).setCancelColor(ContextCompat.getColor(mContext, R.color.color_green)).setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green)).build()
    }


    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_approval
    }

    override fun initData() {
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        tvTitle.text = "入职审批"
        ivReturn.setOnClickListener {
            ActivityStackManager.instances.finish(this)
        }
        tvStarTime.setOnClickListener {
            val selectedDate = Calendar.getInstance()
            // Sets the calendar to its own year, month and day, so the picker opens on today.
            selectedDate[selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH]] = selectedDate[Calendar.DATE]
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }
        tvEndTime.setOnClickListener {
            pvTimeEnd?.show()
        }
        tvProject.setOnClickListener {
            this.getProjectName()
        }
        tvBanzu.setOnClickListener {
            // Teams are fetched per project, so a project id must be picked first.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                this.getWorkBanZ(pid)
            }
        }
        tvSearch.setOnClickListener {
            val s = etSearch.text.toString()
            // The search text goes in as the name filter while the other filters stay; the box is
            // cleared once the load succeeds.
            getEntryListes(sTime, eTime, pid, bid, iType, s)
        }
        // Starts empty; the first tab selection in mTabLayouts fills it.
        mEntryApprovalAdapter = EntryApprovalAdapter(mContext, arrayListOf(), R.layout.adapter_entry_approval)
        mEntryApprovalAdapter.setOnItemBtnClickListener(object : EntryApprovalAdapter.BtnClickListener {
            override fun onItemAgreeClick(view: View, position: Int) {
                // Approve and reject send the row's flow_id, while edit, disable, enable and
                // delete send its id.
                getEntrySu(mEntryApprovalAdapter.getItem(position).flow_id.toString(), position)
            }

            override fun onItemRejectClick(view: View, position: Int) {
                getEntryNos(mEntryApprovalAdapter.getItem(position).flow_id.toString(), position)
            }

            override fun onItemEditClick(view: View, position: Int) {
                startActivity(Intent(mContext, EntryApprovalEditActivity::class.java).putExtra("id", mEntryApprovalAdapter.getItem(position).id.toString()))
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

            override fun onItemStopClick(view: View, position: Int) {
                getEntryJin(mEntryApprovalAdapter.getItem(position).id.toString())
            }

            override fun onItemStartClick(view: View, position: Int) {
                getEntryQi(mEntryApprovalAdapter.getItem(position).id.toString())
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                getEntryDel(mEntryApprovalAdapter.getItem(position).id.toString(), position)
            }

            override fun onItemClick(view: View, position: Int) {
                // Request code 6 ties the detail screen's result codes to onActivityResult; the
                // position extra comes back so the row can be removed after the action.
                startActivityForResult(Intent(mContext, EntryApprovalDetailsActivity::class.java)
                        .putExtra("id", mEntryApprovalAdapter.getItem(position).id.toString())
                        .putExtra("flow_id", mEntryApprovalAdapter.getItem(position).flow_id.toString())
                        .putExtra("wage", mEntryApprovalAdapter.getItem(position).wage.toString())
                        .putExtra("jiaban", mEntryApprovalAdapter.getItem(position).jiaban.toString())
                        .putExtra("position", position), 6)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = this.mEntryApprovalAdapter

        // A zero change duration turns off the item change animation when rows are replaced.
        mRecyclerView.itemAnimator?.changeDuration = 0
        this.mTabLayouts()
    }

    /**
     * 审批状态标签
     */
    fun mTabLayouts() {
        // The four labels are added in this order, so the tab index equals the position used in
        // onTabSelected below.
        val tabList: MutableList<String> = ArrayList()
        tabList.add(" 全部 ")
        tabList.add("待审批")
        tabList.add("已通过")
        tabList.add("已驳回")
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Each tab stores its status code in iType before reloading, so later reloads from
                // the pickers or the search keep the chosen tab.
                when (tab?.position) {
                    0 -> {
                        this@EntryApprovalActivity.iType = ""
                        getEntryListes(sTime, eTime, pid, bid, iType, "")
                    }
                    1 -> {
                        this@EntryApprovalActivity.iType = "1"
                        getEntryListes(sTime, eTime, pid, bid, iType, "")
                    }
                    2 -> {
                        this@EntryApprovalActivity.iType = "2"
                        getEntryListes(sTime, eTime, pid, bid, iType, "")
                    }
                    3 -> {
                        this@EntryApprovalActivity.iType = "3"
                        getEntryListes(sTime, eTime, pid, bid, iType, "")
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Clears any custom view on the tab being left.
                tab?.customView = null
            }

            // Reselecting the current tab does not reload.
            override fun onTabReselected(tab: TabLayout.Tab?) {


            }
        })
        for (i in tabList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(i))
        }
        // The listener is registered before the tabs are added, so adding the first tab already
        // selects it and loads with iType "". The "type" extra (default 0) then picks the starting
        // tab. Index 0 counts as a reselect and does nothing; another index triggers a second
        // load.
        mTabLayout.getTabAt(intent.getIntExtra("type", 0))?.select()//选中菜单
    }

    /**
     * 入职列表
     */
    fun getEntryListes(start: String, end: String, pid: String, bid: String, iType: String, name: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getEntryListes(start, end, pid, bid, iType, name, object : BaseCallback<EntryApprovalEntity> {
            override fun onSuccess(result: EntryApprovalEntity) {
                cancelLoadingProgress()
                etSearch.setText("")
                // Null data becomes an empty list, so the adapter is cleared rather than left with
                // old rows.
                list = (result.data as MutableList<EntryApprovalEntity.DataBean>?) ?: mutableListOf()
                mEntryApprovalAdapter.updateData(list)
                // Returns to the top, since a new filter replaces the whole list.
                mRecyclerView.smoothScrollToPosition(0)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }
        })
    }

    /**
     * 弹出 输入薪资
     */
    fun showVersionDialog(id: String, position: Int) {
        // Created once and reused on later calls.
        if (mEntrySalaryDialog == null) {
            mEntrySalaryDialog = EntrySalaryDialog(mContext)
        }
        if (mEntrySalaryDialog != null) {
            // The dialog is prefilled with the row's current wage and jiaban. Confirming saves the
            // two entered values through getEntryUpd, which then approves the same row.
            mEntrySalaryDialog!!.showView(mEntryApprovalAdapter.getItem(position).wage.toString(), mEntryApprovalAdapter.getItem(position).jiaban.toString(), object : EntrySalaryDialog.DialogEvent {
                override fun onStart(daySh: String, jbSh: String) {
                    getEntryUpd(id, daySh, jbSh, position)
                }

                override fun onCancel() {
                }


            })
        }
    }

    /**
     * 修改入职薪资
     */
    fun getEntryUpd(id: String, daySh: String, jbSh: String, position: Int) {
        showLoadingProgress("正在录入")
        mWorkModel.getEntryUpd(id, daySh, jbSh, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Approval follows the salary save, so the row is removed inside getEntrySu, using
                // the flow_id of the item at the same position.
                getEntrySu(mEntryApprovalAdapter.getItem(position).flow_id.toString(), position)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }
        })
    }

    /**
     * 审核通过
     */
    fun getEntrySu(id: String, position: Int) {
        showLoadingProgress("正在提交")
        mWorkModel.getEntrySu(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // The position is the one captured when the action started. The whole list is
                // passed to the adapter again instead of a single-item removal.
                list.removeAt(position)
                mEntryApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }
        })
    }

    /**
     * 审核驳回
     */
    fun getEntryNos(id: String, position: Int) {
        showLoadingProgress("正在提交")
        mWorkModel.getEntryNos(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mEntryApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }
        })
    }

    /**
     *启用
     */
    fun getEntryQi(id: String) {
        showLoadingProgress("正在提交")
        mWorkModel.getEntryQi(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Enabling and disabling leave the list unchanged; only the server's msg is shown.
                EasyToast.DEFAULT.show(result.msg)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }
        })
    }

    /**
     * 禁用
     */
    fun getEntryJin(id: String) {
        showLoadingProgress("正在提交")
        mWorkModel.getEntryJin(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }
        })
    }

    /**
     * 删除入职
     */
    fun getEntryDel(id: String, position: Int) {
        showLoadingProgress("正在提交")
        mWorkModel.getEntryDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mEntryApprovalAdapter.updateData(list)
                EasyToast.DEFAULT.show(result.msg)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from the detail screen map as follows: 2 approve, 3 reject, 4 open the edit
        // screen, 5 disable, 6 enable, 7 delete. The id and position are read from the returned
        // intent.
        if (resultCode == 2 && requestCode == 6) {
            val id = data?.getStringExtra("id")
            getEntrySu(id!!, data!!.getIntExtra("position", -100))
        }
        if (resultCode == 3 && requestCode == 6) {
            val id = data?.getStringExtra("id")
            getEntryNos(id!!, data!!.getIntExtra("position", -100))
        }
        if (resultCode == 4 && requestCode == 6) {
            startActivity(Intent(mContext, EntryApprovalEditActivity::class.java).putExtra("id", data?.getStringExtra("id")!!))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        if (resultCode == 5 && requestCode == 6) {
            val id = data?.getStringExtra("id")
            getEntryJin(id!!)
        }
        if (resultCode == 6 && requestCode == 6) {
            val id = data?.getStringExtra("id")
            getEntryQi(id!!)
        }
        if (resultCode == 7 && requestCode == 6) {
            val id = data?.getStringExtra("id")
            getEntryDel(id!!, data!!.getIntExtra("position", -100))
        }
    }


    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // The picker opens only when at least one project came back; null data and an
                // empty list both show the toast.
                if (result.data?.isNotEmpty() == true) {
                    val projectName: MutableList<String> = ArrayList()
                    for (item in result.data!!) {
                        projectName.add(item.title.toString())
                    }
                    val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(this@EntryApprovalActivity, OnOptionsSelectListener { options1, _, _, _ ->
                        tvProject.text = result.data?.get(options1)?.title.toString()
                        pid = result.data?.get(options1)?.id.toString()
                        // Changing the project clears the team filter, since teams belong to a
                        // project.
                        tvBanzu.text = ""
                        bid = ""
                        getEntryListes(sTime, eTime, pid, bid, iType, "")
                    }).build()
                    pvOptions.setPicker(projectName)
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

    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val projectName: MutableList<String> = ArrayList()
                    for (item in result.data!!) {
                        projectName.add(item.title.toString())
                    }
                    val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(this@EntryApprovalActivity, OnOptionsSelectListener { options1, _, _, _ ->
                        tvBanzu.text = result.data?.get(options1)?.title.toString()
                        bid = result.data?.get(options1)?.id.toString()
                        // Picking a team reloads with the current project, dates and status, and
                        // an empty name.
                        getEntryListes(sTime, eTime, pid, bid, iType, "")
                    }).build()
                    pvOptions.setPicker(projectName)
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

    /**
     * Formats with the default locale as yyyy-MM-dd, creating a new formatter on each call. The
     * output is used both for display and as the query dates, and the start/end string comparison
     * relies on it.
     */
    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
