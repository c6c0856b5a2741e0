/*
 * Shows invoice totals and land-tax figures for a date range and a project chosen on screen. On
 * start, initData runs a query with every filter empty and loads the tax rates. The Inquiry button
 * reruns the query with the stored pid and the text of the two date labels. Date picking is
 * chained: choosing a start date builds pvTimeEnd, limited to dates from that start onward. Each
 * request shows a loading indicator that its success or error callback dismisses, and results are
 * written straight into the TextViews.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.FinanceProjectEntity
import com.selretro.shijun.bean.InvoiceStatsticsEntity
import com.selretro.shijun.bean.TheLandTaxEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_invoice_statistics.*
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class InvoiceStatisticsActivity : BaseAppActivity() {
    /**
     * Stays null until a start date has been picked, so tapping the end label before then does
     * nothing.
     */
    var pvTimeEnd: TimePickerView? = null
    val mPersonalCenterModel = PersonalCenterModel()
    /**
     * Built on first use. Its range runs from 2016-01-01 to one month past today, and the same
     * endTime is reused as the upper bound of the end picker.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val starTime = Calendar.getInstance()
        val endTime = Calendar.getInstance()
        val year = endTime[Calendar.YEAR]
        val month = endTime[Calendar.MONTH]
        val day = endTime[Calendar.DATE]

        starTime.set(2016, 0, 1)
        // Calendar rolls month overflow into the next year, so a December date gives January of
        // the following year.
        endTime.set(year, month + 1, day)
        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                tvStarTime.text = getTime(date!!)
                // Both labels hold zero-padded yyyy-MM-dd text, so string order matches date
                // order. For example, "2020-03-01" < "2020-03-15" clears an end date that now
                // falls before the start. An empty end label also compares lower and is set empty
                // again.
                if (tvEndTime.text.toString() < tvStarTime.text.toString()) {
                    tvEndTime.text = ""
                }
                pvTimeStart.dismiss()
                val starTime = Calendar.getInstance()
                starTime.time = date
                // A new end picker replaces the old one on every start selection, so its lower
                // bound always follows the latest start date.
                pvTimeEnd = TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        tvEndTime.text = getTime(date!!)
                        pvTimeEnd?.dismiss()
                    }
                }).setRangDate(starTime, endTime)
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .build()
            }
        }).setRangDate(starTime, endTime)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }
    /**
     * Set only by the project picker. Until a project is chosen, Inquiry sends an empty string,
     * the same value initData uses.
     */
    var pid: String = ""
    override fun initView(): Int {
        return R.layout.activity_invoice_statistics
    }

    override fun initStatusBar() {

        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        tvStarTime.setOnClickListener {
            val date = Calendar.getInstance()
            // Only year, month and day are set, so the picker opens on today while the current
            // time of day is kept.
            date.set(
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)
            )
            pvTimeStart.setDate(date)
            pvTimeStart.show()
        }
        tvEndTime.setOnClickListener {
            pvTimeEnd?.show()
        }
        tvProject.setOnClickListener {
            getProjectName()
        }
        rlInquiry.setOnClickListener {
            val starTime = tvStarTime.text.toString()
            val endTime = tvEndTime.text.toString()
            getInvoiceStatistics(pid, starTime, endTime)
        }
    }

    /**
     * Both requests run at once, and each shows and then cancels the loading indicator on its own.
     */
    override fun initData() {
        getInvoiceStatistics("", "", "")
        getTheLandTax()
    }

    fun getProjectName() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getCWProjectList(object : BaseCallback<FinanceProjectEntity> {
            override fun onSuccess(result: FinanceProjectEntity) {
                cancelLoadingProgress()
                // A null or empty list both lead to the toast in the else branch.
                if (result.data?.isNotEmpty() == true) {
                    val data = ArrayList<String>()
                    for (d in result.data!!) {
                        data.add(d.title.toString())
                    }
                    // The picker shows titles in list order, so the selected index options1 maps
                    // back to the same entry in result.data for its title and id. A null title or
                    // id becomes the text "null".
                    val pvOptions = OptionsPickerBuilder(this@InvoiceStatisticsActivity,
                        OnOptionsSelectListener { options1, _, _, _ ->
                            //返回的分别是三个级别的选中位置
                            tvProject.text = result.data?.get(options1)?.title.toString()
                            pid = result.data?.get(options1)?.id.toString()
                        })
                        .build<Any>()
                    pvOptions.setPicker(data)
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

    /**
     * Filters come in as strings. Empty strings are sent as they are, as in the initial call from
     * initData.
     */
    fun getInvoiceStatistics(pid: String, starTime: String, endTime: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getInvoiceStatistics(pid,
            starTime,
            endTime,
            object : BaseCallback<InvoiceStatsticsEntity> {
                override fun onSuccess(result: InvoiceStatsticsEntity) {
                    cancelLoadingProgress()
                    // toString on a null value gives "null", so missing fields appear as that text
                    // instead of being left blank.
                    tvAllPrice.text = result.data?.total_value.toString()
                    tvValueAdded.text = result.data?.value_added_tax.toString()
                    tvTax1.text = result.data?.land_tax?.tax1.toString()
                    tvTax2.text = result.data?.land_tax?.tax2.toString()
                    tvTax3.text = result.data?.land_tax?.tax3.toString()
                    tvTax4.text = result.data?.land_tax?.tax4.toString()
                    tvTax5.text = result.data?.land_tax?.tax5.toString()
                    tvTax6.text = result.data?.land_tax?.tax6.toString()
                    tvTax7.text = result.data?.land_tax?.tax7.toString()
                    tvTotal.text = result.data?.land_tax?.total.toString()
                    // The listener is set again on every successful query and captures that
                    // result, so the list screen opens with the latest invoice_list. Before the
                    // first success, tapping the total does nothing.
                    tvAllPrice.setOnClickListener {
                        startActivity(
                            Intent(
                                mContext,
                                InvoiceStatisticsListActivity::class.java
                            ).putExtra("list", result.data?.invoice_list as Serializable?)
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }
                }

                // The loading indicator is dismissed and the error shown; figures from the previous
                // query stay on screen.
                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }

            })
    }
    /**
     * Fills only the rate labels. The amounts per rate come from getInvoiceStatistics.
     */
    fun getTheLandTax() {
        showLoadingProgress("")
        mPersonalCenterModel.getTheLandTax(object :BaseCallback<TheLandTaxEntity>{
            override fun onSuccess(result: TheLandTaxEntity) {
                cancelLoadingProgress()
                tvTaxRate1.text = result.data?.tax1.toString()
                tvTaxRate2.text = result.data?.tax2.toString()
                tvTaxRate3.text = result.data?.tax3.toString()
                tvTaxRate4.text = result.data?.tax4.toString()
                tvTaxRate5.text = result.data?.tax5.toString()
                tvTaxRate6.text = result.data?.tax6.toString()
                tvTaxRate7.text = result.data?.tax7.toString()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }
    /**
     * Formats as zero-padded yyyy-MM-dd. The ordering check in the start picker depends on this
     * fixed width.
     */
    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
