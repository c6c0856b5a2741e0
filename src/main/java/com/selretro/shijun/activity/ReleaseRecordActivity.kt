/*
 * Shows a list of task release records that can be filtered by project, team, worker and a start
 * and end date. The three filters cascade: a team list needs a chosen project, and a worker list
 * needs a chosen team. Choosing a higher level clears the levels below it. Choosing a start date
 * rebuilds the end date picker so that its earliest date is the chosen start. The query button
 * sends the stored ids and both date texts to WorkModel, and the returned list replaces the
 * adapter's contents.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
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
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ReleaseRecordAdapter
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.ReleaseRecordEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.bean.WorkUsersEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 *@ClassName ReleaseRecordActivity
 *@Description   任务发布记录
 */
class ReleaseRecordActivity : BaseAppActivity() {
    /**
     * Stays null until a start date has been chosen, so tapping the end time before that does
     * nothing. It is rebuilt on each start selection so that its lower bound follows the start
     * date.
     */
    var pvTimeEnd: TimePickerView? = null
    private lateinit var mReleaseRecordAdapter: ReleaseRecordAdapter
    val mWorkModel: WorkModel = WorkModel()

    /**
     * Ids of the chosen project, team and worker. An empty string means nothing is chosen, and the
     * value is passed to the query exactly as it is.
     */
    var pid:String=""
    var bid: String=""
    var uid:String=""
    /**
     * Built lazily on the first tap of the start field, after the activity has a context.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        // Calendar months count from zero, so 0 here means January and the earliest choice is the
        // first day of 2016.
        startDate.set(2016, 0, 1)
        val endDate = Calendar.getInstance()
        // Adding one to MONTH sets the upper bound one month past today. Calendar is lenient by
        // default, so a December value rolls over to January of the next year.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DAY_OF_MONTH))

        TimePickerBuilder(getMContext(), object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                // The picked date is written as text. That text is the only place the start date
                // is kept, and the query reads it from there.
                findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
                //选过之后把他取消掉
                pvTimeStart.dismiss()
                // Becomes the lower bound of the end picker, so an end date earlier than the start
                // cannot be picked.
                var sDate = Calendar.getInstance()
                sDate.time = date
                // The yyyy-MM-dd strings have zero-padded fields, so comparing them as text orders
                // them by date. An end date earlier than the new start is cleared. An empty end
                // field compares lower too, so it simply stays empty.
                if (findViewById<TextView>(R.id.tvEndTime).text.toString() < getTime(date))
                    findViewById<TextView>(R.id.tvEndTime).text = ""
                pvTimeEnd = TimePickerBuilder(getMContext(), object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {
                        findViewById<TextView>(R.id.tvEndTime).text = getTime(date)
                        //选过之后把他取消掉
                        pvTimeEnd?.dismiss()
                    }
                }).setRangDate(sDate, endDate)
                        .setCancelColor(ContextCompat.getColor(getMContext(), R.color.color_green))
                        .setSubmitColor(ContextCompat.getColor(getMContext(), R.color.color_green))
                        .build()
            }
        })
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setCancelColor(ContextCompat.getColor(getMContext(), R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(getMContext(), R.color.color_green))
                .build()
    }

    override fun initView(): Int = R.layout.activity_release_record

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {//开始时间
            var selectedDate = Calendar.getInstance()
            // Sets today's year, month and day on a fresh instance, so the picker opens on today
            // and not on the last start date chosen.
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {//结束时间
            pvTimeEnd?.show()
        }
        findViewById<TextView>(R.id.tvProject).setOnClickListener {//查询工程名
            getProjectName()
        }
        findViewById<TextView>(R.id.tvBanzu).setOnClickListener {//查询班组
            // The team lookup needs a project id, so without one the user only gets a toast.
            if (TextUtils.isEmpty(pid))
                EasyToast.getDEFAULT().show("请选择工程名称")
            else
            getWorkBanZ(pid)
        }
        findViewById<TextView>(R.id.tvUses).setOnClickListener {//人员查询
            if (TextUtils.isEmpty(bid))
                EasyToast.getDEFAULT().show("请选择班组名称")
            else
            getUsers(bid)
        }
        //adapter
        mReleaseRecordAdapter = ReleaseRecordAdapter(getMContext(), ArrayList(), R.layout.adapter_release_record)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(getMContext())
        // A change duration of zero makes rows redraw right away when the data is replaced, with
        // no cross-fade.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
        findViewById<RecyclerView>(R.id.rvList).adapter = mReleaseRecordAdapter

        findViewById<TextView>(R.id.tvInquire).setOnClickListener {
            // The fields hold empty text until a date is picked. The hint showing today is not
            // text, so an untouched field sends an empty string.
            val strart = findViewById<TextView>(R.id.tvStarTime).text.toString()
            val end = findViewById<TextView>(R.id.tvEndTime).text.toString()
            getReleaseRecord(pid,bid,uid,strart,end)
        }
    }

    override fun initData() {
        // Only the hint is set, so the text stays empty and the first query is not limited by
        // date.
        findViewById<TextView>(R.id.tvStarTime).hint = getTime(Date(System.currentTimeMillis()))
        findViewById<TextView>(R.id.tvEndTime).hint = getTime(Date(System.currentTimeMillis()))
        // The initial load passes empty strings for every filter. The parameters of
        // getReleaseRecord shadow the fields, so the stored selection is not touched.
        getReleaseRecord("","","","","")
    }

    @SuppressLint("SimpleDateFormat")
    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    //获取工程名列表
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getProjectName(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                //展示数据
                if (result.data?.isEmpty() == false) {
                    val mData: MutableList<String> = ArrayList()
                    for (bean in result.data!!) {
                        // Titles are added in the same order as result.data, so the picker index
                        // options1 points back to the matching entry when its id is read.
                        mData.add("${bean.title}")
                    }
                    val pvCustomOption = OptionsPickerBuilder(this@ReleaseRecordActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        findViewById<TextView>(R.id.tvProject).text = "${result.data?.get(options1)?.title}"
                        pid="${result.data?.get(options1)?.id}"
                        // A new project makes the earlier team and worker invalid, so both their
                        // labels and their ids are reset.
                        findViewById<TextView>(R.id.tvBanzu).text = ""
                        bid=""
                        findViewById<TextView>(R.id.tvUses).text = ""
                        uid=""
                    })
                            .build<Any>()
                    pvCustomOption.setPicker(mData)//添加数据
                    pvCustomOption.show()
                } else EasyToast.getDEFAULT().show("工程列表为空")
            }

            // Every failure path also dismisses the progress dialog before showing the message, so
            // the dialog is never left open.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }

    //工程下面的班组列表
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                //展示数据
                if (result.data?.isEmpty() == false) {
                    val mData: MutableList<String> = ArrayList()
                    for (bean in result.data!!) {
                        mData.add("${bean.title}")
                    }
                    val pvCustomOption = OptionsPickerBuilder(this@ReleaseRecordActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        findViewById<TextView>(R.id.tvBanzu).text = "${result.data?.get(options1)?.title}"
                        // Choosing a team resets the worker, because the earlier worker may not
                        // belong to the new team.
                        bid="${result.data?.get(options1)?.id}"
                        findViewById<TextView>(R.id.tvUses).text = ""
                        uid=""
                    })
                            .build<Any>()
                    pvCustomOption.setPicker(mData)//添加数据
                    pvCustomOption.show()
                } else EasyToast.getDEFAULT().show("班组列表为空")
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }

    //班组 内人员列表
    fun getUsers(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getUsers(id, object : BaseCallback<WorkUsersEntity> {
            override fun onSuccess(result: WorkUsersEntity) {
                cancelLoadingProgress()
                //展示数据
                if (result.data?.isEmpty() == false) {
                    val mData: MutableList<String> = ArrayList()
                    for (bean in result.data!!) {
                        // Workers are labelled by name, not by title, and the index maps back to
                        // the same entry for uid.
                        mData.add("${bean.name}")
                    }
                    val pvCustomOption = OptionsPickerBuilder(this@ReleaseRecordActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        findViewById<TextView>(R.id.tvUses).text = "${result.data?.get(options1)?.name}"
                        uid="${result.data?.get(options1)?.id}"
                    })
                            .build<Any>()
                    pvCustomOption.setPicker(mData)//添加数据
                    pvCustomOption.show()
                } else EasyToast.getDEFAULT().show("劳务工人列表为空")
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }

    //请求数据
    fun getReleaseRecord(pid: String, bid: String, uid: String, startTime: String,endTime: String) {
        // The parameters carry the same names as the fields and shadow them. Callers therefore
        // decide the filters explicitly, and empty strings mean the filter is not applied.
        showLoadingProgress("正在获取")
        mWorkModel.getReleaseRecord(pid, bid, uid, startTime,endTime, object : BaseCallback<ReleaseRecordEntity> {
            override fun onSuccess(result: ReleaseRecordEntity) {
                cancelLoadingProgress()
                // A null data list is replaced by an empty one, so a result with no records clears
                // the list on screen instead of keeping the old rows.
                mReleaseRecordAdapter.updateData((result.data as MutableList<ReleaseRecordEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }
}
