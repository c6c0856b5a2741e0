/*
 * Collects a leave request (a type from a four-option picker, start and end hours from two chained
 * time pickers, and a reason), validates it, then opens a face capture screen and submits through
 * HomeModel only when that screen returns "success". The start picker is built lazily. Each start
 * selection builds a new pvTimeEnd whose earliest allowed time is the chosen start, so the end
 * cannot come before it. typeId, time1, time2 and info carry the form from the save click to
 * onActivityResult. The captured image string is read from the "FaceRecognition" preference and
 * cleared after the request, whether it succeeds or fails.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.Arith
import com.selretro.shijun.tools.EasyToast
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class LeaveApplyActivity : BaseAppActivity() {

    val mHomeModel = HomeModel()
    /**
     * The flags go to setType, which shows year, month, day and hour and hides minutes and
     * seconds, matching the "yyyy-MM-dd HH" format used by getTime.
     */
    private var booArray = booleanArrayOf(true, true, true, true, false, false)

    /**
     * Holds the 1-based position of the picked leave type, so the third option gives "3"; it stays
     * empty until a type is picked, which blocks saving.
     */
    var typeId = ""
    var time1 = ""
    var time2 = ""
    var info = ""

    override fun initView(): Int {
        return R.layout.activity_leave_apply
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        findViewById<TextView>(R.id.tvApplyAnnal).setOnClickListener {
            startActivity(Intent(mContext, LeaveApplyAnnalActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // Moves the picker back to today each time it opens, even if an earlier choice was shown.
        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))
            pvTimeStart.setDate(calendar)
            pvTimeStart.show()
        }

        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            // pvTimeEnd stays null until a start time is chosen, so this tap does nothing before
            // then.
            pvTimeEnd?.show()
        }

        findViewById<TextView>(R.id.tvType).setOnClickListener {

            val list = ArrayList<String>()
            list.add("事假")
            list.add("病假")
            list.add("休假")
            list.add("回家")

            val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                findViewById<TextView>(R.id.tvType).text = list[options1]
                typeId = "${options1 + 1}"
            }).build<String>()
            pvOptions.setPicker(list)
            pvOptions.show()
        }

        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            // The values are copied into fields because the submit happens later, in
            // onActivityResult, after face capture returns.
            time1 = findViewById<TextView>(R.id.tvStarTime).text.toString()
            time2 = findViewById<TextView>(R.id.tvEndTime).text.toString()
            info = findViewById<EditText>(R.id.etInfo).text.toString()

            // The checks run in order, so only the first empty field is reported.
            if (TextUtils.isEmpty(typeId)){
                EasyToast.DEFAULT.show("请选择请假类型")
            } else if (TextUtils.isEmpty(time1)){
                EasyToast.DEFAULT.show("请选择开始时间")
            } else if (TextUtils.isEmpty(time2)){
                EasyToast.DEFAULT.show("请选择结束时间")
            } else if (TextUtils.isEmpty(info)){
                EasyToast.DEFAULT.show("请输入请假事由")
            } else {
                // 先人脸识别
                startActivityForResult(Intent(mContext, FaceLivenessExpActivity::class.java),1)
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }

        }

    }

    /**
     * Allowed range runs from the current hour to ten months ahead; Calendar rolls month+10 past
     * December into the next year.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endtDate = Calendar.getInstance()

        val year = endtDate.get(Calendar.YEAR)
        val month = endtDate.get(Calendar.MONTH)
        val day = endtDate.get(Calendar.DAY_OF_MONTH)

        val hour = endtDate.get(Calendar.HOUR_OF_DAY)
        val min = endtDate.get(Calendar.MINUTE)

        startDate.set(year, month, day,hour, min)
        endtDate.set(year, month+10, day,hour, min)

        TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
            findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
            pvTimeStart.dismiss()
            // The old end time and duration are cleared because they may now fall before the new
            // start.
            findViewById<TextView>(R.id.tvEndTime).text = ""
            findViewById<TextView>(R.id.tvTime).text = ""

            var sDate = Calendar.getInstance()
            sDate.time = date

            // A fresh end picker replaces the previous one on every start selection, bounded from
            // the chosen start to the same upper limit.
            pvTimeEnd = TimePickerBuilder(mContext, OnTimeSelectListener { eDate, v ->
                findViewById<TextView>(R.id.tvEndTime).text = getTime(eDate)
                pvTimeEnd?.dismiss()
                // Duration comes from the hour difference divided by 24 through Arith.div with
                // scale 2; for example, 36 hours gives 1.5 days.
                findViewById<TextView>(R.id.tvTime).text = "${Arith.div(getTime(findViewById<TextView>(R.id.tvEndTime).text.toString(), findViewById<TextView>(R.id.tvStarTime).text.toString()).toDouble(),24.0,2)}天"

            }).setType(booArray)
        .setRangDate(sDate,endtDate)
        .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
        .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()

        }).setType(booArray)
            .setRangDate(startDate,endtDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    var pvTimeEnd: TimePickerView? = null

    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd HH")
        return format.format(date)
    }

    /**
     * Returns t1 minus t2 in whole hours, so the caller passes the end time first and the start
     * time second; 30 hours apart gives "30". Division is exact because both strings carry whole
     * hours.
     */
    fun getTime(t1 : String, t2 : String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH")
        val d2 = format.parse(t1)
        val d1 = format.parse(t2)
        //毫秒ms
        val diff = d2.time - d1.time
        val diffDays = diff / 1000 // 秒
        return ("${diffDays / 60  / 60}")
    }

    fun getAuditsQingjia(startTime : String,endTime : String,type : String,img : String,note : String){
        showLoadingProgress("正在获取")
        // HomeModel takes note before type, which is a different order from this method's own
        // parameters.
        mHomeModel.getAuditsQingjia(startTime,endTime,note,type,img,object :
            BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Clears the stored face image so a later request cannot reuse it.
                SharedPreferencesManager.putString("FaceRecognition","")

                startActivity(Intent(mContext, LeaveApplyAnnalActivity::class.java))
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
                // Closes this screen after opening the history list, so going back does not return
                // to the filled form.
                ActivityStackManager.instances.finish(this@LeaveApplyActivity)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
                SharedPreferencesManager.putString("FaceRecognition","")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture, or any "type" other than the two handled below, is ignored and
        // leaves the form as it was.
        if (requestCode==1 && resultCode == Activity.RESULT_OK) {
            when(data?.getStringExtra("type")){
                "success" -> {
                    // Sends the form values captured at save time, plus the face image string that
                    // the capture screen stored in preferences.
                    getAuditsQingjia(time1,time2,typeId,SharedPreferencesManager.loadString("FaceRecognition",""),info)
                }
                "failure" -> {
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }
        }
    }

}
