/*
 * Shows the day's four attendance slots (morning start and end, afternoon start and end) and lets
 * the user punch one after a face check and a location check. initData hides the main layout and
 * calls getAttendance. On success it fills the slots and stores the target point and range in
 * fields, runs a display-only locate, and makes each slot open FaceLivenessExpActivity with
 * request code 1 to 4. onActivityResult turns a "success" result into Positioning with isOpen
 * true, which calls getPunch only inside the range. getPunch reloads attendance on success and
 * resets the stored "FaceRecognition" value on either outcome.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.AttendanceEntity
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.imp.ISimpleCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.GDMapHelper
import com.selretro.shijun.tools.LocationResult

//考勤
class AttendanceActivity : BaseAppActivity() {

    /**
     * Allowed punch radius, compared with the distance in metres from calculateLineDistance. It
     * stays 0 until getAttendance succeeds.
     */
    var fanwei :Float = 0f
    /**
     * Target point from the attendance response. Positioning measures the device's fix against it,
     * and onActivityResult passes these fields in rather than the response itself.
     */
    var lng :Double = 0.0
    var lat :Double = 0.0
    val mHomeModel = HomeModel()

    override fun initView(): Int {
        return R.layout.activity_attendance;
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        //监听返回按钮
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }
    }

    override fun initData() {
        // Kept hidden until attendance data arrives; onError leaves it hidden.
        findViewById<LinearLayout>(R.id.llMain).visibility = View.GONE
        getAttendance()
    }

    fun getAttendance(){
        showLoadingProgress("正在获取")
        // Each success rewrites every label and re-registers all four click listeners, so the slot
        // checks below always use the latest response.
        mHomeModel.getAttendance(object : BaseCallback<AttendanceEntity> {
            override fun onSuccess(result: AttendanceEntity) {
                cancelLoadingProgress()
                findViewById<LinearLayout>(R.id.llMain).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvMorningStartTime).text = "上班 ${result.data?.morning_start_time}"
                findViewById<TextView>(R.id.tvMorningEndTime).text = "下班 ${result.data?.morning_end_time}"
                findViewById<TextView>(R.id.tvAfternoonStartTime).text = "上班 ${result.data?.afternoon_start_time}"
                findViewById<TextView>(R.id.tvAfternoonEndTime).text = "下班 ${result.data?.afternoon_end_time}"
                findViewById<TextView>(R.id.tvAddress).text="${result.data?.address}"
                findViewById<TextView>(R.id.tvAddress1).text="${result.data?.address}"
                findViewById<TextView>(R.id.tvAddress2).text="${result.data?.address}"
                findViewById<TextView>(R.id.tvAddress3).text="${result.data?.address}"
                // If data or any of these fields is null, the !! throws and the rest of onSuccess,
                // including the listener setup, does not run.
                fanwei=result.data?.fanwei!!
                lng=result.data?.lng!!
                lat=result.data?.lat!!
                // With isOpen false this only shows the current address, so getPunch is never
                // reached and the empty order and file values go unused.
                Positioning(false,lat, lng, fanwei, "", "")

                // "0" marks a slot not yet punched and any other value shows 已打卡. For example,
                // mor_start "1" gives 已打卡, and tapping that slot only shows a toast.
                if (result.data?.mor_start!!.equals("0")) {
                    findViewById<TextView>(R.id.tvMST).text = "打卡"
                }else {
                    findViewById<TextView>(R.id.tvMST).text = "已打卡"
                }

                if (result.data?.mor_end!!.equals("0")) {
                    findViewById<TextView>(R.id.tvMET).text = "打卡"
                }else {
                    findViewById<TextView>(R.id.tvMET).text = "已打卡"
                }

                if (result.data?.after_start!!.equals("0")) {
                    findViewById<TextView>(R.id.tvAST).text = "打卡"
                }else {
                    findViewById<TextView>(R.id.tvAST).text = "已打卡"
                }

                if (result.data?.after_end!!.equals("0")) {
                    findViewById<TextView>(R.id.tvAET).text = "打卡"
                }else {
                    findViewById<TextView>(R.id.tvAET).text = "已打卡"
                }


                // Request code 1 marks the morning start slot. onActivityResult sends that code
                // back as order "1", and codes 2 to 4 map the same way for the other slots.
                findViewById<TextView>(R.id.tvMST).setOnClickListener {
                    //上午上班
                    if (result.data?.mor_start!!.equals("0")) {
                        val intent = Intent(mContext, FaceLivenessExpActivity::class.java)
                        startActivityForResult(intent, 1)
                        // Runs right after the face activity is launched so that its entry uses
                        // the slide animation.
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    } else {
                        EasyToast.DEFAULT.show("已打卡");
                    }


                }
                findViewById<TextView>(R.id.tvMET).setOnClickListener {
                    //上午下班
                    if (result.data?.mor_end!!.equals("0")) {
                        val intent = Intent(mContext, FaceLivenessExpActivity::class.java)
                        startActivityForResult(intent, 2)
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }else {
                        EasyToast.DEFAULT.show("已打卡");
                    }
                }
                findViewById<TextView>(R.id.tvAST).setOnClickListener {
                    //下午上班
                    if (result.data?.after_start!!.equals("0")) {
                        val intent = Intent(mContext, FaceLivenessExpActivity::class.java)
                        startActivityForResult(intent, 3)
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }else{
                        EasyToast.DEFAULT.show("已打卡");
                    }
                }
                findViewById<TextView>(R.id.tvAET).setOnClickListener {
                    //下午下班
                    if (result.data?.after_end!!.equals("0")) {
                        val intent = Intent(mContext, FaceLivenessExpActivity::class.java)
                        startActivityForResult(intent, 4)
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    } else {
                        EasyToast.DEFAULT.show("已打卡");
                    }
                }
            }
            // With no schedule, the address line shows 无工作安排 and no slot listeners are ever set,
            // so punching is impossible.
            override fun onError(message: String) {
                findViewById<LinearLayout>(R.id.llMain).visibility = View.GONE
                findViewById<TextView>(R.id.tvAddressD).text="无工作安排"
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }


    /**
     * Runs one location request through mGDMapHelper, and data.success == 0 is the only branch
     * treated as a fix. It then takes the straight-line distance between the fix and (lat, lng). A
     * punch needs range strictly greater than that distance. For example, range 100 and distance
     * 130.5 give the toast 距离打卡范围30.5m and no punch.
     */
    fun Positioning(isOpen: Boolean, lat: Double, lng: Double, range: Float, order:String, file:String) {
        showLoadingProgress("正在定位")
        mGDMapHelper.start(object : ISimpleCallback<LocationResult> {
            override fun result(data: LocationResult) {
                cancelLoadingProgress()
                if (data.success == 0) {
                    val distance = CoordinateConverter.calculateLineDistance(
                        DPoint(
                            data.latitude,
                            data.longitude
                        ), DPoint(lat, lng)
                    )
                    // Every successful fix updates the shown address, whether or not a punch
                    // follows.
                    findViewById<TextView>(R.id.tvAddressD).text=data.address
                    if (isOpen) {
                        if (range > distance)
                            // A null address is sent as an empty string.
                            getPunch(order,file,data.address ?: "")
                        else
                            EasyToast.DEFAULT.show("距离打卡范围"+(distance-range)+"m");
                    }
                }else{
                    // On a failed fix no punch is attempted, even when isOpen is true.
                    findViewById<TextView>(R.id.tvAddressD).text="定位失败！"
                }
            }
        })
    }

    //打卡操作
    fun  getPunch(order:String,file:String,address:String){
        showLoadingProgress("正在打卡")
        // order is the slot code "1" to "4" and file is the FaceRecognition value read in
        // onActivityResult.
        mHomeModel.getPunch("1",order,file,address,object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                // Reloading refreshes the labels so the punched slot now shows 已打卡. It also
                // rebinds the listeners and starts another display-only locate.
                getAttendance()
                // The stored value is reset on both success and error, so a later punch does not
                // reuse it unless it is stored again.
                SharedPreferencesManager.putString("FaceRecognition","")
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
                SharedPreferencesManager.putString("FaceRecognition","")
            }
        })
    }

    /**
     * Created on first use. Positioning is normally that first use, but onDestroy creates it if no
     * locate ever ran.
     */
    private val mGDMapHelper by lazy { GDMapHelper() }

    //region 返回结果处理
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code from 1 to 4 goes through the same steps, and the code becomes the
        // order string. Results that are not RESULT_OK, or whose type is neither "failure" nor
        // "success", do nothing. The file argument is whatever is stored under FaceRecognition at
        // this moment.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            when (data?.getStringExtra("type")) {
                "failure" -> EasyToast.DEFAULT.show("人脸采集超时")
                "success" -> {
                    Positioning(true,lat, lng, fanwei,"1",SharedPreferencesManager.loadString("FaceRecognition", ""))
                }
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            when (data?.getStringExtra("type")) {
                "failure" -> EasyToast.DEFAULT.show("人脸采集超时")
                "success" -> {
                    Positioning(true,lat, lng, fanwei,"2",SharedPreferencesManager.loadString("FaceRecognition", ""))
                }
            }
        }
        if (requestCode == 3&& resultCode == RESULT_OK) {
            when (data?.getStringExtra("type")) {
                "failure" -> EasyToast.DEFAULT.show("人脸采集超时")
                "success" -> {
                    Positioning(true,lat, lng, fanwei,"3",SharedPreferencesManager.loadString("FaceRecognition", ""))
                }
            }
        }
        if (requestCode == 4 && resultCode == RESULT_OK) {
            when (data?.getStringExtra("type")) {
                "failure" -> EasyToast.DEFAULT.show("人脸采集超时")
                "success" -> {
                    Positioning(true,lat, lng, fanwei,"4",SharedPreferencesManager.loadString("FaceRecognition", ""))
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the location helper once the screen is torn down.
        mGDMapHelper.destroyLocation()
    }

}
