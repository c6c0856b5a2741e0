/*
 * Lets the user pick a project, a team and a month, then shows the amount fetched for that choice
 * and reports an entered amount against it. Each picker writes its choice into pid, bid or time
 * and calls getFinanceGzlist, which refreshes yue and the shown figure. Typing in etGCK updates
 * GCK and the percentage BL from the stored yue. Submitting sends the choice, the shown figure and
 * the typed amount, and the screen closes only if the request succeeds.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.FinanceBanZuEntity
import com.selretro.shijun.bean.JGYueEntity
import com.selretro.shijun.bean.PocketProjectEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.Arith
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter
import kotlinx.android.synthetic.main.activity_jg_payment_report.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class JGPaymentReportActivity : BaseAppActivity() {

    /**
     * Amount from the last getFinanceGzlist result, or 0.0 before any result or when the result
     * has no data; it is the divisor of the percentage.
     */
    var yue: Double = 0.0
    /**
     * Amount typed into etGCK, kept as 0.0 while the field is empty.
     */
    var GCK: Double = 0.0
    /**
     * GCK as a percentage of yue, passed to Arith.round with 2.
     */
    var BL: Double = 0.0
    /**
     * Flags for the time picker's columns in the picker library's order (year, month, day, hour,
     * minute, second), so only year and month are shown.
     */
    private var booArray = booleanArrayOf(true, true, false, false, false, false)
    val mPersonalCenterModel: PersonalCenterModel = PersonalCenterModel()
    /**
     * Empty until the user chooses from the matching picker; all three are sent as they are, so
     * the first fetch in initData goes out with all three empty.
     */
    var pid: String = ""
    var bid: String = ""
    var time: String = ""
    override fun initView(): Int {
        return R.layout.activity_jg_payment_report
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        tvTJ.setOnClickListener {
            startActivity(Intent(mContext, JGPRStatisticsActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        tvProject.setOnClickListener {
            getProjectName()
        }
        tvBanzu.setOnClickListener {
            getBanZuName(pid)
        }
        tvStarTime.setOnClickListener {
            val selectedDate = Calendar.getInstance()
            // Calls Calendar.set(year, month, day) with today's values, so the picker opens on the
            // current month.
            selectedDate[selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH]] =
                selectedDate[Calendar.DAY_OF_MONTH]
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }
        tvSubmit.setOnClickListener {
            val qAmount = etGCK.text.toString()
            val yAmount = tvYK.text.toString()
            // yAmount is the text of tvYK, which is yue.toString() from the last fetch, not
            // anything the user typed.
            getFinanceAddBzList(pid, time, bid, yAmount, qAmount)
        }
    }

    override fun initData() {
        etGCK.filters = arrayOf<InputFilter>(ZeroEditInputFilter(2))
        etGCK.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int,
                count: Int
            ) {
                // An empty field counts as zero, so clearing the field drops the percentage to
                // 0.0%.
                GCK = if (TextUtils.isEmpty(etGCK.text.toString())) {
                    0.0
                } else {
                    etGCK.text.toString().toDouble()
                }
                // Recomputed on every keystroke; for example GCK 50 against yue 200 gives 50 / 200
                // × 100 = 25.0 before rounding. A zero or negative yue shows 0.0% instead of
                // dividing.
                if (yue > 0) {
                    BL = Arith.round((GCK / yue) * 100, 2)
                    tvBL.text = "${BL}%"
                } else {
                    tvBL.text = "0.0%"
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Fetches once on opening, before any project, team or month has been chosen.
        getFinanceGzlist(pid, time, bid)
    }

    fun getProjectName() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getFinancePro(object : BaseCallback<PocketProjectEntity> {
            override fun onSuccess(result: PocketProjectEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val list: MutableList<String> = ArrayList()
                    // Titles are added in the same order as result.data, so the picker index
                    // options1 selects the matching entry below.
                    for (bean in result.data!!) {
                        list.add("${bean!!.title}")
                    }
                    val pickerView = OptionsPickerBuilder(this@JGPaymentReportActivity, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                            tvProject.text = "${result.data?.get(options1)?.title}"
                            pid = "${result.data?.get(options1)?.id}"
                            // The team list depends on the project, so changing the project clears
                            // the team before the amount is fetched again.
                            tvBanzu.text = ""
                            bid = ""
                            getFinanceGzlist(pid, time, bid)
                        }
                    }).build<String>()
                    pickerView.setPicker(list)
                    pickerView.show()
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
     * Loads the team list for the given project id; called with the current pid, which is empty if
     * no project has been chosen yet.
     */
    fun getBanZuName(pId: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceBanzuList(pId, object : BaseCallback<FinanceBanZuEntity> {
            override fun onSuccess(result: FinanceBanZuEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val list: MutableList<String> = ArrayList()
                    for (bean in result.data!!) {
                        list.add("${bean!!.info_title}")
                    }
                    val pickerView = OptionsPickerBuilder(this@JGPaymentReportActivity, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                            tvBanzu.text = "${result.data?.get(options1)?.info_title}"
                            // Only bid changes here; pid and time keep their earlier values for
                            // the refetch.
                            bid = "${result.data?.get(options1)?.id}"
                            getFinanceGzlist(pid, time, bid)
                        }
                    }).build<String>()
                    pickerView.setPicker(list)
                    pickerView.show()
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


    fun getFinanceGzlist(pid: String, time: String, bid: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceGzlist(pid, time, bid, object : BaseCallback<JGYueEntity> {
            override fun onSuccess(result: JGYueEntity) {
                cancelLoadingProgress()
                // The percentage is recomputed here too, because a new yue changes the ratio for
                // an amount already typed.
                yue = result.data?.y_amount ?: 0.0
                tvYK.text = yue.toString()
                // Unlike the text watcher, this only needs yue to be non-zero, and it shows 0.0%
                // while no amount has been typed.
                if (GCK > 0.0 && yue != 0.0) {
                    BL = Arith.round((GCK / yue) * 100, 2)
                    tvBL.text = "${BL}%"
                } else {
                    tvBL.text = "0.0%"
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * Sends the report; on success it shows the server's message and finishes the activity, on
     * error it shows the message and the user stays on the screen to try again.
     */
    fun getFinanceAddBzList(pid: String, time: String, bid: String, yAmount: String, qAmount: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceAddBzList(
            pid,
            time,
            bid,
            yAmount,
            qAmount,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(result.msg)
                    ActivityStackManager.getInstances().finish()
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    /**
     * Created lazily on the first tap of tvStarTime, so mContext is ready by then.
     */
    val pvTimeStart: TimePickerView by lazy {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val year = startDate[Calendar.YEAR]
        val month = startDate[Calendar.MONTH]
        val day_of_month = startDate[Calendar.DAY_OF_MONTH]
        // Despite the names, selectedDate becomes the lower bound, the first day of 2016, and
        // startDate the upper bound, the same day one year from now.
        selectedDate[2016, 0] = 1
        startDate[year + 1, month] = day_of_month
        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                // Stores the month as a four-digit year, a dash and a two-digit month, shows it,
                // and refetches with the current pid and bid.
                time = getTime(date!!)
                tvStarTime.text = time
                getFinanceGzlist(pid, time, bid)
                pvTimeStart.dismiss()
            }
        }).setType(booArray)
            .setRangDate(selectedDate, startDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }


    /**
     * Formats only year and month, matching the columns the picker shows, so the day of the chosen
     * date is dropped.
     */
    fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM")
        return format.format(date)
    }

}
