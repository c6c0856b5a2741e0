/*
 * Collects a request to make up missed attendance: the user picks a project, then a team within
 * that project, then a date, and ticks morning and/or afternoon. At startup the server supplies
 * the earliest date the date picker allows. Submitting checks the form and asks for confirmation
 * when not both halves are ticked. It then runs FaceLivenessExpActivity for a result. On a
 * "success" result the request is posted with the "FaceRecognition" value read from
 * SharedPreferencesManager. Selection state lives in projectId, BanZuId and sYear/sMonth/sDay, and
 * changing the project clears the chosen team.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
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
import com.selretro.shijun.dialog.BtnRedDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/*
* 补卡申请
* */
class ReplaceCardActivity : BaseAppActivity() {

    var iType: Int = 0
    private var mBtnDialog: BtnRedDialog? = null

    /**
     * Earliest selectable date, filled by getReplaceDate. The month is zero-based, as
     * Calendar.MONTH expects. All three stay 0 until that call succeeds.
     */
    var sYear: Int = 0
    var sMonth: Int = 0
    var sDay: Int = 0

    val mHomeModel: HomeModel = HomeModel()
    /**
     * Id of the chosen project. Empty means none is chosen, which blocks both the team picker and
     * submission.
     */
    var projectId: String = ""
    /**
     * Id of the chosen team. It is reset to empty whenever a project is picked, so a team from the
     * previous project cannot be submitted with the new one.
     */
    var BanZuId: String = ""
    private var booArray: BooleanArray = booleanArrayOf(false, false, false, true, true, true)

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        //左上角返回键
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        //申请记录
        findViewById<TextView>(R.id.tvApplyAnnal).setOnClickListener {
            startActivity(Intent(mContext, ReplaceCardApplyAnnalActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        //工程选择
        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getCheckProject()
        }
        //班组选择
        findViewById<TextView>(R.id.tvBanZu).setOnClickListener {
            // Teams are fetched per project, so a project id must exist before the team list can
            // be requested.
            if (TextUtils.isEmpty(projectId)) {
                EasyToast.DEFAULT.show("请选择工程")
            } else {
                getCheckBanZu(projectId)
            }
        }
        //补卡时间选择，默认选中今天
        findViewById<TextView>(R.id.tvTime).setOnClickListener {
            // The picker opens on today's date. pvTimeStart is built lazily on the first tap, so
            // its lower bound uses sYear/sMonth/sDay as they are at that moment and keeps that
            // bound afterwards.
            val selectedDate = Calendar.getInstance()
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }
        //提交按钮
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // Checks run in a fixed order: project, then team, then date. Only the first missing
            // item is reported.
            var salaryTime = findViewById<TextView>(R.id.tvTime).text.toString()
            if (TextUtils.isEmpty(projectId)) {
                EasyToast.DEFAULT.show("请选择工程")
            } else if (TextUtils.isEmpty(BanZuId)) {
                EasyToast.DEFAULT.show("请选择班组")
            } else if (TextUtils.isEmpty(salaryTime)) {
                EasyToast.DEFAULT.show("请选择补卡日期")
            } else if (findViewById<CheckBox>(R.id.cbMorning).isChecked && findViewById<CheckBox>(R.id.cbAfternoon).isChecked) {
                startActivityForResult(Intent(mContext, FaceLivenessExpActivity::class.java), 1)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            } else {
                // One or no half ticked shows a confirmation dialog first; confirming launches the
                // same liveness step.
                showOutDialog("请仔细阅读说明！\n确定只补卡半天吗？")
            }
        }
    }

    override fun initData() {
        // Loaded once here, so the earliest date is normally known before the date picker is first
        // built.
        getReplaceDate()
    }

    //补卡可选的最早日期
    fun getReplaceDate() {
        showLoadingProgress("正在获取")
        mHomeModel.getReplaceDate(object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                result.apply {
                    val date = (data as String).split("-")
                    sYear = date[0].toInt()
                    sMonth = date[1].toInt() - 1
                    sDay = date[2].toInt()
                }
            }

            override fun onError(message: String) {
                EasyToast.DEFAULT.show(message)
                cancelLoadingProgress()
            }
        })

    }

    //获取工程
    fun getCheckProject() {
        showLoadingProgress("正在获取")
        mHomeModel.getUserProject(object : BaseCallback<SelectProjectEntity> {
            override fun onSuccess(result: SelectProjectEntity) {
                cancelLoadingProgress()
                result.apply {
                    val list = ArrayList<String>()
                    for (bean in data!!) {
                        list.add(bean.title.toString())
                    }
                    if (list.size > 0) {
                        var pvOptions = OptionsPickerBuilder(this@ReplaceCardActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                            findViewById<TextView>(R.id.tvProject).text = result.data?.get(options1)?.title.toString()
                            projectId = result.data?.get(options1)?.id.toString()
                            // Clearing the team label and id here keeps the team consistent with
                            // the newly picked project.
                            findViewById<TextView>(R.id.tvBanZu).text = ""
                            BanZuId = ""
                        }).build<String>()
                        pvOptions.setPicker(list)
                        pvOptions.show()
                    } else {
                        EasyToast.DEFAULT.show("无数据")
                    }
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })

    }

    //获取班组
    fun getCheckBanZu(id: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getUserBanZu(id, object : BaseCallback<SalaryBanZuEntity> {
            override fun onSuccess(result: SalaryBanZuEntity) {
                cancelLoadingProgress()
                result.apply {
                    val list = ArrayList<String>()
                    for (bean in data!!) {
                        list.add(bean.title.toString())
                    }
                    if (list.size > 0) {
                        var pvOptions = OptionsPickerBuilder(this@ReplaceCardActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                            findViewById<TextView>(R.id.tvBanZu).text = result.data?.get(options1)?.title.toString()
                            BanZuId = result.data?.get(options1)?.id.toString()
                        }).build<String>()
                        pvOptions.setPicker(list)
                        pvOptions.show()
                    } else {
                        EasyToast.DEFAULT.show("无数据")
                    }
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    //补卡申请
    fun getReplaceAdd(
        pid: String,
        bid: String,
        gzTime: String,
        morning: String,
        afternoon: String,
        info: String,
        img: String
    ) {
        showLoadingProgress("正在提交")
        mHomeModel.getReplaceAdd(
            pid,
            bid,
            gzTime,
            morning,
            afternoon,
            img,
            info,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    result.apply {
                        EasyToast.DEFAULT.show(msg)
                        // After success, the record list is opened and this activity is removed
                        // from the stack, so going back does not return to the filled form.
                        startActivity(Intent(mContext, ReplaceCardApplyAnnalActivity::class.java))
                        mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                        ActivityStackManager.instances.finish(this@ReplaceCardActivity)
                        SharedPreferencesManager.putString("FaceRecognition", "")
                    }
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                    SharedPreferencesManager.putString("FaceRecognition", "")
                }
            })
    }

    //开始时间
    internal val pvTimeStart: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate.get(Calendar.YEAR).toInt()
        val month = endDate.get(Calendar.MONTH).toInt()
        val day = endDate.get(Calendar.DAY_OF_MONTH).toInt()
        startDate.set(sYear, sMonth, sDay)
        endDate.set(year, month, day)

        TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
            val time = getTime(date)
            findViewById<TextView>(R.id.tvTime).text = time
            pvTimeStart.dismiss()
        }).setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    //开始时间
    internal val pvHourStart: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate.get(Calendar.YEAR).toInt()
        val month = endDate.get(Calendar.MONTH).toInt()
        val day = endDate.get(Calendar.DAY_OF_MONTH).toInt()
        startDate.set(year, month, day)
        endDate.set(year, month, day)

        TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
            when (iType) {
                0 -> {

                }
            }

            pvHourStart.dismiss()
        }).setType(booArray)
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    //时间显示
    fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    //时间显示
    fun getHour(date: Date): String {
        val format = SimpleDateFormat("HH:mm:ss")
        return format.format(date)
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only request code 1 returning RESULT_OK; a cancelled or other result leaves the
        // form as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The "type" extra decides the outcome: "failure" shows a timeout message, "success"
            // submits, and any other value or a missing extra does nothing.
            when (data?.getStringExtra("type")) {
                "failure" -> {
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
                "success" -> {
                    // Checkbox states are sent as "1" for ticked and "0" for not ticked.
                    val cbMorning = if (findViewById<CheckBox>(R.id.cbMorning).isChecked) "1" else "0"
                    val cbAfternoon = if (findViewById<CheckBox>(R.id.cbAfternoon).isChecked) "1" else "0"
                    getReplaceAdd(
                        projectId,
                        BanZuId,
                        findViewById<TextView>(R.id.tvTime).text.toString(),
                        cbMorning,
                        cbAfternoon,
                        findViewById<EditText>(R.id.etInfo).text.toString(),
                        SharedPreferencesManager.loadString("FaceRecognition", "")
                    )
                }
            }
        }
    }

    //补卡弹窗
    fun showOutDialog(text: String) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnRedDialog(mContext)
        }
        mBtnDialog?.showView(text, object : BtnRedDialog.DialogEvent {
            override fun onStart() {
                startActivityForResult(Intent(mContext, FaceLivenessExpActivity::class.java), 1)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * Supplies the layout whose view ids the rest of this class looks up with findViewById.
     */
    override fun initView(): Int {
        return R.layout.activity_replace_card
    }
}
