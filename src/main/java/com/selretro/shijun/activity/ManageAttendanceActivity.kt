/*
 * Runs a supervised attendance clock-in screen. The project list is loaded first, and picking a
 * project stores its id, target coordinates, clock radius and shift times. Picking a team then
 * stores its id. Each of four clock buttons opens the face liveness screen with request code 1–4.
 * When that screen returns success, a fresh single location fix is taken and measured against the
 * project point; if the device is inside the radius, a clock-in request is sent. The fields pid,
 * bid, lat, lng and fanwei carry state between these steps, so the order is always project, then
 * team, then clock.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ManageAttendanceBanZuEntity
import com.selretro.shijun.bean.ManageAttendanceEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.safe.EasyCore
import com.selretro.shijun.tools.EasyToast

class ManageAttendanceActivity : BaseAppActivity() {

    val mHomeModel: HomeModel = HomeModel()

    /**
     * Handles every network call made in this class: the project list, the team list for a
     * project, and the clock-in submission.
     */
    val mWorkModel: WorkModel = WorkModel()

    //--------------------声明AMapLocationClient类对象
    var mLocationClient: AMapLocationClient? = null

    //--------------------声明AMapLocationClientOption对象
    var mLocationOption: AMapLocationClientOption? = null

    /**
     * Clock radius in metres, compared against the metre distance from
     * CoordinateConverter.calculateLineDistance. It stays 0 until a project is picked.
     */
    var fanwei: Float = 0.0f
    /**
     * Target latitude and longitude of the selected project. Both are 0.0 until the project picker
     * sets them.
     */
    var lat: Double = 0.0
    var lng: Double = 0.0

    /**
     * Selected project id. An empty string means no project is chosen yet, and the team button
     * checks for that.
     */
    var pid: String = ""
    /**
     * Selected team id. It is emptied whenever a different project is picked, so a team from the
     * earlier project cannot be sent with the new project id; while it is empty, all four clock
     * buttons refuse to start.
     */
    var bid: String = ""

    override fun initStatusBar() {
        this.statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Back closes the screen through the shared activity stack rather than by calling finish()
        // directly.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
    }

    /**
     * Hides the clock panel until viewVisible reveals it after a project is chosen. The open=false
     * fix here only fills the current-address label and sends no clock-in, because lat, lng and
     * fanwei are still zero.
     */
    override fun initData() {
        val llMain = findViewById<LinearLayout>(R.id.llMain)
        llMain.visibility = View.GONE
        Positioning(false, lat, lng, fanwei, "", "")
        getAttendanceGlProject()
    }

    /**
     * Takes one high-accuracy location fix. When open is true, it also decides whether to clock
     * in; the lat, lng and range parameters shadow the fields of the same names, and every caller
     * passes those fields. Example: with range 200 and a measured distance of 120, the clock-in
     * proceeds; with a distance of 350.5, the toast reports 150.5 m still to go.
     */
    @SuppressLint("SetTextI18n")
    fun Positioning(
        open: Boolean,
        lat: Double,
        lng: Double,
        range: Float,
        order: String,
        file: String
    ) {
        showLoadingProgress("正在定位")
        // Each call builds a new client, so the previous one is destroyed first and only one
        // listener can still deliver a fix.
        mLocationClient?.onDestroy()
        // Uses the application context, so the client keeps no reference to this activity;
        // onDestroy still releases it.
        mLocationClient = AMapLocationClient(EasyCore.applicationContext)
        mLocationClient?.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                if (location != null) {
                    if (location.errorCode == 0) {
                        cancelLoadingProgress()
                        val tvAddressD = findViewById<TextView>(R.id.tvAddressD)
                        // Shows a readable street address from the fix, whatever the value of
                        // open.
                        tvAddressD.text =
                            "" + location.province + location.city + location.district + location.street + location.streetNum

                        // Only a call made after successful face capture passes open=true; the
                        // initial call only updates the address label.
                        if (open) {
                            val calculateLineDistance = CoordinateConverter.calculateLineDistance(
                                DPoint(
                                    location.latitude,
                                    location.longitude
                                ),
                                DPoint(lat, lng)
                            )
                            Log.e("距离", calculateLineDistance.toString())
                            // The comparison is strict, so a distance exactly equal to the radius
                            // is rejected.
                            if (range > calculateLineDistance) {
                                // Sends the activity's current pid and bid fields together with
                                // the shift order and face value passed into this call.
                                getAttendanceGlInClock(
                                    this@ManageAttendanceActivity.pid,
                                    this@ManageAttendanceActivity.bid,
                                    order,
                                    file
                                )
                            } else {
                                EasyToast.DEFAULT.show("距离打卡范围" + (calculateLineDistance - range) + "m")
                            }
                        }
                    } else {
                        // Any non-zero errorCode is handled the same way: the label and a toast
                        // both report failure, and no clock-in is attempted.
                        cancelLoadingProgress()
                        val tvAddressD = findViewById<TextView>(R.id.tvAddressD)
                        tvAddressD.text = "获取失败"
                        EasyToast.DEFAULT.show("获取失败")
                    }
                }
            }
        })
        //--------------------初始化AMapLocationClientOption对象
        mLocationOption = AMapLocationClientOption()
        if (null != mLocationOption) {
//            --------------------设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
//            --------------------设置为单次定位
            mLocationOption!!.isOnceLocation = true
//            --------------------设置单次定位是否等待定位精度达到期望值返回结果
            mLocationOption!!.isOnceLocationLatest = true
//            --------------------设置是否开启缓存
            mLocationOption!!.isLocationCacheEnable = false
//            --------------------给定位客户端对象设置定位参数
            mLocationClient?.setLocationOption(mLocationOption)
//            --------------------启动定位
            mLocationClient?.startLocation();
        }
    }

    override fun initView(): Int {
        return R.layout.activity_manage_attendance
    }

    override fun onDestroy() {
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroy()
    }

    /**
     * Fetches the projects and, only on success, binds the project and team click handlers, so
     * before then tapping either does nothing. The titles are added in the same order as
     * result.data, so the picker index options1 maps straight back into result.data. A null data
     * list or title throws here.
     */
    fun getAttendanceGlProject() {
        mWorkModel.getAttendanceGlProject(object :
            BaseCallback<ManageAttendanceEntity> {
            override fun onSuccess(result: ManageAttendanceEntity) {
                val project = ArrayList<String>()
                result.data!!.forEach {
                    project.add(it.title!!)
                }

                // A new picker is built on every tap, always from the list returned by this fetch.
                findViewById<TextView>(R.id.tvProject).setOnClickListener {
                    if (project.isNotEmpty()) {
                        //条件选择器
                        val pvOptions = OptionsPickerBuilder(
                            this@ManageAttendanceActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->
                                findViewById<TextView>(R.id.tvProject).text =
                                    "${result.data?.get(options1)?.title}"
                                // Stores the chosen project id as a string. Later steps read this
                                // field, not the picker.
                                this@ManageAttendanceActivity.pid =
                                    "${result.data?.get(options1)?.id}"
                                // Switching project drops the earlier team, both on screen and in
                                // bid.
                                findViewById<TextView>(R.id.tvBanZu).text = ""
                                this@ManageAttendanceActivity.bid = ""

                                // These non-null assertions throw if the chosen project has no
                                // radius, coordinates, shift times or address.
                                this@ManageAttendanceActivity.fanwei =
                                    result.data?.get(options1)?.fanwei!!
                                this@ManageAttendanceActivity.lng =
                                    result.data?.get(options1)?.lng!!
                                this@ManageAttendanceActivity.lat =
                                    result.data?.get(options1)?.lat!!
                                // Reveals the panel and rebinds the four clock buttons for this
                                // project.
                                viewVisible(
                                    result.data?.get(options1)?.morning_start_time!!,
                                    result.data?.get(options1)?.morning_end_time!!,
                                    result.data?.get(options1)?.afternoon_start_time!!,
                                    result.data?.get(options1)?.afternoon_end_time!!,
                                    result.data?.get(options1)?.address!!
                                )
                            }).build<Any>().apply {
                            setPicker(project)
                        }
                        pvOptions.show()
                    } else {
                        EasyToast.DEFAULT.show("工程列表为空")
                    }
                }

                // The team list depends on the project, so it is fetched with the current pid on
                // every tap.
                findViewById<TextView>(R.id.tvBanZu).setOnClickListener {
                    if (TextUtils.isEmpty(this@ManageAttendanceActivity.pid)) {
                        EasyToast.DEFAULT.show("请选择工程！")
                        return@setOnClickListener
                    }
                    getAttendanceGlBanzu(this@ManageAttendanceActivity.pid)
                }
            }

            override fun onError(message: String) {
                EasyToast.DEFAULT.show(message)
            }
        });
    }

    /**
     * Loads the teams for the given project and opens a picker on them. Nothing is cached, so each
     * tap makes a new request.
     */
    fun getAttendanceGlBanzu(pid: String) {
        showLoadingProgress("正在加载")
        mWorkModel.getAttendanceGlBanzu(pid, object :
            BaseCallback<ManageAttendanceBanZuEntity> {
            override fun onSuccess(result: ManageAttendanceBanZuEntity) {
                cancelLoadingProgress()
                //条件选择器
                val banZu = ArrayList<String>()
                result.data!!.forEach {
                    // As with projects, the list order matches result.data, so options1 indexes
                    // back into it to find the team id.
                    banZu.add(it.info_title!!)
                }

                // An empty list shows a toast and leaves bid unchanged.
                if (banZu.isNotEmpty()) {
                    val pvOptions = OptionsPickerBuilder(
                        this@ManageAttendanceActivity,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            findViewById<TextView>(R.id.tvBanZu).text =
                                "${result.data?.get(options1)?.info_title}"
                            this@ManageAttendanceActivity.bid =
                                "${result.data?.get(options1)?.id}"
                        }).build<Any>().apply {
                        setPicker(banZu)
                    }
                    pvOptions.show()
                } else {
                    EasyToast.DEFAULT.show("班组列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        });
    }

    /**
     * Fills the panel with the project's address in four labels and its morning and afternoon
     * start and end times. It then binds the four clock buttons, which differ only in request
     * code: 1 morning start, 2 morning end, 3 afternoon start, 4 afternoon end. onActivityResult
     * turns that code into the order string sent with the clock-in. Calling this again for another
     * project replaces the earlier listeners.
     */
    @SuppressLint("SetTextI18n")
    fun viewVisible(
        mst: String,
        met: String,
        ast: String,
        aet: String,
        address: String,
    ) {
        val llMain = findViewById<LinearLayout>(R.id.llMain)
        llMain.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvAddress).text = address
        findViewById<TextView>(R.id.tvAddress1).text = address
        findViewById<TextView>(R.id.tvAddress2).text = address
        findViewById<TextView>(R.id.tvAddress3).text = address
        findViewById<TextView>(R.id.tvMorningStartTime).text = "上班 $mst"
        findViewById<TextView>(R.id.tvMorningEndTime).text = "下班 $met"
        findViewById<TextView>(R.id.tvAfternoonStartTime).text = "上班 $ast"
        findViewById<TextView>(R.id.tvAfternoonEndTime).text = "下班 $aet"

        findViewById<TextView>(R.id.tvMST).setOnClickListener {
            // Clocking in needs a team; since bid is emptied on each project change, the team must
            // be picked again after switching projects.
            if (TextUtils.isEmpty(this@ManageAttendanceActivity.bid)) {
                EasyToast.DEFAULT.show("请选择班组！")
                return@setOnClickListener
            }
            // The request code identifies the shift slot when the face screen returns.
            startActivityForResult(
                Intent(
                    this@ManageAttendanceActivity.mContext,
                    FaceLivenessExpActivity::class.java
                ), 1
            )
            // Applies the slide-in and slide-out animation to this transition.
            this@ManageAttendanceActivity.mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        findViewById<TextView>(R.id.tvMET).setOnClickListener {
            if (TextUtils.isEmpty(this@ManageAttendanceActivity.bid)) {
                EasyToast.DEFAULT.show("请选择班组！")
                return@setOnClickListener
            }
            startActivityForResult(
                Intent(
                    this@ManageAttendanceActivity.mContext,
                    FaceLivenessExpActivity::class.java
                ), 2
            )
            this@ManageAttendanceActivity.mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        findViewById<TextView>(R.id.tvAST).setOnClickListener {
            if (TextUtils.isEmpty(this@ManageAttendanceActivity.bid)) {
                EasyToast.DEFAULT.show("请选择班组！")
                return@setOnClickListener
            }
            startActivityForResult(
                Intent(
                    this@ManageAttendanceActivity.mContext,
                    FaceLivenessExpActivity::class.java
                ), 3
            )
            this@ManageAttendanceActivity.mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        findViewById<TextView>(R.id.tvAET).setOnClickListener {
            if (TextUtils.isEmpty(this@ManageAttendanceActivity.bid)) {
                EasyToast.DEFAULT.show("请选择班组！")
                return@setOnClickListener
            }
            startActivityForResult(
                Intent(
                    this@ManageAttendanceActivity.mContext,
                    FaceLivenessExpActivity::class.java
                ), 4
            )
            this@ManageAttendanceActivity.mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
    }

    /**
     * Submits the clock-in. Both success and error empty the stored FaceRecognition value, so the
     * next attempt uses only what the next liveness run stores.
     */
    fun getAttendanceGlInClock(pid: String, bid: String, order: String, file: String) {
        showLoadingProgress("正在打卡")
        mWorkModel.getAttendanceGlInClock(
            pid,
            bid,
            order,
            file,
            object :
                BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    // Shows the server's own message on success.
                    EasyToast.DEFAULT.show(result.msg)
                    SharedPreferencesManager.putString("FaceRecognition", "")
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                    SharedPreferencesManager.putString("FaceRecognition", "")
                }
            })
    }

    /**
     * The four blocks are identical except for the order string, which is the request code as
     * text. Only RESULT_OK is handled; a cancelled result or any other type value does nothing. On
     * success a new fix is taken with the current lat, lng and fanwei, and the stored face value
     * is read at this moment.
     */
    @SuppressLint("Range")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The face screen reports its outcome through the "type" extra, and data may be null.
            val type = data?.getStringExtra("type")
            when (type) {
                "success" -> {
                    Positioning(
                        true,
                        lat,
                        lng,
                        fanwei,
                        "1",
                        SharedPreferencesManager.loadString("FaceRecognition", "")
                    )
                }
                "failure" -> {
                    // A "failure" type is shown to the user as a face capture timeout.
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            val type = data?.getStringExtra("type")
            when (type) {
                "success" -> {
                    Positioning(
                        true,
                        lat,
                        lng,
                        fanwei,
                        "2",
                        SharedPreferencesManager.loadString("FaceRecognition", "")
                    )
                }
                "failure" -> {
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            val type = data?.getStringExtra("type")
            when (type) {
                "success" -> {
                    Positioning(
                        true,
                        lat,
                        lng,
                        fanwei,
                        "3",
                        SharedPreferencesManager.loadString("FaceRecognition", "")
                    )
                }
                "failure" -> {
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }
        }
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            val type = data?.getStringExtra("type")
            when (type) {
                "success" -> {
                    Positioning(
                        true,
                        lat,
                        lng,
                        fanwei,
                        "4",
                        SharedPreferencesManager.loadString("FaceRecognition", "")
                    )
                }
                "failure" -> {
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }
        }
    }

}
