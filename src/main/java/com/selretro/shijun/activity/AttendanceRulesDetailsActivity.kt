/*
 * Shows one project's attendance rule and, in edit mode, lets the user change it and save it back.
 * initData loads the rule named by the "id" extra through getProjectCheckView, which fills the
 * four time fields, the range, the address and the pid, lat and lng fields. The "type" extra
 * decides in bindEvent whether edit handlers are attached. When editing, the project picker sets
 * pid, one shared time picker writes into whichever field iType names, and the positioning screen
 * returns the address and coordinates through onActivityResult. Saving checks the fields in order
 * and, on success, sets result code 1 and finishes.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.AttendanceRulesDetailsEntity
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.activity_attendance_rules_details.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class AttendanceRulesDetailsActivity : BaseAppActivity() {
    /**
     * Selects the time field that the shared picker fills: 1 morning start, 2 morning end, 3
     * afternoon start, 4 afternoon end. Each field's click handler sets it just before showing the
     * picker, and the picker callback reads it at selection time.
     */
    var iType = 0
    /**
     * Column flags for the picker's setType in year, month, day, hour, minute, second order. This
     * value hides the date columns and shows only the time, which matches the HH:mm:ss output of
     * getTime.
     */
    private var booArray = booleanArrayOf(false, false, false, true, true, true)
    val mWorkModel = WorkModel()
    val mPersonalCenterModel = PersonalCenterModel()
    /**
     * Stays empty until the loaded rule or the project picker fills it. Save refuses to proceed
     * while it is empty.
     */
    var pid = ""
    /**
     * These four hold the times only once save is tapped. They are copied from the text views at
     * that moment, so they are stale between saves.
     */
    var mst = ""
    var met = ""
    var ast = ""
    var aet = ""
    var range = ""
    /**
     * Filled by the loaded rule or by the positioning result. Both must be non-empty to save.
     */
    var lat = ""
    var lng = ""
    override fun initView() = R.layout.activity_attendance_rules_details

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /**
     * The type extra defaults to 0 when missing, which matches neither branch. In that case no
     * handlers are attached, and tvSave and the title keep their layout defaults.
     */
    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }
        //type 1-修改 2-查看
        when (intent.getIntExtra("type", 0)) {
            1 -> {
                tvSave.visibility = View.VISIBLE
                tvTitle.text = "修改考勤规则"
                tvProject.setOnClickListener { getProjectName() }
                tvMST.setOnClickListener {
                    iType = 1
                    pvTimeStart.show()
                }
                tvMET.setOnClickListener {
                    iType = 2
                    pvTimeStart.show()
                }
                tvAST.setOnClickListener {
                    iType = 3
                    pvTimeStart.show()
                }
                tvAET.setOnClickListener {
                    iType = 4
                    pvTimeStart.show()
                }
                tvAddress.setOnClickListener {
                    // Request code 100. onActivityResult accepts the returned place only when both
                    // the request code and the result code are 100.
                    startActivityForResult(Intent(mContext, PositioningActivity::class.java), 100)
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                tvSave.setOnClickListener {
                    mst = tvMST.text.toString()
                    met = tvMET.text.toString()
                    ast = tvAST.text.toString()
                    aet = tvAET.text.toString()
                    range = etRange.text.toString()
                    // The checks run in this fixed order, and only the first missing value is
                    // reported. The address is not checked, only the coordinates.
                    if (TextUtils.isEmpty(pid)) {
                        EasyToast.DEFAULT.show("请选择工程")
                    } else if (TextUtils.isEmpty(mst)) {
                        EasyToast.DEFAULT.show("请设置上午上班考勤")
                    } else if (TextUtils.isEmpty(met)) {
                        EasyToast.DEFAULT.show("请设置上午下班考勤")
                    } else if (TextUtils.isEmpty(ast)) {
                        EasyToast.DEFAULT.show("请设置下午上班考勤")
                    } else if (TextUtils.isEmpty(aet)) {
                        EasyToast.DEFAULT.show("请设置下午下班考勤")
                    } else if (TextUtils.isEmpty(range)) {
                        EasyToast.DEFAULT.show("请设置考勤范围")
                    } else if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                        EasyToast.DEFAULT.show("请设置打卡地点")
                    } else {
                        // The address sent is whatever tvAddressD currently shows, whether it came
                        // from the load or from the positioning screen.
                        getProjectCheckEdit(pid, mst, met, ast, aet, range, lat, lng, tvAddressD.text.toString())
                    }
                }
            }
            2 -> {
                tvSave.visibility = View.GONE
                tvTitle.text = "考勤规则详情"
                // Only the range box is locked here. The other fields are plain text views that
                // simply get no click listeners in view mode.
                etRange.isFocusable = false
            }
        }
    }

    override fun initData() {
        val id = intent.getStringExtra("id")
        getProjectCheckView(id)
    }

    fun getProjectName() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getProjectList(listener = object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                result.apply {
                    cancelLoadingProgress()
                    // A null list and an empty list are treated alike and both produce the
                    // empty-list toast.
                    if (data?.isNotEmpty() == true) {
                        // The labels are built in the same order as data, so the picker's selected
                        // index options1 points back to the matching entry.
                        val listNum = ArrayList<String>().apply {
                            for (listBean in data!!) {
                                add(listBean.title.toString())
                            }
                        }
                        // Only the first picker column is used. options2 and options3 are ignored,
                        // and the selection overwrites both the shown title and pid.
                        OptionsPickerBuilder(this@AttendanceRulesDetailsActivity, OnOptionsSelectListener { options1, options2, options3, v ->
                            tvProject.text = data?.get(options1)?.title.toString()
                            pid = data?.get(options1)?.id.toString()
                        }).build<String>().apply {
                            setPicker(listNum)
                            show()
                        }
                    } else {
                        EasyToast.DEFAULT.show("工程列表为空")
                    }
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getProjectCheckEdit(pid: String, morningStartTime: String, morningEndTime: String, afternoonStartTime: String, afternoonEndTime: String, fanwei: String, lat: String, lng: String, address: String) {
        showLoadingProgress("正在修改")
        mPersonalCenterModel.getProjectCheckEdit(pid, morningStartTime, morningEndTime, afternoonStartTime, afternoonEndTime, fanwei, lat, lng, address, listener = object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                result.apply {
                    cancelLoadingProgress()
                    val intent = Intent()
                    // Result code 1 with an empty intent tells the caller that the edit succeeded.
                    // On error the screen stays open so the user can retry.
                    this@AttendanceRulesDetailsActivity.setResult(1, intent)
                    ActivityStackManager.getInstances().finish(this@AttendanceRulesDetailsActivity)
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getProjectCheckView(id: String) {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getProjectCheckView(id, listener = object : BaseCallback<AttendanceRulesDetailsEntity> {
            override fun onSuccess(result: AttendanceRulesDetailsEntity) {
                cancelLoadingProgress()
                val data = result.data
                // Missing values fall back to empty strings. Any empty field is then rejected by
                // the save checks until the user fills it.
                pid = data?.id?.toString() ?: ""
                tvProject.text = data?.title?.toString() ?: ""
                etRange.setText(data?.fanwei?.toString() ?: "")
                tvMST.text = data?.morning_start_time?.toString() ?: ""
                tvMET.text = data?.morning_end_time?.toString() ?: ""
                tvAST.text = data?.afternoon_start_time?.toString() ?: ""
                tvAET.text = data?.afternoon_end_time?.toString() ?: ""
                tvAddressD.text = data?.address.toString()
                // These fields are only set when the load succeeds, so a failed load leaves lat
                // and lng empty and blocks saving.
                lng = data?.lng ?: ""
                lat = data?.lat ?: ""
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * Built on first use and then reused for all four time fields, which is why iType is needed.
     * The callback dismisses it after writing the chosen time.
     */
    private val pvTimeStart: TimePickerView by lazy {
        TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
            when (iType) {
                1 -> tvMST.text = getTime(date)
                2 -> tvMET.text = getTime(date)
                3 -> tvAST.text = getTime(date)
                4 -> tvAET.text = getTime(date)
            }
            pvTimeStart.dismiss()
        })
                .setType(booArray)
                // start and end of the range are both today
                .setRangDate(Calendar.getInstance().apply {
                    set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                }, Calendar.getInstance().apply {
                    set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                })
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                .build()
    }

    /**
     * Formats with a 24-hour pattern, so a selection of 2:05:09 PM becomes "14:05:09". The date
     * part of the value is dropped.
     */
    fun getTime(date: Date): String {
        val format = SimpleDateFormat("HH:mm:ss")
        return format.format(date)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The place is applied only for request 100 with result 100 and a non-null intent. A
        // cancelled or other result leaves the current address and coordinates unchanged.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            tvAddressD.text = data.getStringExtra("address")
            lng = data.getStringExtra("lng")
            lat = data.getStringExtra("lat")
        }
    }
}
