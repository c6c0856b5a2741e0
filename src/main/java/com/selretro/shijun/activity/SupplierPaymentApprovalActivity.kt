/*
 * A screen that lists supplier payment approval requests and lets the user approve, reject or
 * withdraw them. Filters are kept in fields: status tab (iType), date range (sTime, eTime),
 * supplier (partnerId), project (pid), team (bid) and search text. Changing any of them calls
 * getSupplierPaymentApprovalList with the current values of all the others. A successful load
 * replaces `list`, and the adapter shows that list. Approve, reject and withdraw each call the
 * server first, then remove the row at the tapped position from `list`. A detail screen opened
 * with request code 8 can send the same three actions back through onActivityResult.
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
import com.selretro.shijun.adapter.SupplierPaymentApprovalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.FinanceGysEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.SupplierPayPriceListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.dialog.SupplierApprovalDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SupplierPaymentApprovalActivity : BaseAppActivity() {

    /**
     * Created on the first approval and then reused; each showView call gets a fresh callback that
     * is bound to the row position being approved.
     */
    private var mSupplierApprovalDialog: SupplierApprovalDialog? = null

    /**
     * Assigned in bindEvent before the tabs are added, so it is ready when the first fetch
     * callback calls updateData.
     */
    private lateinit var mSupplierPaymentApprovalAdapter: SupplierPaymentApprovalAdapter

    override fun initData() {}


    override fun initView(): Int = R.layout.activity_supplier_payment_approval


    override fun initStatusBar() {
        statusBarColorForImageView()
    }


    override fun bindEvent(savedInstanceState: Bundle?) {

        findViewById<TextView>(R.id.tvTitle).text = "供应商付款审批"
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener { ActivityStackManager.getInstances().finish(this) }

        // The adapter starts empty; rows appear only once the first list request returns.
        val list = mutableListOf<SupplierPayPriceListEntity.DataBean>()
        mSupplierPaymentApprovalAdapter = SupplierPaymentApprovalAdapter(mContext, list, R.layout.adapter_supplier_payment_approval)
        mSupplierPaymentApprovalAdapter.setOnItemBtnClickListener(object : SupplierPaymentApprovalAdapter.BtnClickListener {
            override fun onItemAgreeClick(view: View, position: Int) {
                // Approving opens the amount dialog prefilled with the row's amount; the server
                // call happens only after the dialog confirms.
                showPhotoDialog("${mSupplierPaymentApprovalAdapter.getItem(position).amount}", position)
            }

            override fun onItemRefuseClick(view: View, position: Int) {
                // Rejecting goes straight to the server with the row's flow_id, with no
                // confirmation step.
                getSupplierPayNos("${mSupplierPaymentApprovalAdapter.getItem(position).flow_id}", position)
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                // Withdrawing uses the request id, not the flow_id used by the approve and reject
                // calls.
                getSupplierPriceDel("${mSupplierPaymentApprovalAdapter.getItem(position).id}", position)
            }

            override fun onItemClick(view: View, position: Int) {
                // Request code 8 and the position extra let onActivityResult act on this same row
                // after the detail screen closes.
                startActivityForResult(Intent(mContext, SupplierPaymentApprovalDetailsActivity::class.java)
                        .putExtra("id", "${mSupplierPaymentApprovalAdapter.getItem(position).id}")  // 申请ID
                        .putExtra("flow_id", "${mSupplierPaymentApprovalAdapter.getItem(position).flow_id}")  // 审批流ID
                        .putExtra("position", position)
                        , 8)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })

        // Setting changeDuration to 0 stops the change animation that would otherwise flash when
        // updateData refreshes rows.
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mSupplierPaymentApprovalAdapter
        (findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator)?.changeDuration = 0
        // Must run after the adapter is attached, because adding the first tab selects it and
        // fires a list request right away.
        mTabLayouts()

        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            val calendar = Calendar.getInstance()
            // Sets the calendar to its own current date, so the start picker opens on today every
            // time.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            pvTimeStart.setDate(calendar)
            pvTimeStart.show()
        }

        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            // Stays null, so the tap does nothing, until a start date has been picked; the end
            // picker is built in the start picker's callback.
            pvTimeEnd?.show()
        }

        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getProjectName()
        }

        findViewById<TextView>(R.id.tvBanzu).setOnClickListener {
            // The team list is loaded per project, so a project has to be chosen first.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.getDEFAULT().show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }

        findViewById<TextView>(R.id.tvPartner).setOnClickListener {
            getFinanceGysList()
        }

        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            // The search text goes only into this request; every other fetch passes "" for the
            // name, and a successful load clears the field.
            val s = findViewById<EditText>(R.id.etSearch).text.toString()
            getSupplierPaymentApprovalList(iType, sTime, eTime, partnerId, pid, bid, s)
        }
    }


    /**
     * Tab positions 0 to 3 map to iType "", "1", "2" and "3", which are sent as the status
     * argument of the list request.
     */
    fun mTabLayouts() {
        val tableList = mutableListOf<String>()
        tableList.add(" 全部 ")
        tableList.add("待审批")
        tableList.add("已通过")
        tableList.add("已驳回")

        // The listener is registered before the tabs are added so that the automatic selection of
        // the first tab already loads data.
        findViewById<TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        iType = ""
                        getSupplierPaymentApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")
                    }
                    1 -> {
                        iType = "1"
                        getSupplierPaymentApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")
                    }
                    2 -> {
                        iType = "2"
                        getSupplierPaymentApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")
                    }
                    3 -> {
                        iType = "3"
                        getSupplierPaymentApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")
                    }
                }
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                // Clears any custom view on the tab being left.
                p0?.customView = null
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {}
        })

        // The first addTab on an empty TabLayout selects that tab, which triggers onTabSelected(0)
        // and loads the full list.
        for (i in tableList) {
            findViewById<TabLayout>(R.id.mTabLayout).addTab(findViewById<TabLayout>(R.id.mTabLayout).newTab().setText(i))
        }
        // The "type" extra picks the starting tab, defaulting to 0. With a value of 2, the "all"
        // list loads first and then a second request runs for tab 2. With 0, select() only
        // reselects, and onTabReselected does nothing.
        findViewById<TabLayout>(R.id.mTabLayout).getTabAt(intent.getIntExtra("type", 0))?.select()

    }


    val mWorkModel = WorkModel()

    /**
     * Empty until a project is picked from getProjectName.
     */
    var pid = ""
    /**
     * Loads the projects, shows their titles in a single-column picker, and on selection stores
     * the project id and reloads the list.
     */
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A null list and an empty list both end up in the "empty" toast branch.
                if (result.data?.isNotEmpty() == true) {
                    val m = mutableListOf<String>()
                    for (p in result.data!!) {
                        m.add("${p.title}")
                    }
                    val pvOptions = OptionsPickerBuilder(mContext, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                            findViewById<TextView>(R.id.tvProject).text = "${result.data?.get(options1)?.title}"
                            pid = "${result.data?.get(options1)?.id}"
                            // Teams belong to a project, so changing the project clears the team
                            // label and bid before reloading.
                            findViewById<TextView>(R.id.tvBanzu).text = ""
                            bid = ""
                            getSupplierPaymentApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")
                        }
                    }).build<Any>()
                    pvOptions.setPicker(m)
                    pvOptions.show()
                } else {
                    EasyToast.getDEFAULT().show("工程列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }


    /**
     * Team id filter; it is reset to "" whenever a new project is picked.
     */
    var bid = ""
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        // Loads the teams of the given project id; a pick stores the team id in bid and reloads
        // with every other filter unchanged.
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val m = mutableListOf<String>()
                    for (p in result.data!!) {
                        m.add("${p.title}")
                    }
                    val pvOptions = OptionsPickerBuilder(mContext, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                            findViewById<TextView>(R.id.tvBanzu).text = "${result.data?.get(options1)?.title}"
                            bid = "${result.data?.get(options1)?.id}"
                            getSupplierPaymentApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")
                        }
                    }).build<Any>()
                    pvOptions.setPicker(m)
                    pvOptions.show()
                } else {
                    EasyToast.getDEFAULT().show("班组列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }


    /**
     * Supplier filter; its value is passed in the fourth parameter of
     * getSupplierPaymentApprovalList, named `type`.
     */
    var partnerId = ""

    /**
     * Loads suppliers, lists them by nickname, and on selection stores the supplier id and reloads
     * the list.
     */
    fun getFinanceGysList() {
        showLoadingProgress("")
        mWorkModel.getSupplierPrice("", object : BaseCallback<FinanceGysEntity> {
            override fun onSuccess(result: FinanceGysEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val m = mutableListOf<String>()
                    for (p in result.data!!) {
                        m.add("${p.nickname}")
                    }
                    val pvOptions = OptionsPickerBuilder(mContext, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                            partnerId = "${result.data?.get(options1)?.id}"
                            findViewById<TextView>(R.id.tvPartner).text = "${result.data?.get(options1)?.nickname}"
                            getSupplierPaymentApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")
                        }
                    }).build<Any>()
                    pvOptions.setPicker(m)
                    pvOptions.show()
                } else {
                    EasyToast.getDEFAULT().show("供应商列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }


    /**
     * Status and date filters shared by every reload. The dates are "yyyy-MM-dd" strings from
     * getTime, or "" when not set.
     */
    var iType = ""
    var sTime = ""
    var eTime = ""

    /**
     * 获取供应商付款审批列表
     */
    private var list = mutableListOf<SupplierPayPriceListEntity.DataBean>()
    /**
     * Sends all filters to the model in this order: status, start, end, supplier, project, team,
     * name. On success it refreshes the total, the rows and the scroll position.
     */
    fun getSupplierPaymentApprovalList(static: String, start: String, end: String, type: String, pid: String, bid: String, name: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getSupplierPaymentApprovalList(static, start, end, type, pid, bid, name, object : BaseCallback<SupplierPayPriceListEntity> {
            override fun onSuccess(result: SupplierPayPriceListEntity) {
                cancelLoadingProgress()
                // Clearing the search box here means a search term is used for one request only;
                // it is not kept as a filter.
                findViewById<EditText>(R.id.etSearch).setText("")
                // When the response has no money value, the total shows "0.00".
                findViewById<TextView>(R.id.tvPrice).text = "合计：${result.data?.money ?: "0.00"}"
                // `list` is replaced, not filled in place, and a missing list becomes an empty
                // one. The row removals below index into this object.
                list = (result.data?.list as MutableList<SupplierPayPriceListEntity.DataBean>?) ?: mutableListOf()
                mSupplierPaymentApprovalAdapter.updateData(list)
                findViewById<RecyclerView>(R.id.mRecyclerView).smoothScrollToPosition(0)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }


    /**
     * The dialog returns the amount the user confirms, which may differ from the prefilled text,
     * and that amount is sent with the approval.
     */
    fun showPhotoDialog(text: String, position: Int) {
        if (mSupplierApprovalDialog == null) mSupplierApprovalDialog = SupplierApprovalDialog(mContext)
        mSupplierApprovalDialog?.showView(text, object : SupplierApprovalDialog.DialogEvent {
            override fun onStart(price: String) {
                // Reads flow_id from the adapter at confirm time, so position has to still point
                // at the same row.
                getSupplierPaySu("${mSupplierPaymentApprovalAdapter.getItem(position).flow_id}", position, price)
            }

            override fun onCancel() {}
        })
    }


    /**
     * Approves the flow id with the given amount. On success the row is removed by index, so
     * position must still match `list` when the response arrives.
     */
    fun getSupplierPaySu(id: String, position: Int, amount: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getSupplierPaySu(id, amount, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mSupplierPaymentApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }


    /**
     * Rejects by flow id, then drops the row at position from `list` and pushes the list to the
     * adapter.
     */
    fun getSupplierPayNos(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mWorkModel.getSupplierPayNos(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mSupplierPaymentApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }


    /**
     * Withdraws a request by its id; on success the row is removed from `list` by position, as in
     * the approve and reject paths.
     */
    fun getSupplierPriceDel(id: String, position: Int) {
        showLoadingProgress("正在撤回")
        mWorkModel.getSupplierPriceDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mSupplierPaymentApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }


    /**
     * Rebuilt after every start-date pick so that its earliest selectable day is the chosen start
     * date.
     */
    var pvTimeEnd: TimePickerView? = null
    /**
     * Built on first use, so mContext is ready by then.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val selectedDate = Calendar.getInstance() // 系统当前时间
        val now = Calendar.getInstance() // 系统当前时间
        val endYear = now.get(Calendar.YEAR)
        val endMonth = now.get(Calendar.MONTH)
        val endDate = now.get(Calendar.DAY_OF_MONTH)
        // Lower bound is the first day of the year given; Calendar month index 0 is the first
        // month.
        selectedDate.set(2016, 0, 1)
        // Upper bound is about one month past today. A month index of 11 plus 1 rolls into the
        // first month of the next year under the lenient Calendar.
        now.set(endYear, endMonth + 1, endDate)
        TimePickerBuilder(mContext, OnTimeSelectListener { date, _ ->

            findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
            sTime = getTime(date)
            // Zero-padded "yyyy-MM-dd" strings sort in the same order as dates, so the string
            // compare detects an end date earlier than the new start. That end date is cleared.
            if (eTime.isNotEmpty() && eTime < sTime) {
                eTime = ""
                findViewById<TextView>(R.id.tvEndTime).text = ""
            }
            // Picking a start date does not reload; the list is fetched only after an end date is
            // picked.
            pvTimeStart.dismiss()
            val endDate = Calendar.getInstance()
            endDate.time = date
            // The end range runs from the chosen start date to the same one-month-ahead bound as
            // the start picker.
            pvTimeEnd = TimePickerBuilder(mContext, OnTimeSelectListener { date, _ ->
                findViewById<TextView>(R.id.tvEndTime).text = getTime(date)
                eTime = getTime(date)
                getSupplierPaymentApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")
                pvTimeEnd?.dismiss()
            }).setRangDate(endDate, now)
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .build()
        })

                .setRangDate(selectedDate, now)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                .build()

    }

    /**
     * Formats as year-month-day with zero padding, for example the seventh day of the third month
     * becomes "MM" = 03 and "dd" = 07.
     */
    fun getTime(date: Date): String {//可根据需求自定义日期格式化
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }


    // 详情页返回：1 同意，2 驳回，3 撤回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 1 does not approve directly; it reopens the amount dialog for the row, so the
        // approval still needs confirmation here.
        if (resultCode == 1 && requestCode == 8) {
            // -100 is the fallback when the position extra is missing, and it then reaches getItem
            // as the index.
            val position = data!!.getIntExtra("position", -100)
            showPhotoDialog("${mSupplierPaymentApprovalAdapter.getItem(position).amount}", position)
        }

        if (resultCode == 2 && requestCode == 8) {
            // Result 2 sends the detail screen's "id" extra to the reject call and throws
            // NullPointerException when that extra is absent.
            getSupplierPayNos(data!!.getStringExtra("id") ?: throw NullPointerException(), data.getIntExtra("position", -100))
        }

        if (resultCode == 3 && requestCode == 8) {
            getSupplierPriceDel(data!!.getStringExtra("id") ?: throw NullPointerException(), data.getIntExtra("position", -100))
        }
    }


}
