/*
 * Screen for filing an overtime request, where the user picks a project, then a team within it,
 * then start and end times, and passes a face liveness check before the request is sent. initData
 * fetches a server date into sYear, sMonth and sDay, which the lazy start picker reads the first
 * time it is shown. Choosing a start time clears the end field and rebuilds pvTimeEnd, bounded
 * from that start to tomorrow. Submit validates the four fields and launches
 * FaceLivenessExpActivity with request code 1. On a "success" result the form is sent through
 * getOverAdd together with the stored "FaceRecognition" string, and that preference is cleared
 * whichever way the upload ends.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.app.Activity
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
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.SalaryBanZuEntity
import com.selretro.shijun.bean.SelectProjectEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_work_overtime.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WorkOvertimeActivity: BaseAppActivity() {

    val mHomeModel: HomeModel = HomeModel()
    /**
     * Built once, on the first tap of the start field, from whatever sYear, sMonth and sDay hold
     * at that moment; if the date request has not returned yet they are still 0 and the lower
     * bound stays that way for the life of the activity.
     */
    private val pvTimeStart: TimePickerView by lazy {
        // 开始时间为服务器返回的日期
        val startDate = Calendar.getInstance()
        //结束时间
        val endDate = Calendar.getInstance().apply {
            // The upper bound is tomorrow by the device clock, not by the server date.
            add(Calendar.DATE, 1)
        }
        val endYear = endDate.get(Calendar.YEAR)
        val endMonth = endDate.get(Calendar.MONTH)
        val endDay = endDate.get(Calendar.DATE)
        // sMonth is already zero-based (see getReplaceDate), as Calendar.set expects.
        startDate.set(sYear, sMonth, sDay)
        endDate.set(endYear, endMonth, endDay)
        TimePickerBuilder(mContext,
                OnTimeSelectListener { date, v ->
                    tvWorkOverTimeStart.text = getTime(date)
                    // Cleared because a previously chosen end could now fall before the new start.
                    tvWorkOverTimeEnd.text = ""
                    pvTimeStart.dismiss()
                    val select = Calendar.getInstance()?.apply {
                        time = date
                    }
                    // A new end picker is built for every start selection, with the selected start
                    // as its lower bound, so the end can never be earlier than the start.
                    pvTimeEnd = TimePickerBuilder(mContext,
                            OnTimeSelectListener { date, v ->
                                tvWorkOverTimeEnd.text = getTime(date)
                                pvTimeEnd?.dismiss()
                            })
                            .setType(booArray)
                            .setRangDate(select, endDate)
                            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                            .build()
                })
                .setType(booArray)
                .setRangDate(startDate, endDate)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                .build()
    }
    //滚轮属性：年、月、日、时、分
    var booArray = booleanArrayOf(true, true, true, true, true, false)
    /**
     * Null until a start time is chosen, so tapping the end field first does nothing.
     */
    var pvTimeEnd:TimePickerView?=null
    var iType = 0
    var sYear = 0
    var sMonth = 0
    var sDay = 0
    /**
     * An empty string means nothing has been chosen yet; every check uses TextUtils.isEmpty.
     */
    var projectId = ""
    var BanZuId = ""
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_work_overtime
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        tvProject.setOnClickListener {
            getOverProject()
        }
        tvBanZu.setOnClickListener {
            // A team list is only requested after a project is chosen, because the request needs
            // projectId.
            if (TextUtils.isEmpty(projectId)){
                EasyToast.getDEFAULT().show("请选择工程")
            }else{
                getOverBanZu(projectId)
            }
        }
        tvApplyAnnal.setOnClickListener {
            startActivity(Intent(mContext,WorkOvertimeApplyRecordActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        tvWorkOverTimeStart.setOnClickListener {
            pvTimeStart.show()
        }
        tvWorkOverTimeEnd.setOnClickListener {
            pvTimeEnd?.show()
        }
        // Checks run in field order and only the first missing field is reported; the face check
        // is reached only when all four are filled.
        tvSubmit.setOnClickListener {
            val startTime = tvWorkOverTimeStart.text.toString()
            val endTime = tvWorkOverTimeEnd.text.toString()
            if (TextUtils.isEmpty(projectId)){
                EasyToast.getDEFAULT().show("请选择工程")
            }else if (TextUtils.isEmpty(BanZuId)){
                EasyToast.getDEFAULT().show("请选择班组")
            }else if (TextUtils.isEmpty(startTime)){
                EasyToast.getDEFAULT().show("请选择开始时间")
            }else if (TextUtils.isEmpty(endTime)){
                EasyToast.getDEFAULT().show("请选择结束时间")
            }else{
                // Request code 1 is what onActivityResult matches on.
                startActivityForResult(Intent(mContext, FaceLivenessExpActivity::class.java),1)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        }

    }
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A cancelled result, a null intent, or any other "type" value is ignored without a
            // message.
            when (data?.getStringExtra("type")) {
                "success" -> {
                    // These locals shadow the fields of the same names and simply copy their
                    // current values.
                    val projectId = projectId
                    val BanZuId = BanZuId
                    val startTime = tvWorkOverTimeStart.text.toString()
                    val endTime = tvWorkOverTimeEnd.text.toString()
                    val info = etInfo.text.toString()
                    // The image argument is whatever is stored under "FaceRecognition", defaulting
                    // to an empty string when nothing is stored.
                    getOverAdd(projectId,BanZuId,startTime,endTime,SharedPreferencesManager.loadString("FaceRecognition",""),info)
                }
                "failure" -> {
                    EasyToast.getDEFAULT().show("人脸采集超时")
                }
            }

        }
    }

    override fun initData() {
        getReplaceDate()
    }

    fun getReplaceDate(){
        showLoadingProgress("正在获取")
        mHomeModel.getReplaceDate(object : BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Expects data to be a String in year-month-day form; any other type fails the
                // cast, and a non-numeric part makes parseInt throw.
                val time = result.data as String
                val split = time.split("-")
                sYear = Integer.parseInt(split[0])
                // Calendar months are zero-based, so a month part of "03" is stored as 2.
                sMonth = Integer.parseInt(split[1]) - 1
                sDay = Integer.parseInt(split[2])
            }

            override fun onError(message: String) {
                EasyToast.getDEFAULT().show(message)
                cancelLoadingProgress()
            }

        })
    }

    fun getOverProject(){
        showLoadingProgress("正在获取")
        mHomeModel.getUserProject(object : BaseCallback<SelectProjectEntity>{
            override fun onSuccess(result: SelectProjectEntity) {
                cancelLoadingProgress()
                val projectArrayList = arrayListOf<String>()
                // data!! throws if the server returns no list; an empty list falls through to the
                // "no data" toast.
                for (item in result.data!!){
                    projectArrayList.add(item.title.toString())
                }
                if (projectArrayList.size > 0) {
                    val pvOptions = OptionsPickerBuilder(this@WorkOvertimeActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->
                                tvProject.text = result.data?.get(options1)?.title.toString()
                                projectId = result.data?.get(options1)?.id.toString()
                                // A team belongs to one project, so a new project choice resets
                                // the team the user has to pick.
                                tvBanZu.text = ""
                                BanZuId = ""
                            }).build<String>()
                    pvOptions.setPicker(projectArrayList)//添加数据源
                    pvOptions.show()
                }else{
                    EasyToast.getDEFAULT().show("无数据")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }
    fun getOverBanZu(id:String){
        showLoadingProgress("正在获取")
        mHomeModel.getUserBanZu(id,object : BaseCallback<SalaryBanZuEntity>{
            override fun onSuccess(result: SalaryBanZuEntity) {
                cancelLoadingProgress()
                val banzuArrayList = arrayListOf<String>()
                // Same shape as getOverProject: titles feed the picker, and the selected index
                // maps back into result.data for the id.
                for (item in result.data!!){
                    banzuArrayList.add(item.title.toString())
                }
                if (banzuArrayList.size > 0) {
                    val pvOptions = OptionsPickerBuilder(this@WorkOvertimeActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->
                                tvBanZu.text = result.data?.get(options1)?.title.toString()
                                BanZuId = result.data?.get(options1)?.id.toString()
                            }).build<String>()
                    pvOptions.setPicker(banzuArrayList)//添加数据源
                    pvOptions.show()
                }else{
                    EasyToast.getDEFAULT().show("无数据")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })

    }
    /**
     * Sends the request and, on success, jumps to the record list and closes this screen.
     */
    fun getOverAdd(pid:String,bid:String,startTime:String,endTime:String,img:String,info:String){
        showLoadingProgress("正在提交")
        mHomeModel.getOverAdd(pid,bid,startTime,endTime,img,info, object : BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(result.msg)
                startActivity(Intent(mContext,WorkOvertimeApplyRecordActivity::class.java))
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                // Finishes this screen so that Back from the record list does not return to the
                // submitted form.
                ActivityStackManager.getInstances().finish(this@WorkOvertimeActivity)
                // Clearing the stored face data on both success and error keeps a later submission
                // from reusing it; the next one has to pass the face check again.
                SharedPreferencesManager.putString("FaceRecognition","")
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
                SharedPreferencesManager.putString("FaceRecognition","")
            }

        })
    }
    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        // Minute precision matches booArray, which hides the seconds wheel; this same string is
        // later sent to the server as the start or end time.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(date)
    }
}
