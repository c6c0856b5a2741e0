/*
 * Shows a list of payment slips filtered by a date range, a status tab and a partner or search
 * name, with a total amount shown above the list. Every filter change funnels into
 * getBmsqUserKjList, which reads the shared fields sTime, eTime and iType and refills the adapter
 * from WorkModel. The end-date picker exists only after a start date is chosen, because choosing a
 * start date builds it. Tapping a row opens the detail screen, and a matching result code on
 * return reloads the list with the current filters.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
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
import com.selretro.shijun.adapter.DepartmentalExpensesPaymentSlipAdapter
import com.selretro.shijun.bean.BmaqFkEntity
import com.selretro.shijun.bean.BmsqUserListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DepartmentalExpensesPaymentSlipActivity : BaseAppActivity() {
    private lateinit var mDepartmentalExpensesPaymentSlipAdapter: DepartmentalExpensesPaymentSlipAdapter
    /**
     * Stays null until a start date is picked, so tapping the end date before that does nothing.
     */
    var pvTimeEnd: TimePickerView? = null
    public val mWorkModel = WorkModel()

    /**
     * Status filter set by the tabs: empty for all, "0" for the second tab and "1" for the third.
     */
    var iType = ""
    /**
     * Dates kept as "yyyy-MM-dd" strings. Each part is zero-padded, so comparing them as strings
     * matches calendar order.
     */
    var sTime = ""
    var eTime = ""

    /**
     * Built on first use and then reused. The start picker allows any day from a fixed lower bound
     * up to the current month plus one, and Calendar rolls a month index past December into the
     * next year.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val mYear = endDate.get(Calendar.YEAR)
        val mMonth = endDate.get(Calendar.MONTH)
        val mDay = endDate.get(Calendar.DAY_OF_MONTH)
        startDate.set(2016, 0, 1)
        endDate.set((mYear), mMonth + 1, mDay)

        TimePickerBuilder(mContext,
                OnTimeSelectListener { date, v ->//选中事件回调
                    findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
                    sTime = getTime(date)
                    // Clears an end date that now falls before the new start. For example, eTime
                    // "2-05" sorts below sTime "3-01" by this string order.
                    if (eTime.isNotEmpty() && eTime < sTime) {
                        eTime = ""
                        findViewById<TextView>(R.id.tvEndTime).text = ""
                    }
                    pvTimeStart.dismiss()
                    // The end picker is rebuilt on every start pick, so its lower bound always
                    // equals the chosen start date.
                    val startDate = Calendar.getInstance()
                    startDate.time = date
                    pvTimeEnd = TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->//选中事件回调
                        findViewById<TextView>(R.id.tvEndTime).text = getTime(date)
                        eTime = getTime(date)
                        pvTimeEnd?.dismiss()
                        // A completed range reloads the list with no name filter.
                        getBmsqUserKjList(sTime, eTime, iType,"")
                    })
                            .setRangDate(startDate, endDate)
                            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))//取消按钮文字颜色
                            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))//确定按钮文字颜色
                            .build()
                })
                .setRangDate(startDate, endDate)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))//确定按钮文字颜色
                .build()
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_departmental_expenses_payment_slip
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvTitle).text = "备用金付款单"
        //返回
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener { ActivityStackManager.instances.finish(this) }
        //开始时间
        findViewById<TextView>(R.id.tvStarTime).setOnClickListener { //开始时间
            // Re-setting the same year, month and day leaves the current time unchanged, so the
            // picker opens on today.
            val selectedDate = Calendar.getInstance()//系统当前时间
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE))
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }
        //结束时间
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            pvTimeEnd?.show()
        }
        //合作伙伴
        findViewById<TextView>(R.id.tvPartner).setOnClickListener { getBmsqUserList() }
        //搜索
        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            // A search uses the typed text as the name filter, together with the current dates and
            // status.
            getBmsqUserKjList(sTime, eTime, iType, findViewById<EditText>(R.id.etSearch).text.toString())
        }
        mDepartmentalExpensesPaymentSlipAdapter = DepartmentalExpensesPaymentSlipAdapter(mContext, mutableListOf(), R.layout.adapter_departmental_expenses_payment_slip)
        mDepartmentalExpensesPaymentSlipAdapter.setOnItemBtnClickListener(object : DepartmentalExpensesPaymentSlipAdapter.BtnClickListener {
            override fun onItemClick(view: View, position: Int) {
                startActivityForResult(Intent(mContext, DepartmentalExpensesPaymentSlipInfoActivity::class.java)
                        .putExtra("id", mDepartmentalExpensesPaymentSlipAdapter.getItem(position).id.toString()), 0X001)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mDepartmentalExpensesPaymentSlipAdapter
        // A zero change duration keeps rows from animating when updateData swaps the data.
        findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator?.changeDuration = 0
        mTabLayouts()
    }

    override fun initData() {
    }

    /**
     * 设置TabLayout
     */
    fun mTabLayouts() {
        val mTabLayoutList = mutableListOf(" 全部 ", "待付款" , "已付款")
        // The listener is attached before the tabs are added. Adding the first tab to the empty
        // TabLayout selects it, which triggers the first load.
        findViewById<TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                // Only clears a custom view. This code never sets one.
                p0?.customView = null
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                when (p0?.position) {
                    0 -> {
                        iType = ""
                        getBmsqUserKjList(sTime, eTime, iType,"")
                    }
                    1 -> {
                        iType = "0"
                        getBmsqUserKjList(sTime, eTime, iType,"")
                    }
                    2 -> {
                        iType = "1"
                        getBmsqUserKjList(sTime, eTime, iType,"")
                    }
                }
            }
        })
        //添加Tab标签
        mTabLayoutList.forEach {
            findViewById<TabLayout>(R.id.mTabLayout).addTab(findViewById<TabLayout>(R.id.mTabLayout).newTab().setText(it))
        }
        // Tab 0 is usually already selected here, so this call reaches onTabReselected, which is
        // empty, and no second request is sent.
        findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.select()
    }

    /**
     * 合作伙伴
     */
    fun getBmsqUserList() {
        showLoadingProgress("")
        // Loads the partner names into a single-column picker. The chosen name becomes the name
        // filter for the list.
        mWorkModel.getBmsqUserList(object : BaseCallback<BmsqUserListEntity> {
            override fun onSuccess(result: BmsqUserListEntity) {
                cancelLoadingProgress()
                // A null or empty list only shows a toast, and no picker
                // opens.
                if (result.data?.isNotEmpty() == true) {
                    val list: MutableList<String> = mutableListOf()
                    // The double-bang is covered by the isNotEmpty check above. A null name
                    // becomes the text "null".
                    result.data!!.forEach {
                        list.add(it.name.toString())
                    }
                    //条件选择器
                    val pvOptions = OptionsPickerBuilder(
                            this@DepartmentalExpensesPaymentSlipActivity,
                            OnOptionsSelectListener { options1, option2, options3, _ -> //返回的分别是三个级别的选中位置//合作伙伴
                                findViewById<TextView>(R.id.tvPartner).text = list[options1]
                                getBmsqUserKjList(sTime, eTime, iType, list[options1])
                            })
                            .build<String>()
                    //条件选择器数据
                    pvOptions.setPicker(list)
                    pvOptions.show()
                } else EasyToast.DEFAULT.show("工程列表为空")
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * Shows a loading dialog, then hands all four filters to WorkModel. An empty string in any
     * filter is passed through unchanged.
     */
    fun getBmsqUserKjList(start: String, end: String, static: String, name: String) {
        showLoadingProgress("")
        mWorkModel.getBmsqUserKjList(start, end, static, name, object : BaseCallback<BmaqFkEntity> {
            override fun onSuccess(result: BmaqFkEntity) {
                cancelLoadingProgress()
                findViewById<TextView>(R.id.tvPartner).text = ""
                // A missing total shows as "0.00". Otherwise the server's value is shown as it
                // comes.
                findViewById<TextView>(R.id.tvPrice).text = "合计：${(if (result.data?.money == null) "0.00" else result.data?.money)}"
                // A null list becomes an empty one, so the adapter is cleared instead of keeping
                // old rows.
                mDepartmentalExpensesPaymentSlipAdapter.updateData((result.data?.list as MutableList<BmaqFkEntity.ListBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 获取选择的时间
     */
    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //当请求数和结果数一致就执行
        if (requestCode == 0X001 && resultCode == 0X001) {
            getBmsqUserKjList(sTime, eTime, iType,"")
        }
    }
}
