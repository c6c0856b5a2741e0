/*
 * Drives a screen that totals casual-worker pay for a chosen project, team, team leader and date
 * range. On start it fills both date fields with today and fetches the project list and the
 * team-leader list. Each fetch wires a picker onto its field, and each pick stores an id in the
 * activity's fields. The team list is fetched only after a project id is held. The start-date
 * picker rebuilds the end-date picker, and the query button sends the three ids plus a "start=end"
 * date string. The three returned totals are written into text views.
 */
package com.selretro.shijun.activity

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
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.SalaryBanZuEntity
import com.selretro.shijun.bean.TeamLeaderListEntity
import com.selretro.shijun.bean.TemporaryWorkersCountEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * @desc    : 零工统计
 */

class TemporaryWorkersCountActivity : BaseAppActivity() {

    /**
     * Stays null until a start date is picked, because it is only built inside the start picker's
     * callback, so tapping the end field before that shows nothing.
     */
    var pvTimeEnd: TimePickerView? = null

    /**
     * The models split the requests: WorkModel loads projects, HomeModel loads teams for a
     * project, and PersonalCenterModel loads team leaders and the pay totals.
     */
    val mPersonalCenterModel = PersonalCenterModel()
    val mWorkModel = WorkModel()
    val mHomeModel = HomeModel()

    /**
     * These ids stay "" until the user picks from the matching list, and the query sends whatever
     * is held, including "".
     */
    var projectId = ""
    var BanZuId = ""
    var BanZuZhangId = "" //班组长id

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /**
     * Built once on first access, with a range from the hard-coded first day to about one month
     * after today; each confirmed date also rebuilds pvTimeEnd.
     */
    val pvTimeStart: TimePickerView by lazy {
        val selectedDateStart = Calendar.getInstance()
        val selectedDateEnd = Calendar.getInstance()

        val selectedYearStart = selectedDateEnd.get(Calendar.YEAR)
        val selectedMonthStart = selectedDateEnd.get(Calendar.MONTH)
        val selectedDayStart = selectedDateEnd.get(Calendar.DAY_OF_MONTH)
        selectedDateStart.set(2016, 0, 1)
        // Adding one to the month index puts the upper bound a month ahead, and because Calendar
        // is lenient, December (index 11) plus one rolls over to January of the next year.
        selectedDateEnd.set(selectedYearStart, selectedMonthStart + 1, selectedDayStart)
        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                val tvStarTime = findViewById<TextView>(R.id.tvStarTime)
                tvStarTime.text = getTime(date)
                this@TemporaryWorkersCountActivity.pvTimeStart.dismiss()
                val tvEndLabel = findViewById<TextView>(R.id.tvEndTime)
                // Plain string comparison works as date order only because getTime pads every
                // field with zeros, so "yyyy-03-09" sorts before "yyyy-03-10"; an end date earlier
                // than the new start is pulled up to it.
                if (tvEndLabel.text.toString() < tvStarTime.text.toString()) {
                    tvEndLabel.text = tvStarTime.text
                }

                // 结束时间不得早于所选的开始时间
                val calendar = Calendar.getInstance()
                calendar.time = date
                // A new end picker is made on every start selection so its lower bound follows the
                // newest start date, while its upper bound reuses selectedDateEnd from the lazy
                // block.
                this@TemporaryWorkersCountActivity.pvTimeEnd = TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {
                        val tvEndTime = findViewById<TextView>(R.id.tvEndTime)
                        tvEndTime.text = getTime(date)
                        this@TemporaryWorkersCountActivity.pvTimeEnd?.dismiss()

                    }
                }).setRangDate(calendar, selectedDateEnd)
                        .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                        .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                        .build()
            }
        }).setRangDate(selectedDateStart, selectedDateEnd)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                .build()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        //返回按钮
        findViewById<ImageView>(R.id.btnBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Closes the screen through the shared stack manager rather than calling finish()
                // on this activity directly.
                ActivityStackManager.instances.finish()
            }

        })

        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {

            // Every time the picker opens it is reset to today, not to the start date shown in the
            // field.
            val selectedDateStart = Calendar.getInstance()
            val selectedYearStart = selectedDateStart.get(Calendar.YEAR)
            val selectedMonthStart = selectedDateStart.get(Calendar.MONTH)
            val selectedDayStart = selectedDateStart.get(Calendar.DAY_OF_MONTH)
            selectedDateStart.set(selectedYearStart, selectedMonthStart, selectedDayStart)
            pvTimeStart.setDate(selectedDateStart)

            pvTimeStart.show()
        }

        findViewById<TextView>(R.id.tvEndTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The safe call turns a tap into a no-op until a start date has been chosen and
                // pvTimeEnd exists.
                pvTimeEnd?.show()
            }

        })

        findViewById<TextView>(R.id.tvBanZu).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Teams are loaded per project, so without a held project id there is nothing to
                // ask for.
                if (projectId != "") {
                    getSalarysBanzu(projectId)
                } else {
                    EasyToast.DEFAULT.show("请选择工程名称")
                }

            }

        })

        findViewById<RelativeLayout>(R.id.rlInquiry).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Builds the query range as "start=end" in yyyy-MM-dd form, taken straight from
                // the two text fields.
                var time = findViewById<TextView>(R.id.tvStarTime).text.toString()
                time += "=" + findViewById<TextView>(R.id.tvEndTime).text.toString()
                getLaborerSalarySum(projectId, BanZuId, BanZuZhangId, time)
            }

        })

    }

    override fun initView(): Int {
        return R.layout.activity_temporary_workers_count
    }

    override fun initData() {
        // Both fields start at today, so a query sent without touching the pickers covers a single
        // day.
        findViewById<TextView>(R.id.tvStarTime).text = getTime(Date(System.currentTimeMillis()))
        findViewById<TextView>(R.id.tvEndTime).text = getTime(Date(System.currentTimeMillis()))
        // Both lists are requested at once, and each shows and cancels the loading progress on its
        // own.
        getProjectName()
        getLaborerBanzhuList()
    }

    /**
     * 时间选择器格式
     */
    fun getTime(date: Date): String {
        // The zero-padded year-month-day pattern is what the string comparison in the start picker
        // relies on for date order.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * 获取工程
     */
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getProjectName(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()

                val options1Items = ArrayList<String>()
                // result.data must be non-null here, since !! throws a NullPointerException when
                // it is absent.
                for (bean in result.data!!) {
                    options1Items.add(bean.title.toString())
                }
                // The click listener is attached only after the list loads, so tapping the project
                // field earlier does nothing; the loaded list is captured and reused on every tap.
                findViewById<TextView>(R.id.tvProject).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        if (options1Items.size > 0) {
                            val pvOptions = OptionsPickerBuilder(this@TemporaryWorkersCountActivity, object : OnOptionsSelectListener {
                                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                                    //返回的分别是三个级别的选中位置
                                    findViewById<TextView>(R.id.tvProject).text = result.data?.get(options1)?.title.toString()
                                    // The id is kept as text; a null id becomes the string "null".
                                    projectId = result.data?.get(options1)?.id.toString()
                                    // Clearing the team is needed because the team list belongs to
                                    // the previous project; BanZuZhangId is left as it is, since
                                    // the leader list does not depend on the project.
                                    findViewById<TextView>(R.id.tvBanZu).text = ""

                                    BanZuId = ""
                                }
                            })
                                    .build<Any>()
                            pvOptions.setPicker(options1Items)
                            pvOptions.show()

                        } else {
                            EasyToast.DEFAULT.show("无数据")
                        }

                    }

                })

            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }

        })
    }

    /**
     * 班组列表
     */
    fun getSalarysBanzu(id: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getSalarysBanzu(id, object : BaseCallback<SalaryBanZuEntity> {
            override fun onSuccess(result: SalaryBanZuEntity) {
                cancelLoadingProgress()

                val options1Items = ArrayList<String>()
                // As with projects, a null data list throws on !!.
                for (bean in result.data!!) {
                    options1Items.add(bean.title.toString())
                }
                // An empty list stops here with a toast, so no picker is built and BanZuId keeps
                // its current value.
                if (options1Items.isEmpty()) {
                    EasyToast.DEFAULT.show("无数据")
                    return
                }

                // Unlike the project and leader fields, this picker is built fresh after a network
                // call on every tap of the team field.
                val pvOptions = OptionsPickerBuilder(this@TemporaryWorkersCountActivity, object : OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                        //返回的分别是三个级别的选中位置

                        findViewById<TextView>(R.id.tvBanZu).text = result.data?.get(options1)?.title.toString()
                        BanZuId = result.data?.get(options1)?.id.toString()

                    }
                })
                        .build<Any>()
                pvOptions.setPicker(options1Items)
                pvOptions.show()

            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }

        })
    }

    /**
     * 班组长列表
     */
    fun getLaborerBanzhuList() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getLaborerBanzhuList(object : BaseCallback<TeamLeaderListEntity> {
            override fun onSuccess(result: TeamLeaderListEntity) {
                cancelLoadingProgress()

                // Leader names fill the picker, and positions map back to result.data by the same
                // index when one is chosen.
                val options1Items = ArrayList<String>()
                for (bean in result.data!!) {
                    options1Items.add(bean.name.toString())
                }

                // As with projects, the leader field only responds once this list has loaded.
                findViewById<TextView>(R.id.tvBanZuZhang).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {


                        if (options1Items.size > 0) {
                            val pvOptions = OptionsPickerBuilder(this@TemporaryWorkersCountActivity, object : OnOptionsSelectListener {
                                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                                    findViewById<TextView>(R.id.tvBanZuZhang).text = result.data?.get(options1)?.name.toString()
                                    BanZuZhangId = result.data?.get(options1)?.id.toString()
                                }
                            })
                                    .build<Any>()
                            pvOptions.setPicker(options1Items)
                            pvOptions.show()

                        } else {
                            EasyToast.DEFAULT.show("无数据")

                        }

                    }

                })

            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }

        })
    }


    /**
     * 零工统计
     */
    fun getLaborerSalarySum(pid: String, banzuId: String, bid: String, time: String) {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getLaborerSalarySum(pid, banzuId, bid, time, object : BaseCallback<TemporaryWorkersCountEntity> {
            override fun onSuccess(result: TemporaryWorkersCountEntity) {
                cancelLoadingProgress()
                // A missing data object or field appears as the text "null", because toString on a
                // null value gives that string.
                findViewById<TextView>(R.id.tvAllPrice).text = result.data?.zong.toString()
                findViewById<TextView>(R.id.tvYiZhiFu).text = result.data?.yifu.toString()
                findViewById<TextView>(R.id.tvSheng).text = result.data?.sheng.toString()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }

        })
    }
}
