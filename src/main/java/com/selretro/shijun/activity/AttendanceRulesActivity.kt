/*
 * Collects an attendance rule for one project and submits it to the server: a project, four
 * clock-in/out times, a check-in radius and a check-in location. Project choices come from a
 * server list shown in an options picker, and the four times share one time picker whose target
 * field is picked by iType. The location is first filled by an automatic position fix when the
 * screen opens and can be replaced by the result of PositioningActivity. On save, the current
 * field texts are read, checked in a fixed order, and sent through PersonalCenterModel; success
 * opens the rules list.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.imp.ISimpleCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.GDMapHelper
import com.selretro.shijun.tools.LocationResult
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class AttendanceRulesActivity : BaseAppActivity() {

    /**
     * Shared between the four time click handlers and the picker callback: 1 to 4 select which
     * TextView receives the chosen time, and it must be set before pvTimeStart.show().
     */
    var iType = 0
    /**
     * Column flags for the pickerview time picker in year, month, day, hour, minute, second order,
     * so only the hour, minute and second wheels show, matching getTime's HH:mm:ss output.
     */
    private var booArray = booleanArrayOf(false, false, false, true, true, true)
    val mWorkModel: WorkModel = WorkModel()
    val mPersonalCenterModel: PersonalCenterModel = PersonalCenterModel()
    private val mGDMapHelper: GDMapHelper by lazy { GDMapHelper() }

    /**
     * The time and range fields are only refreshed from the views when Save is tapped; lat and lng
     * are written by Positioning or onActivityResult, whichever runs last.
     */
    var pid = ""
    var mst = ""
    var met = ""
    var ast = ""
    var aet = ""
    var range = ""
    var lat = ""
    var lng = ""
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        findViewById<TextView>(R.id.tvList).setOnClickListener {
            startActivity(Intent(mContext, AttendanceRulesListActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getProjectName()
        }
        findViewById<TextView>(R.id.tvMST).setOnClickListener {
            iType = 1
            pvTimeStart.show()
        }

        findViewById<TextView>(R.id.tvMET).setOnClickListener {
            iType = 2
            pvTimeStart.show()
        }

        findViewById<TextView>(R.id.tvAST).setOnClickListener {
            iType = 3
            pvTimeStart.show()
        }
        findViewById<TextView>(R.id.tvAET).setOnClickListener {
            iType = 4
            pvTimeStart.show()
        }

        findViewById<TextView>(R.id.tvAddress).setOnClickListener {
            startActivityForResult(Intent(mContext, PositioningActivity::class.java), 100)
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        // Checks run in this order and stop at the first blank value with a prompt, so project is
        // checked first and location last.
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            mst = findViewById<TextView>(R.id.tvMST).text.toString()
            met = findViewById<TextView>(R.id.tvMET).text.toString()
            ast = findViewById<TextView>(R.id.tvAST).text.toString()
            aet = findViewById<TextView>(R.id.tvAET).text.toString()
            range = findViewById<EditText>(R.id.etRange).text.toString()
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mst)) {
                EasyToast.DEFAULT.show("请设置上午上班考勤")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(met)) {
                EasyToast.DEFAULT.show("请设置上午下班考勤")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(ast)) {
                EasyToast.DEFAULT.show("请设置下午上班考勤")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(aet)) {
                EasyToast.DEFAULT.show("请设置下午下班考勤")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(range)) {
                EasyToast.DEFAULT.show("请设置考勤范围")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                EasyToast.DEFAULT.show("请设置打卡地点")
                return@setOnClickListener
            }

            // The address sent is whatever tvAddressD shows at this moment, whether it came from
            // the automatic fix or from PositioningActivity.
            getProjectCheck(pid, mst, met, ast, aet, range, lat, lng, findViewById<TextView>(R.id.tvAddressD).text.toString())
        }

    }

    /**
     * Starts a location fix as soon as the screen loads so lat, lng and the address label are
     * usually filled before the user saves.
     */
    override fun initData() {
        Positioning()
    }

    fun getProjectName() {
        showLoadingProgress("正在获取")
        // The loading dialog is closed in both callbacks, so it never stays open after a reply.
        mPersonalCenterModel.getProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A null or empty data list only shows a toast.
                if (result.data?.isNotEmpty() == true) {
                    // Titles are added in list order, so the picker index options1 maps straight
                    // back to the same element of result.data for both the title and the id.
                    val options1Items = ArrayList<String>()
                    for (bean in result.data!!) {
                        options1Items.add(bean.title.toString())
                    }

                    val pvOptions = OptionsPickerBuilder(
                        this@AttendanceRulesActivity
                    ) { options1, _, _, _ ->
                        findViewById<TextView>(R.id.tvProject).text = result.data?.get(options1)?.title.toString()
                        pid = result.data?.get(options1)?.id.toString()
                    }.build<String>()
                    pvOptions.setPicker(options1Items)
                    pvOptions.show()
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
     * Built once on first use and reused for all four time fields; the callback reads iType at
     * selection time to know which field to fill.
     */
    private val pvTimeStart: TimePickerView by lazy {
        //时间选择器
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        val year = endCalendar[Calendar.YEAR]
        val month = endCalendar[Calendar.MONTH]
        val day = endCalendar[Calendar.DAY_OF_MONTH]
        // Sets year, month and day on both calendars to today through Calendar.set(year, month,
        // date), so the range covers a single day and only the time wheels matter.
        startCalendar[year, month] = day
        endCalendar[year, month] = day

        TimePickerBuilder(getMContext(), object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                when (iType) {
                    1 -> {
                        val tvMST = findViewById<TextView>(R.id.tvMST)
                        tvMST.text = getTime(date)
                    }
                    2 -> {
                        val tvMET = findViewById<TextView>(R.id.tvMET)
                        tvMET.text = getTime(date)
                    }
                    3 -> {
                        val tvAST = findViewById<TextView>(R.id.tvAST)
                        tvAST.text = getTime(date)
                    }
                    4 -> {
                        val tvAET = findViewById<TextView>(R.id.tvAET)
                        tvAET.text = getTime(date)
                    }
                    else -> {}
                }
                // The picker is dismissed after every selection, including an iType outside 1 to
                // 4, which changes no field.
                pvTimeStart.dismiss()
            }
        })
            .setType(booArray)
            .setRangDate(startCalendar, endCalendar)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    /**
     * On success (success == 0) the address label and the lat/lng strings are filled; on failure
     * only the label changes, leaving any earlier lat and lng in place.
     */
    fun Positioning() {
        showLoadingProgress("正在定位")
        mGDMapHelper.start(object : ISimpleCallback<LocationResult> {
            override fun result(data: LocationResult) {
                cancelLoadingProgress()
                if (data.success == 0) {
                    findViewById<TextView>(R.id.tvAddressD).text = data.address
                    lat = data.latitude.toString()
                    lng = data.longitude.toString()
                } else {
                    findViewById<TextView>(R.id.tvAddressD).text = "定位失败！"
                }
            }
        })
    }

    /**
     * The parameters are passed on to the model in the same order; lat and lng here shadow the
     * activity fields but carry the same values from the Save handler.
     */
    fun getProjectCheck(
        pid: String,
        morningStartTime: String,
        morningEndTime: String,
        afternoonStartTime: String,
        afternoonEndTime: String,
        fanwei: String,
        lat: String,
        lng: String,
        address: String
    ) {
        showLoadingProgress("正在保存")
        mPersonalCenterModel.getProjectCheck(
            pid,
            morningStartTime,
            morningEndTime,
            afternoonStartTime,
            afternoonEndTime,
            fanwei,
            lat,
            lng,
            address,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    // After saving, the rules list is opened on top without finishing this screen,
                    // so going back returns to the filled-in form.
                    startActivity(Intent(mContext, AttendanceRulesListActivity::class.java))
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    /**
     * A new SimpleDateFormat is built on every call and uses the default locale and time zone; for
     * example a pick of 8 h, 30 min, 0 s yields "08:30:00".
     */
    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat("HH:mm:ss")
        return format.format(date)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 100: the request code matches startActivityForResult in the address
        // handler, and the result code is the one PositioningActivity is expected to return with
        // its extras.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            findViewById<TextView>(R.id.tvAddressD).text = data.getStringExtra("address")
            // Both the lng and lat extras are required here, because each is asserted non-null
            // before it replaces the value from the automatic fix.
            lng = data.getStringExtra("lng")!!
            lat = data.getStringExtra("lat")!!
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the location helper created by the lazy delegate; referencing it here creates
        // it if Positioning never ran.
        mGDMapHelper.destroyLocation()
    }

    override fun initView(): Int {
        return R.layout.activity_attendance_rules
    }
}
