/*
 * Shows a screen that lists approval requests, where the user can filter them and approve or
 * reject each one. Four status tabs, a start and end date pair, a partner picker and a search box
 * all end in getBmsqListes. The fields iType, sTime and eTime hold the active filters, so every
 * reload keeps the current tab and date range. The result replaces the local list, which is the
 * adapter's data. Approving or rejecting, either from a row button or from the result of the
 * details screen, calls WorkModel and then removes that row from the local list at the same index.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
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
import com.selretro.shijun.adapter.DeparmentalExpensesApprovalAdapter
import com.selretro.shijun.bean.BmsqListesEntity
import com.selretro.shijun.bean.BmsqUserListEntity
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.dialog.SupplierApprovalDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_departmental_expenses_approval.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class DepartmentalExpensesApprovalActivity : BaseAppActivity() {
    private lateinit var mDeparmentalExpensesApprovalAdapter: DeparmentalExpensesApprovalAdapter
    var pvTimeEnd: TimePickerView? = null
    val mWorkModel = WorkModel()
    private var mSupplierApprovalDialog: SupplierApprovalDialog? = null
    var partnerId = ""
    var iType = ""
    var sTime = ""
    var eTime = ""
    /**
     * Rows from the last load, kept in the same order as the adapter. Approve and reject remove
     * entries from it by adapter position, so it must be replaced each time the adapter data is
     * reloaded.
     */
    private var list: MutableList<BmsqListesEntity.ListBean> = ArrayList()
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /**
     * 设置布局 ID
     */
    override fun initView(): Int {
        return R.layout.activity_departmental_expenses_approval
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        tvTitle.text = "备用金审批"
        ivReturn.setOnClickListener {
            ActivityStackManager.getInstances().finish(this@DepartmentalExpensesApprovalActivity)
        }
        tvStarTime.setOnClickListener {
            val selectedDate = Calendar.getInstance()
            // Sets the calendar to its own current year, month and day, so the start picker always
            // opens on today.
            selectedDate[selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH]] = selectedDate[Calendar.DATE]
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }
        tvEndTime.setOnClickListener {
            // pvTimeEnd is only built once a start date is chosen, so tapping the end field does
            // nothing until then.
            if (pvTimeEnd != null) {
                pvTimeEnd!!.show()
            }
        }
        tvPartner.setOnClickListener {
            getBmsqUserList()
        }
        tvSearch.setOnClickListener {
            val text = etSearch.text.toString()
            // Only the search button sends the typed text. Tab and date changes reload with an
            // empty name filter.
            getBmsqListes(sTime, eTime, iType, text)
        }
        mDeparmentalExpensesApprovalAdapter = DeparmentalExpensesApprovalAdapter(mContext, ArrayList(), R.layout.adapter_departmental_expenses_approval)
        mDeparmentalExpensesApprovalAdapter.setOnItemBtnClickListener(object : DeparmentalExpensesApprovalAdapter.BtnClickListener {
            override fun onItemAgreeClick(view: View, position: Int) {
                // Opens the approval dialog pre-filled with the row's amount. The amount the user
                // confirms there is what gets submitted.
                showPhotoDialog(mDeparmentalExpensesApprovalAdapter.getItem(position).amount.toString(), position)
            }

            override fun onItemRefuseClick(view: View, position: Int) {
                // Rejects right away with the row's flow_id and no confirmation step.
                getBmsqNos(mDeparmentalExpensesApprovalAdapter.getItem(position).flow_id.toString(), position)
            }

            override fun onItemDeleteClick(view: View, position: Int) {

            }

            override fun onItemClick(view: View, position: Int) {
                // Request code 8 is matched in onActivityResult. The position goes out so the
                // details screen can hand it back with its result.
                startActivityForResult(Intent(mContext, DepartmentalExpensesApprovalInfoActivity::class.java)
                        .putExtra("id", mDeparmentalExpensesApprovalAdapter.getItem(position).id.toString())
                        .putExtra("flow_id", mDeparmentalExpensesApprovalAdapter.getItem(position).flow_id.toString())
                        .putExtra("position", position), 8)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mDeparmentalExpensesApprovalAdapter
        //关闭条目变更动画
        val itemAnimator = mRecyclerView.itemAnimator
        if (itemAnimator != null) {
            // A change duration of zero stops rows from flashing when updateData refreshes them
            // after approve or reject.
            itemAnimator.changeDuration = 0
        }
        mTabLayouts()
    }

    fun mTabLayouts() {
        val list: MutableList<String> = ArrayList()
        list.add(" 全部 ")
        list.add("待审批")
        list.add("已通过")
        list.add("已驳回")
        // The listener is added before the tabs, so selecting the first tab below runs it and does
        // the first load.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                // Tab position sets the status filter: 0 sends an empty status, and 1, 2 and 3
                // send "1", "2" and "3".
                when (p0?.position) {
                    0 -> {
                        iType = ""
                        getBmsqListes(sTime, eTime, iType, "")
                    }
                    1 -> {
                        iType = "1"
                        getBmsqListes(sTime, eTime, iType, "")
                    }
                    2 -> {
                        iType = "2"
                        getBmsqListes(sTime, eTime, iType, "")
                    }
                    3 -> {
                        iType = "3"
                        getBmsqListes(sTime, eTime, iType, "")
                    }
                }
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                // Clears any custom view on the tab that loses selection.
                p0?.customView = null
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }
        })
        for (item in list) {
            mTabLayout.addTab(mTabLayout.newTab().setText(item))
        }
        mTabLayout.getTabAt(0)?.select()
    }


    fun getBmsqListes(start: String, end: String, status: String, name: String) {
        showLoadingProgress("")
        mWorkModel.getBmsqListes(start, end, status, name, object : BaseCallback<BmsqListesEntity> {
            override fun onSuccess(result: BmsqListesEntity) {
                cancelLoadingProgress()
                // Each reload clears the partner label, even if the reload came from picking a
                // partner.
                tvPartner.text = ""
                // If the response has no data, the total falls back to "0.00" and the list becomes
                // empty rather than null.
                tvPrice.text = "合计：" + (result.data?.money ?: "0.00")
                list = (result.data?.list as MutableList<BmsqListesEntity.ListBean>?) ?: mutableListOf()
                mDeparmentalExpensesApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }

    fun getBmsqUserList() {
        showLoadingProgress("")
        mWorkModel.getBmsqUserList(object : BaseCallback<BmsqUserListEntity> {
            override fun onSuccess(result: BmsqUserListEntity) {
                cancelLoadingProgress()
                // A null or empty user list shows a toast and no picker.
                if (result.data?.isNotEmpty() == true) {
                    val list: MutableList<String> = ArrayList<String>()
                    for (item in result.data!!) {
                        list.add(item.name.toString())
                    }
                    // Only the first picker column is used. The chosen name is shown and sent as
                    // the name filter, with the current tab and dates kept.
                    val pvOptions = OptionsPickerBuilder(this@DepartmentalExpensesApprovalActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->
                                tvPartner.text = list[options1]
                                getBmsqListes(sTime, eTime, iType, list[options1])
                            })
                            .build<Any>()
                    pvOptions.setPicker(list)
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

    fun getBmsqNos(id: String, position: Int) {
        showLoadingProgress("")
        mWorkModel.getBmsqNos(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Removes by the position captured when the row was tapped. This only holds if no
                // reload changed the list while the request was running.
                list.removeAt(position)
                mDeparmentalExpensesApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }

    fun showPhotoDialog(text: String, position: Int) {
        // One dialog is created lazily and reused. Each showView call replaces its event handler,
        // so the position in use is the latest one passed in.
        if (mSupplierApprovalDialog == null) {
            mSupplierApprovalDialog = SupplierApprovalDialog(mContext)
        }
        mSupplierApprovalDialog?.showView(text, object : SupplierApprovalDialog.DialogEvent {
            override fun onStart(price: String) {
                // The flow_id is read from the adapter when the user confirms, not when the dialog
                // opens. The price is the value entered in the dialog.
                getBmsqSu(mDeparmentalExpensesApprovalAdapter.getItem(position).flow_id.toString(), position, price)
            }

            override fun onCancel() {}
        })
    }

    fun getBmsqSu(id: String, position: Int, amount: String) {
        showLoadingProgress("")
        mWorkModel.getBmsqSu(id, amount, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Same index-based removal as getBmsqNos, done after a successful approval.
                list.removeAt(position)
                mDeparmentalExpensesApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }


    /**
     * The start picker is built once, on first use. Its range runs from the start of 2016 to the
     * same day one month after today, because month + 1 is written into endDate.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate[Calendar.YEAR]
        val month = endDate[Calendar.MONTH]
        val day = endDate[Calendar.DATE]
        startDate[2016, 0] = 1
        endDate[year, month + 1] = day
        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                tvStarTime.text = getTime(date)
                sTime = getTime(date)
                // Dates are zero-padded yyyy-MM-dd, so comparing the strings orders them like
                // dates: "…-09-30" < "…-10-01". An end date earlier than the new start is cleared.
                if (eTime.isNotEmpty() && eTime < sTime) {
                    eTime = ""
                    tvEndTime.text = ""
                }
                pvTimeStart.dismiss()
                val sDate = Calendar.getInstance()
                sDate.time = date
                // A new end picker is built on each start selection. Its minimum is the chosen
                // start date and it shares the start picker's upper bound.
                pvTimeEnd = TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {
                        tvEndTime.text = getTime(date)
                        eTime = getTime(date)
                        // Only picking an end date triggers a reload. Picking a start date alone
                        // only updates sTime.
                        getBmsqListes(sTime, eTime, iType, "")
                        if (pvTimeEnd != null) {
                            pvTimeEnd!!.dismiss()
                        }
                    }
                })
                        .setRangDate(sDate, endDate)
                        .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                        .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                        .build()
            }
        })
                .setRangDate(startDate, endDate)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                .build()
    }

    fun getTime(date: Date): String {
        // Yields values such as "2016-01-01". Both the string comparison in pvTimeStart and the
        // request parameters depend on this fixed-width format.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1 from the details screen means approve: it opens the amount dialog for the
        // returned position.
        if (resultCode == 1 && requestCode == 8) {
            val intExtra = data!!.getIntExtra("position", -100)
            showPhotoDialog(mDeparmentalExpensesApprovalAdapter.getItem(intExtra).amount.toString(), intExtra)
        }
        if (resultCode == 2 && requestCode == 8) {
            // Result code 2 means reject: it uses the "id" extra the details screen sends back,
            // along with the position.
            getBmsqNos(data?.getStringExtra("id") ?: throw NullPointerException(), data!!.getIntExtra("position", -100))
        }
    }
}
