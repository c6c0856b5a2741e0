/*
 * Shows a filterable list of supplier payment slips with a total amount. The filters are a date
 * range, a project, a team, a status tab and search text, and each is kept in an activity field.
 * Each filter change calls getSUpplierPayFkList with the current values, and the result replaces
 * the adapter rows and the total label. A team can only be picked after a project, and picking a
 * new project clears the team. Tapping a row opens the details screen; when that screen returns
 * result code 1, the list reloads.
 */
package com.selretro.shijun.activity

import android.content.Context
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
import com.selretro.shijun.adapter.SupplierPaymentSlipAdapter
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.SupplierPayPriceListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SupplierPaymentSlipActivity : BaseAppActivity() {
    private lateinit var mSupplierPaymentSlipAdapter: SupplierPaymentSlipAdapter

    val mWorkModel = WorkModel()
    /**
     * Status filter passed as the static argument: "" for the all tab, "0" for the pending tab,
     * "1" for the paid tab.
     */
    var iType = ""
    var pid: String = "" //项目id
    /**
     * Reset to "" whenever a new project is picked, because the team list is fetched per project
     * id.
     */
    var bid: String = ""//班组id

    /**
     * Both hold "yyyy-MM-dd" strings produced by getTime, and "" means unset. Plain string
     * comparison orders them correctly because the format is fixed-width and zero-padded.
     */
    var sTime: String = ""
    var eTime: String = ""

    /* ----------------------------------  时间选择器 ------------------------------------*/
    private val pvTimeStart: TimePickerView by lazy {
        // The selectable range runs from month index 0 (January) of the start year to one month
        // after today. For example, day 15 of month index 2 gives an upper bound of day 15 of
        // month index 3. Month 11 plus one rolls into the next year through Calendar
        // normalization.
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate.get(Calendar.YEAR)
        val month = endDate.get(Calendar.MONTH)
        val day = endDate.get(Calendar.DAY_OF_MONTH)
        startDate.set(2016, 0, 1)
        endDate.set(year, month + 1, day)
        TimePickerBuilder(getMContext() as Context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {
                findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
                sTime = getTime(date)
                // A chosen start later than the current end clears the end, so the range can never
                // be inverted.
                if (eTime.isNotEmpty() && eTime < sTime) {
                    eTime = ""
                    findViewById<TextView>(R.id.tvEndTime).text = ""
                }
                pvTimeStart.dismiss()
                /*end*/
                val sDate = Calendar.getInstance()
                sDate.time = date

                // The end picker is rebuilt on every start pick, with the chosen start as its
                // lower bound. Until the first start pick pvTimeEnd is null, so tapping the end
                // field does nothing. Picking a start alone does not reload; the list reloads when
                // an end is picked.
                pvTimeEnd = TimePickerBuilder(getMContext() as Context, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View) {
                        findViewById<TextView>(R.id.tvEndTime).text = getTime(date)
                        eTime = getTime(date)
                        pvTimeEnd?.dismiss()

                        // Search text is not applied here; only the search button passes it.
                        getSUpplierPayFkList(sTime, eTime, pid, bid, iType, "")
                    }
                })
                        .setRangDate(sDate, endDate)
                        .setCancelColor(ContextCompat.getColor(getMContext() as Context, R.color.color_green))
                        .setSubmitColor(ContextCompat.getColor(getMContext() as Context, R.color.color_green))
                        .build()
            }
        })
                .setRangDate(startDate, endDate)
                .setCancelColor(ContextCompat.getColor(getMContext() as Context, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(getMContext() as Context, R.color.color_green))
                .build()


    }
    var pvTimeEnd: TimePickerView? = null

    override fun initView(): Int {
        return R.layout.activity_supplier_payment_slip
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvTitle).text = "供应商付款单"
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.instances.finish(this)
        }

        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            val instance = Calendar.getInstance()
            // Setting the fields to their own current values keeps today's date, so each opening
            // starts the wheel at today rather than at the previous pick.
            instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH))
            pvTimeStart.date = instance
            pvTimeStart.show()
        }

        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            pvTimeEnd?.show()
        }


        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getProjectName()
        }

        findViewById<TextView>(R.id.tvBanzu).setOnClickListener {
            // Teams are fetched per project, so a toast asks for a project first.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.getDEFAULT().show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }

        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            // Only this path sends the typed text. Every other reload passes "", so text left in
            // the box is ignored by tab, date and picker changes.
            val s = findViewById<EditText>(R.id.etSearch).text.toString()
            getSUpplierPayFkList(sTime, eTime, pid, bid, iType, s)
        }


        mSupplierPaymentSlipAdapter = SupplierPaymentSlipAdapter(
                getMContext() as Context,
                mutableListOf(),
                R.layout.adapter_supplier_payment_slip
        )
        // The row button opens the details screen with the row's id and request code 1, which
        // onActivityResult matches to decide on a reload.
        mSupplierPaymentSlipAdapter.setOnItemBtnClickListener(object : SupplierPaymentSlipAdapter.BtnClickListener {
            override fun onItemAgreeClick(view: View, position: Int) {
                val item = mSupplierPaymentSlipAdapter.getItem(position)
                startActivityForResult(Intent(getMContext() as Context, SupplierPaymentSlipDetailsActivity::class.java)
                        .putExtra("id", item.id.toString()), 1)
                getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

        })

        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(getMContext() as Context)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mSupplierPaymentSlipAdapter

        val itemAnimator = findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator
        // A zero change duration makes updated rows redraw without the change cross-fade.
        itemAnimator?.changeDuration = 0

        mTabLayouts()
    }

    fun mTabLayouts() {
        var titles =  mutableListOf<String>(" 全部 ", "待付款", "已付款")

        // The listener is registered before the tabs are added. Adding the first tab to an empty
        // TabLayout selects it, which already triggers the first load with iType "".
        findViewById<TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //未选中
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position
                when {
                    position == 0 -> {
                        iType = ""
                        getSUpplierPayFkList(sTime, eTime, pid, bid, iType, "")

                    }
                    position == 1 -> {
                        iType = "0"
                        getSUpplierPayFkList(sTime, eTime, pid, bid, iType, "")
                    }
                    position == 2 -> {
                        iType = "1"
                        getSUpplierPayFkList(sTime, eTime, pid, bid, iType, "")
                    }
                }
            }
        })
        for (index in titles.indices) {

            findViewById<TabLayout>(R.id.mTabLayout).addTab(findViewById<TabLayout>(R.id.mTabLayout).newTab().setText(titles[index]))
        }

        // The "type" extra picks the starting tab and defaults to 0. For 0, the tab is already
        // selected, so select() only reaches onTabReselected and no second load happens. An index
        // out of range returns null and leaves tab 0 selected.
        findViewById<TabLayout>(R.id.mTabLayout).getTabAt(intent.getIntExtra("type",0))?.select()
    }

    /**
     * Shows a progress dialog and asks WorkModel for the slips. On success, the total label falls
     * back to "0.00" when money or data is null, and the adapter's rows are replaced. On failure,
     * the dialog is closed and the message is shown as a toast; the current rows stay.
     */
    fun getSUpplierPayFkList(start: String, end: String, pid: String, bid: String, static: String, name: String) {
        showLoadingProgress("")
        mWorkModel.getSupplierPayFkList(start, end, pid, bid, static, name, object : BaseCallback<SupplierPayPriceListEntity> {
            override fun onSuccess(result: SupplierPayPriceListEntity) {
                cancelLoadingProgress()
                findViewById<TextView>(R.id.tvPrice).text = "合计：" + (result.data?.money ?: "0.00")
                // A null list becomes an empty list, so a reply without rows clears the screen
                // instead of keeping old rows.
                mSupplierPaymentSlipAdapter.updateData((result.data?.list as MutableList<SupplierPayPriceListEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1 is a custom value, unlike RESULT_OK (-1). A plain back press returns
        // RESULT_CANCELED (0) and does not reload.
        if (requestCode == 1 && resultCode == 1) {
            getSUpplierPayFkList(sTime, eTime, pid, bid, iType, "")
        }
    }


    /**
     * Fetches the project list and shows it in a single-column picker. Picking an entry stores its
     * id in pid and clears the team, because a team belongs to the previous project. It then
     * reloads the list with the current dates and status.
     */
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A null or empty list shows a toast instead of an empty picker.
                if (result.data?.isNotEmpty() == true) {
                    var names = mutableListOf<String>()
                    for (bean in result.data!!) {
                        names.add(bean.title.toString())
                    }
                    var pvOptions = OptionsPickerBuilder(this@SupplierPaymentSlipActivity, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                            // options1 indexes the same result.data list that names was built
                            // from, so the picked title and id belong to the same entry.
                            findViewById<TextView>(R.id.tvProject).text = result.data?.get(options1)?.title.toString()
                            pid = result.data?.get(options1)?.id.toString()
                            findViewById<TextView>(R.id.tvBanzu).text = ""
                            bid = ""

                            // The list reloads right away with no team filter, since bid was just
                            // cleared.
                            getSUpplierPayFkList(sTime, eTime, pid, bid, iType, "")
                        }
                    }).build<Any>()
                    pvOptions.setPicker(names)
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
     * Same flow as getProjectName but for the teams of the given project id. Picking a team stores
     * its id in bid and reloads the list; pid is left unchanged.
     */
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    var names = mutableListOf<String>()
                    for (bean in result.data!!) {
                        names.add(bean.title.toString())
                    }
                    var pvOptions = OptionsPickerBuilder(this@SupplierPaymentSlipActivity, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                            findViewById<TextView>(R.id.tvBanzu).text = result.data?.get(options1)?.title.toString()
                            bid = result.data?.get(options1)?.id.toString()
                            // The reload keeps the project, dates and status, and adds the chosen
                            // team.
                            getSUpplierPayFkList(sTime, eTime, pid, bid, iType, "")
                        }
                    }).build<Any>()
                    pvOptions.setPicker(names)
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


    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // Uses the device's default time zone and locale. A new formatter is built on each call,
        // and the result is the yyyy-MM-dd form that the start and end comparison relies on.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
