/*
 * Shows input-invoice statistics that can be filtered by project, team, date range and invoice
 * type. Each picker writes its choice into a text view, and the project and team pickers also set
 * the `pid` and `bid` fields. The inquiry button reads all of these and calls
 * `getInputInvoiceStatistics`, which fills the totals and makes the total open the invoice list.
 * The team picker needs a project to be chosen first. The end-date picker exists only after a
 * start date has been picked.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.FinanceBanZuEntity
import com.selretro.shijun.bean.FinanceProjectEntity
import com.selretro.shijun.bean.InvoiceStatsticsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_input_invoice_statistics.*
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class InputInvoiceStatisticsActivity : BaseAppActivity() {

    /**
     * Stays null until a start date is chosen, so tapping the end time before then does nothing.
     */
    var pvTimeEnd: TimePickerView? = null
    val mPersonalCenterModel = PersonalCenterModel()
    /**
     * Selected project id; an empty string sends no project filter and blocks the team picker.
     */
    var pid = ""
    /**
     * Selected team id; it is cleared whenever a new project is picked, because teams are loaded
     * per project.
     */
    var bid = ""

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }
        tvStarTime.setOnClickListener {
            val instance = Calendar.getInstance()
            instance[instance[Calendar.YEAR], instance[Calendar.MONTH]] = instance[Calendar.DAY_OF_MONTH]
            // Opens the start picker preset to the current day.
            pvTimeStart.setDate(instance)
            pvTimeStart.show()
        }
        tvEndTime.setOnClickListener {
            pvTimeEnd?.show()
        }
        tvProject.setOnClickListener {
            getProjectName()
        }
        tvBanZu.setOnClickListener {
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请先选择工程")
            } else {
                getBanZuName(pid)
            }
        }
        tvInvoiceType.setOnClickListener {
            // The chosen label itself, not an index, is later sent as the invoice type filter.
            val mList = ArrayList<String>()
            mList.add("增值税专用发票")
            mList.add("普通发票")
            val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                tvInvoiceType.text = mList[options1]
            })
                    .build<String>()
            pvOptions.setPicker(mList)
            pvOptions.show()
        }
        rlInquiry.setOnClickListener {
            // The filters come straight from the view texts, so an untouched field is sent as an
            // empty string.
            val starTime = tvStarTime.text.toString()
            val endTime = tvEndTime.text.toString()
            val invoiceType = tvInvoiceType.text.toString()
            getInputInvoiceStatistics(pid, bid, starTime, endTime, invoiceType)
        }
    }

    override fun initView(): Int {
        return R.layout.activity_input_invoice_statistics
    }

    override fun initData() {
        // The first load sends every filter empty.
        getInputInvoiceStatistics("", "", "", "", "")
    }

    /**
     * Built lazily on the first tap, after the views exist, and built only once. Dates run from
     * 2016-01-01 to the same day one month ahead. A lenient `Calendar` rolls month index 12 over
     * into January of the next year.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val minDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate.get(Calendar.YEAR)
        val month = endDate.get(Calendar.MONTH)
        val day = endDate.get(Calendar.DAY_OF_MONTH)
        minDate[2016, Calendar.JANUARY] = 1
        endDate[year, month + 1] = day

        TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
            tvStarTime.text = getTime(date)
            // Plain string comparison works because "yyyy-MM-dd" is zero-padded, so text order
            // matches date order. An end date earlier than the new start is cleared.
            if (tvEndTime.text.toString() < tvStarTime.text.toString()) {
                tvEndTime.text = ""
            }
            pvTimeStart.dismiss()
            val sDate = Calendar.getInstance()
            sDate.time = date

            // the end picker only offers dates from the chosen start date on
            pvTimeEnd = TimePickerBuilder(mContext,
                    OnTimeSelectListener { onTimeDate, d1 ->
                        tvEndTime.text = getTime(onTimeDate)
                        pvTimeEnd?.dismiss()
                    }).setRangDate(sDate, endDate)
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .build()

        })
                .setRangDate(minDate, endDate)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                .build()
    }

    fun getTime(date: Date): String {
        // The same pattern fills both date fields and is sent to the server as is.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    fun getProjectName() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getCWProjectList(object : BaseCallback<FinanceProjectEntity> {
            override fun onSuccess(result: FinanceProjectEntity) {
                cancelLoadingProgress()
                // Shows a toast when the data is null or has no items.
                if (result.data?.isNotEmpty() == true) {
                    val list = ArrayList<String>()
                    for (bean in result.data!!) {
                        list.add(bean.title.toString())
                    }
                    val view = OptionsPickerBuilder(this@InputInvoiceStatisticsActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                        tvProject.text = result.data?.get(options1)?.title.toString()
                        pid = result.data?.get(options1)?.id.toString()
                        // Any team chosen earlier belonged to the old project, so both the id and
                        // its label are reset.
                        bid = ""
                        tvBanZu.text = ""
                    })
                            .build<String>()
                    view.setPicker(list)
                    view.show()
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

    fun getBanZuName(pId: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceBanzuList(pId, object : BaseCallback<FinanceBanZuEntity> {
            override fun onSuccess(result: FinanceBanZuEntity) {
                cancelLoadingProgress()
                // Shows a toast when there are no teams, just as the project picker does when
                // there are no projects.
                if (result.data?.isNotEmpty() == true) {
                    val list = ArrayList<String>()
                    for (bean in result.data!!) {
                        list.add(bean.info_title.toString())
                    }
                    val view = OptionsPickerBuilder(this@InputInvoiceStatisticsActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                        tvBanZu.text = result.data?.get(options1)?.info_title.toString()
                        // `id` is turned into text, so a null id would become the text "null".
                        bid = result.data?.get(options1)?.id.toString()
                    })
                            .build<String>()
                    view.setPicker(list)
                    view.show()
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


    fun getInputInvoiceStatistics(pid: String, bid: String, starTime: String, endTime: String, invoiceType: String) {
        showLoadingProgress("")
        // The model takes the dates first and then the ids, which is a different order from this
        // method's parameters.
        mPersonalCenterModel.getInputInvoiceStatistics(starTime, endTime, pid, bid, invoiceType, object : BaseCallback<InvoiceStatsticsEntity> {
            override fun onSuccess(result: InvoiceStatsticsEntity) {
                cancelLoadingProgress()
                // A missing `data` empties both totals.
                tvAllPrice.text = result.data?.total_value ?: ""
                tvZZPrice.text = result.data?.value_added_tax ?: ""

                // The listener is set again on each successful query, so it always opens the most
                // recent result.
                tvAllPrice.setOnClickListener {
                    val intent = Intent(mContext, InputInvoiceStatisticsListActivity::class.java)
                    // Passes the returned invoices under the key "list"; when `data` is null, a
                    // null extra is sent.
                    startActivity(intent.putExtra("list", result.data?.invoice_list as Serializable?))
                    // Slides the list screen in from the right.
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
