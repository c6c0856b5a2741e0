/*
 * Shows payable value-added tax figures and land-tax amounts and rates, and lets the user filter
 * them by a project and a start/end date range. On load it requests the unfiltered totals and the
 * rate table. A tap on the inquiry row requests the totals again, using the project id held in pid
 * and the dates shown in the two time fields. The start picker is built lazily, and each start
 * selection rebuilds pvTimeEnd, so the end picker only exists once a start date is chosen and can
 * only range from that date. Every request opens a progress dialog, and both its success and error
 * paths close it.
 */
package com.selretro.shijun.activity

import android.os.Bundle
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
import com.selretro.shijun.bean.PayableEntity
import com.selretro.shijun.bean.TheLandTaxEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class PayableActiviry : BaseAppActivity() {


    /**
     * One model instance serves all three requests below; each call takes a BaseCallback whose
     * onSuccess or onError writes back into this screen's views.
     */
    val mPersonalCenterModel = PersonalCenterModel();

    /**
     * Project id from the options picker. It stays empty until a project is picked, and the
     * inquiry tap sends whatever it holds.
     */
    var pid: String = "";

    /**
     * Built on the first tap of the start field. The selection listener refers to pvTimeStart
     * itself, which works because that listener only runs after the lazy value exists.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val startDate = Calendar.getInstance();
        val endDate = Calendar.getInstance();
        val currentMonth = endDate.get(Calendar.MONTH)
        val currentYear = endDate.get(Calendar.YEAR);
        val currentDay = endDate.get(Calendar.DAY_OF_MONTH);
        // The selectable range starts at 1 January 2016 (month index 0).
        startDate.set(2016, 0, 1);
        // The range ends one month after today. Calendar is lenient, so the month overflows into
        // the next year: in December, month 11 + 1 = 12 becomes January of the following year.
        endDate.set(currentYear, currentMonth + 1, currentDay);

        //时间选择器
        TimePickerBuilder(
            mContext,
            OnTimeSelectListener { date, _ ->
                var tvTime = findViewById<TextView>(R.id.tvStarTime)
                tvTime.text = getTime(date)
                val tvEnd = findViewById<TextView>(R.id.tvEndTime)
                // Dates are yyyy-MM-dd strings, so string order matches date order (2021-03-05 <
                // 2021-11-01). An end date earlier than the new start is cleared, and an empty end
                // field is already smaller than any date, so it stays empty.
                if (tvEnd.text.toString() < getTime(date)) tvEnd.text = ""
                pvTimeStart.dismiss()

                // The end picker starts from the chosen start date
                val instance = Calendar.getInstance()
                instance.time = date
                // A new end picker replaces the previous one on every start selection. Its range
                // runs from the chosen start date to the same upper limit as the start picker.
                pvTimeEnd = TimePickerBuilder(
                    mContext
                ) { date, _ ->
                    var tvTime = findViewById<TextView>(R.id.tvEndTime)
                    tvTime.text = getTime(date)
                    pvTimeEnd?.dismiss()
                }.setRangDate(instance, endDate)
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .build()

            })
            .setRangDate(
                startDate,
                endDate
            )

            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build();
    }
    /**
     * Null until a start date has been picked, so tapping the end field before that does nothing.
     */
    var pvTimeEnd: TimePickerView? = null;


    override fun initView(): Int {
        return R.layout.activity_payable;
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.Companion.instances.finish()
        }

        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            val currentTime = Calendar.getInstance() // 当前系统时间
            val currentYear = currentTime.get(Calendar.YEAR)
            val currentMonth = currentTime.get(Calendar.MONTH)
            val currentDay = currentTime.get(Calendar.DAY_OF_MONTH)
            val currentSelectTime = Calendar.getInstance()
            // Presets the picker to today's date each time it opens, instead of keeping the last
            // selection.
            currentSelectTime.set(currentYear,currentMonth,currentDay)
            pvTimeStart.setDate(currentSelectTime)
            pvTimeStart.show()
        }

        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            pvTimeEnd?.show();
        }


        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getProjectName();
        }

        findViewById<RelativeLayout>(R.id.rlInquiry).setOnClickListener {
            val starTime = findViewById<TextView>(R.id.tvStarTime).text.toString();
            val endTime = findViewById<TextView>(R.id.tvEndTime).text.toString();

            // Sends the texts exactly as the fields show them, which are empty strings when no
            // dates were chosen, together with the current pid.
            getFinanceZZS(pid, starTime, endTime)
        }

    }

    override fun initData() {
        // First load sends empty project and date values, then requests the rate table. Both
        // requests are started here, and each opens and closes its own progress dialog.
        getFinanceZZS("", "", "")
        getTheLandTax();
    }

    fun getProjectName() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getCWProjectList(object : BaseCallback<FinanceProjectEntity> {
            override fun onSuccess(result: FinanceProjectEntity) {
                cancelLoadingProgress()
                // A null or empty list gets the toast.
                if (result.data?.isNotEmpty() == true) {
                    val listItem: ArrayList<String> = arrayListOf();
                    for (item in result.data!!) {
                        listItem.add(item.title.toString())
                    }
                    val mOptionsPickerView =
                        OptionsPickerBuilder(this@PayableActiviry, OnOptionsSelectListener { options1, option2, options3, v ->
                            findViewById<TextView>(R.id.tvProject).text = result.data?.get(options1)?.title.toString();
                            pid = result.data?.get(options1)?.id.toString();

                        })
                            .build<Any>()
                    mOptionsPickerView.setPicker(listItem)
                    mOptionsPickerView.show()
                } else {
                    EasyToast.DEFAULT.show("工程列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        });
    }


    /**
     * The parameter order here is (pid, start, end), while the model call takes (start, end, pid).
     */
    fun getFinanceZZS(pid: String, starTime: String, endTime: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceZZS(starTime, endTime, pid, object : BaseCallback<PayableEntity> {
            override fun onSuccess(result: PayableEntity) {
                cancelLoadingProgress()
                var tv = findViewById<TextView>(R.id.tvValueAdded)
                // Every field goes through safe calls, so a missing data or land_tax object
                // reaches toString as null and is displayed as the text null.
                tv.text = result.data?.value_added_tax.toString()
                var tvDKValueAdded = findViewById<TextView>(R.id.tvDKValueAdded)
                tvDKValueAdded.text = result.data?.total_value.toString()
                var tvYJValueAdded = findViewById<TextView>(R.id.tvYJValueAdded)
                tvYJValueAdded.text = result.data?.money.toString()
                var tvTax1 = findViewById<TextView>(R.id.tvTax1)
                tvTax1.text = result.data?.land_tax?.tax1.toString()
                var tvTax2 = findViewById<TextView>(R.id.tvTax2)
                tvTax2.text = result.data?.land_tax?.tax2.toString()
                var tvTax3 = findViewById<TextView>(R.id.tvTax3)
                tvTax3.text = result.data?.land_tax?.tax3.toString()
                var tvTax4 = findViewById<TextView>(R.id.tvTax4)
                tvTax4.text = result.data?.land_tax?.tax4.toString()
                var tvTax5 = findViewById<TextView>(R.id.tvTax5)
                tvTax5.text = result.data?.land_tax?.tax5.toString()
                var tvTax6 = findViewById<TextView>(R.id.tvTax6)
                tvTax6.text = result.data?.land_tax?.tax6.toString()
                var tvTax7 = findViewById<TextView>(R.id.tvTax7)
                tvTax7.text = result.data?.land_tax?.tax7.toString()

                var tvTotal = findViewById<TextView>(R.id.tvTotal)
                // The total comes from the land_tax block, the same object that fills tvTax1 to
                // tvTax7 above.
                tvTotal.text = result.data?.land_tax?.total.toString()

            }

            // As with the other requests, a failure here closes the progress dialog and shows
            // the message.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        });
    }

    fun getTheLandTax() {
        showLoadingProgress("")
        mPersonalCenterModel.getTheLandTax(object : BaseCallback<TheLandTaxEntity> {
            override fun onSuccess(result: TheLandTaxEntity) {
                cancelLoadingProgress()
                // The rate labels tvTaxRate1 to tvTaxRate7 take tax1 to tax7 of TheLandTaxEntity,
                // using the same numbering as the land_tax amounts filled by getFinanceZZS.
                var tvTaxRate1 = findViewById<TextView>(R.id.tvTaxRate1)
                tvTaxRate1.text = result.data?.tax1.toString()
                var tvTaxRate2 = findViewById<TextView>(R.id.tvTaxRate2)
                tvTaxRate2.text = result.data?.tax2.toString()
                var tvTaxRate3 = findViewById<TextView>(R.id.tvTaxRate3)
                tvTaxRate3.text = result.data?.tax3.toString()
                var tvTaxRate4 = findViewById<TextView>(R.id.tvTaxRate4)
                tvTaxRate4.text = result.data?.tax4.toString()
                var tvTaxRate5 = findViewById<TextView>(R.id.tvTaxRate5)
                tvTaxRate5.text = result.data?.tax5.toString()
                var tvTaxRate6 = findViewById<TextView>(R.id.tvTaxRate6)
                tvTaxRate6.text = result.data?.tax6.toString()
                var tvTaxRate7 = findViewById<TextView>(R.id.tvTaxRate7)
                tvTaxRate7.text = result.data?.tax7.toString()

            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        });
    }

    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // Uses the default locale and time zone. This fixed-width pattern is what makes the plain
        // string comparison in the start listener follow date order.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }


}
