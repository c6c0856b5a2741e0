/*
 * Shows team amount statistics filtered by project, team and month. Picking a project stores its
 * id in pid and clears the team. The team picker loads teams for the current pid and stores the
 * chosen id in bid. The month picker writes a "yyyy-MM" string into time. initData and the query
 * button pass these three strings to PersonalCenterModel, and each successful reply replaces the
 * adapter's list. That reply writes to the lateinit adapter, so bindEvent must already have run.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.JGRStatisticsAdapter
import com.selretro.shijun.bean.FinanceBanZuEntity
import com.selretro.shijun.bean.JGPRStatisticsEntity
import com.selretro.shijun.bean.PocketProjectEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_jgpr_statistics.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class JGPRStatisticsActivity : BaseAppActivity() {


    /**
     * Passed to setType, which in this picker library flags the year, month, day, hour, minute and
     * second columns in that order, so only year and month are shown, matching getTime's "yyyy-MM"
     * pattern.
     */
    private var booArray = booleanArrayOf(true, true, false, false, false, false)


    /**
     * Created in bindEvent; any statistics reply that arrives before that would hit an
     * uninitialised lateinit property.
     */
    private lateinit var mJGRStatisticsAdapter: JGRStatisticsAdapter;
    override fun initView(): Int {
        return R.layout.activity_jgpr_statistics;
    }

    val mPersonalCenterModel: PersonalCenterModel = PersonalCenterModel();


    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        tvProject.setOnClickListener {
            getProjectName()
        }

        tvBanzu.setOnClickListener {
            // Sends the current pid, which is still the empty string if no project has been chosen
            // yet.
            getBanZuName(pid)
        }
        tvStarTime.setOnClickListener {
            val selectedDate: Calendar = Calendar.getInstance()
            // Resets the calendar to today's year, month and day, so the picker opens on the
            // current date each time.
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }


        mJGRStatisticsAdapter = JGRStatisticsAdapter(mContext, mutableListOf<JGPRStatisticsEntity.DataBean>(), R.layout.adapter_jgprs);
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)

        // A zero change duration removes the item-change animation when updateData refreshes rows.
        mRecyclerView.getItemAnimator()?.setChangeDuration(0);
        mRecyclerView.adapter = mJGRStatisticsAdapter

        rlInquiry.setOnClickListener {
            // Reads pid, time and bid at click time, so the query uses whatever the pickers last
            // set.
            getFinanceBzamount(pid, time, bid)
        }

    }

    override fun initData() {
        // The first query runs with all three filters as empty strings unless they were set
        // earlier.
        getFinanceBzamount(pid, time, bid)
    }

    /**
     * These filters start empty and are filled only by the pickers; bid is cleared again whenever
     * a new project is chosen.
     */
    var pid = ""
    var bid = ""
    var time = "";
    /**
     * Built on first use and then reused, so the allowed range is fixed when the picker is first
     * opened.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year1 = endDate.get(Calendar.YEAR)
        val month1 = endDate.get(Calendar.MONTH)
        val day1 = endDate.get(Calendar.DATE)
        // Calendar months are zero-based, so 1 - 1 sets January; the earliest selectable date is
        // the first day of 2016.
        startDate.set(2016, 1 - 1, 1)
        // The latest selectable date is the same day one year after the picker was built.
        endDate.set(year1 + 1, month1, day1)
        TimePickerBuilder(mContext, OnTimeSelectListener { date1, v ->                //选中事件回调
            time = getTime(date1)
            tvStarTime.text = time;
            // Dismisses the picker after the chosen month has been stored in time and shown in
            // tvStarTime.
            pvTimeStart.dismiss()
        })
                .setType(booArray)
                .setRangDate(startDate, endDate)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                .build()
    }

    fun getProjectName() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getFinancePro(object : BaseCallback<PocketProjectEntity> {
            override fun onSuccess(result: PocketProjectEntity) {
                cancelLoadingProgress()
                // A null or empty list shows the empty-list toast.
                if (result.data?.isNotEmpty() == true) {
                    var rolesuserName = mutableListOf<String>()//存放select控件的数组
                    // Titles are added in result.data order, so the picker's options1 index points
                    // at the matching entry in result.data.
                    for (i in 0 until result.data!!.size) {
                        rolesuserName.add(result.data!![i].title.toString())
                    }
                    var roluserPvOptions = OptionsPickerBuilder(this@JGPRStatisticsActivity, OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, v: View ->
                        tvProject.text = result.data?.get(options1)?.title.toString()
                        pid = result.data?.get(options1)?.id.toString()
                        // Clearing the team makes sure a team id from the previous project is
                        // never sent with the new pid.
                        tvBanzu.text = ""
                        bid = ""
                    }).build<String>()

                    roluserPvOptions.setPicker(rolesuserName)
                    roluserPvOptions.show()
                } else {
                    EasyToast.getDEFAULT().show("工程列表为空")
                }
            }

            override fun onError(message: String) {

                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        });


    }

    // 获取项目的班组列表
    fun getBanZuName(pId: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceBanzuList(pId, object : BaseCallback<FinanceBanZuEntity> {
            override fun onSuccess(result: FinanceBanZuEntity) {
                cancelLoadingProgress()
                // A null or empty team list shows a toast instead of the picker.
                if (result.data?.isNotEmpty() == true) {
                    var rolesuserName = mutableListOf<String>()//存放select控件的数组
                    for (i in 0 until result.data!!.size) {
                        rolesuserName.add(result.data!![i].info_title.toString())
                    }
                    // As with projects, options1 indexes result.data directly because the labels
                    // were built in the same order.
                    var roluserPvOptions = OptionsPickerBuilder(this@JGPRStatisticsActivity, OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, v: View ->
                        tvBanzu.text = result.data?.get(options1)?.info_title.toString()
                        bid = result.data?.get(options1)?.id.toString()
                    }).build<String>()

                    roluserPvOptions.setPicker(rolesuserName)
                    roluserPvOptions.show()
                } else {
                    EasyToast.getDEFAULT().show("班组列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        });
    }

    // 获取班组金额统计
    fun getFinanceBzamount(pid: String, time: String, bid: String) {
        showLoadingProgress("")
        // The parameters shadow the fields of the same names, so callers pass the filter values in
        // explicitly.
        mPersonalCenterModel.getFinanceBzamount(pid, time, bid, object : BaseCallback<JGPRStatisticsEntity> {
            override fun onSuccess(result: JGPRStatisticsEntity) {
                cancelLoadingProgress()
                // A null data shows an empty list.
                mJGRStatisticsAdapter.updateData((result.data as MutableList<JGPRStatisticsEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {

                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        });
    }

    // 时间转化
    fun getTime(date: Date): String {
        // Formats only year and month; for example, a date in March becomes the four-digit year
        // followed by "-03".
        val formatter = SimpleDateFormat("yyyy-MM")
        return formatter.format(date)
    }
}
