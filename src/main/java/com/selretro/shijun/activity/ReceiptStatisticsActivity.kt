/*
 * Shows payment-receipt totals. On load it requests totals with an empty project and empty dates.
 * The query button sends the chosen project id and the text of the two date labels. Each
 * successful response fills the total label and makes it open a list screen, with the response's
 * list passed as a Serializable extra. The start-date picker is built lazily on first tap, and
 * confirming a date there builds a fresh end-date picker whose range begins at that start date.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.FinanceProjectEntity
import com.selretro.shijun.bean.ReceiptStatisticsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ReceiptStatisticsActivity : BaseAppActivity() {
    /**
     * Stays null until a start date is confirmed, so tapping the end label before that does
     * nothing because of the safe call.
     */
    var pvTimeEnd: TimePickerView? = null
    val mPersonalCenterModel = PersonalCenterModel()
    /**
     * Starts empty, the same value the first load sends, and changes only when a project is picked
     * from the options picker.
     */
    var pid = ""

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { ActivityStackManager.instances.finish() }
        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            val calendar = Calendar.getInstance()
            // Resets year, month and day to today, so the picker opens on today each time rather
            // than on the last chosen date.
            calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
            pvTimeStart.setDate(calendar)
            pvTimeStart.show()
        }
        //时间选择器
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener { pvTimeEnd?.show() }
        findViewById<TextView>(R.id.tvProject).setOnClickListener { getProjectName() }

        findViewById<RelativeLayout>(R.id.rlInquiry).setOnClickListener {
            val tvStarTime = findViewById<TextView>(R.id.tvStarTime).text.toString()
            val tvEndTime = findViewById<TextView>(R.id.tvEndTime).text.toString()
            // The label texts are sent as shown, so a cleared end label is sent as an empty
            // string.
            getReceiptStatistics(pid, tvStarTime, tvEndTime)
        }

    }

    override fun initData() {
        getReceiptStatistics("", "", "")
    }

    /**
     * 获取收款统计
     * @param pid String
     * @param starTime String
     * @param endTime String
     */
    fun getReceiptStatistics(pid: String, starTime: String, endTime: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getReceiptStatistics(pid, starTime, endTime, object : BaseCallback<ReceiptStatisticsEntity> {
            override fun onSuccess(t: ReceiptStatisticsEntity) {
                cancelLoadingProgress()
                // Falls back to "0.00" when either data or amount is null.
                findViewById<TextView>(R.id.tvAllPrice).text = t.data?.amount ?: "0.00"
                // The listener is set again on every success, so the click always opens the list
                // from the latest response.
                findViewById<TextView>(R.id.tvAllPrice).setOnClickListener {
                    startActivity(Intent(mContext, ReceiptStatisticsListActivity::class.java)
                            .putExtra("list", t.data?.list as Serializable?))
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })

    }


    /**
     * 获取工程项目名称
     */
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getCWProjectList(object : BaseCallback<FinanceProjectEntity> {
            override fun onSuccess(t: FinanceProjectEntity) {
                this@ReceiptStatisticsActivity.cancelLoadingProgress()
                // A null list and an empty list both take the else branch.
                if (t.data?.isNotEmpty() == true) {
                    val options1Items = ArrayList<String>()
                    for (bean in t.data!!) {
                        options1Items.add(bean.title.toString())
                    }
                    //条件选择器
                    val pvOptions = OptionsPickerBuilder(this@ReceiptStatisticsActivity, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) {
                            // options1 indexes t.data directly, which works because options1Items
                            // was built from t.data in the same order.
                            val title = t.data?.get(options1)?.title
                            findViewById<TextView>(R.id.tvProject).text = title.toString()
                            pid = t.data?.get(options1)?.id.toString()
                        }
                    }).build<Any>()
                    pvOptions.setPicker(options1Items)
                    pvOptions.show()
                } else {
                    com.selretro.shijun.tools.EasyToast.DEFAULT.show("工程列表为空")
                }
            }

            override fun onError(message: String) {
                this@ReceiptStatisticsActivity.cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 日期格式化为 yyyy-MM-dd
     *
     * @param date date
     * @return 时间
     */
    @SuppressLint("SimpleDateFormat")
    fun getTime(date: Date): String {
        // The zero-padded yyyy-MM-dd form makes string order match date order, which the
        // comparison in the start callback depends on.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * @return 时间选择器
     */
    private val pvTimeStart: TimePickerView by lazy {
        //Calendar的属性
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val nowYear = startDate[Calendar.YEAR]
        val nowMonth = startDate[Calendar.MONTH]
        val nowDay = startDate[Calendar.DAY_OF_MONTH]
        // Calendar months are 0-based, so this is 1 January 2016, the earliest date either picker
        // allows.
        selectedDate.set(2016, 0, 1) //起始时间
        // Adding 1 to the 0-based month sets the upper bound one month ahead. For example, on 15
        // March the bound becomes 15 April, and Calendar's lenient rollover turns 31 January + 1
        // into early March.
        startDate.set(nowYear, nowMonth+1, nowDay) //结束时间
        //时间选择器的范围设置
        val pvTime: TimePickerView = TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) { //选中事件回调
                findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
                val tvEnd = findViewById<TextView>(R.id.tvEndTime)
                // Compares the dates as strings. An end of "2024-03-01" with a start of
                // "2024-03-05" is cleared, and an empty end label also compares lower and simply
                // stays empty.
                if (tvEnd.text.toString() < getTime(date)) tvEnd.text = ""
                // The lazy property is already initialised by the time this callback runs, so
                // referring to it here is fine.
                pvTimeStart.dismiss()
                //结束时间选择器，范围从所选起始日期开始
                val selectedDate = Calendar.getInstance()
                selectedDate.time = date
                // A new end picker replaces the previous one on every start selection, so its
                // range always follows the latest start.
                pvTimeEnd = TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) { //选中事件回调
                        findViewById<TextView>(R.id.tvEndTime).text = getTime(date)
                        pvTimeEnd?.dismiss()
                    }
                }).setRangDate(selectedDate, startDate)
                        .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                        .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                        .build()
            }
        }).setRangDate(selectedDate, startDate) //设置时间范围
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                .build()
        pvTime
    }

    override fun initView(): Int {
        return R.layout.activity_receipt_statistics
    }
}
