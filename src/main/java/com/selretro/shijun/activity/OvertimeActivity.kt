/*
 * Shows today's overtime schedule (start and end times, address) and lets the user punch in or out
 * after a face liveness check. initData hides the main layout, requests the attendance data and
 * starts location. When the data arrives, the two punch labels open FaceLivenessExpActivity with
 * request code 1 (start) or 2 (end). onActivityResult turns that code into order "1" or "2" and
 * calls overtimePunch with the string stored under "FaceRecognition". That key is cleared after
 * either outcome, and a successful punch reloads the attendance data.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.OvertimeEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.imp.ISimpleCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.GDMapHelper
import com.selretro.shijun.tools.LocationResult
import kotlinx.android.synthetic.main.activity_over_time.*

class OvertimeActivity : BaseAppActivity() {
    val mHomeModel = HomeModel()
    // Built on first use; Positioning, called from initData, starts it and onDestroy stops it.
    private val mGDMapHelper: GDMapHelper by lazy {
        GDMapHelper()
    }

    override fun initView(): Int {
        return R.layout.activity_over_time
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
    }

    override fun initData() {
        // Kept hidden until attendance loads, so no punch labels show before there is data behind
        // them.
        llMain.visibility = View.GONE
        getOvertimeAttendance()
        Positioning()
    }

    /***
     * 获取加班考勤信息
     */
    fun getOvertimeAttendance() {
        showLoadingProgress("正在获取")
        mHomeModel.getOvertimeAttendance(object : BaseCallback<OvertimeEntity> {
            override fun onSuccess(result: OvertimeEntity) {
                llMain.visibility = View.VISIBLE
                cancelLoadingProgress()
                tvMorningStartTime.text = "上班 ${result.data?.start_time}"
                tvMorningEndTime.text = "下班 ${result.data?.end_time}"
                tvAddress.text = result.data?.address.toString()
                tvAddress1.text = result.data?.address.toString()
                // "0" means not yet punched; any other value counts as punched. The !! throws if
                // data or start is null.
                if (result.data?.start!! == "0") {
                    tvMST.text = "打卡"
                } else {
                    tvMST.text = "已打卡"
                }
                if (result.data?.end!! == "0") {
                    tvMET.text = "打卡"
                } else {
                    tvMET.text = "已打卡"
                }
                // Each reload sets new listeners, replacing these, so each click checks the state
                // from the latest response.
                tvMST.setOnClickListener {
                    if (result.data?.start!! == "0") {
                        // Request code 1 marks this as the start punch when onActivityResult
                        // receives the liveness result.
                        startActivityForResult(
                            Intent(mContext, FaceLivenessExpActivity::class.java), 1
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity, R.anim.move_left_out_activity
                        )
                    } else {
                        EasyToast.DEFAULT.show("已打卡")
                    }
                }
                tvMET.setOnClickListener {
                    if (result.data?.end!! == "0") {
                        startActivityForResult(
                            Intent(mContext, FaceLivenessExpActivity::class.java), 2
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity, R.anim.move_left_out_activity
                        )
                    } else {
                        EasyToast.DEFAULT.show("已打卡")
                    }
                }
            }

            override fun onError(message: String) {
                // Hiding the layout removes the punch labels when there is no schedule.
                llMain.visibility = View.GONE
                // tvAddressD is also written by the Positioning callback, so whichever callback
                // finishes last decides the text shown.
                tvAddressD.text = "无工作安排"
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /***
     * 加班打卡
     */
    fun overtimePunch(order: String, file: String) {
        showLoadingProgress("正在打卡")
        mHomeModel.overtimePunch(order, file, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                // Reloading refreshes the labels and click handlers, so a punched side now shows
                // "已打卡".
                getOvertimeAttendance()
                // Clearing the key after success or error means a later punch does not send this
                // capture again unless the key is written anew.
                SharedPreferencesManager.putString("FaceRecognition", "")
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
                SharedPreferencesManager.putString("FaceRecognition", "")
            }
        })
    }

    fun Positioning() {
        mGDMapHelper.start(object : ISimpleCallback<LocationResult> {
            override fun result(data: LocationResult) {
                // A success value of 0 means a location was obtained; any other value shows the
                // failure text.
                if (data.success == 0) {
                    tvAddressD.text = data.address
                } else {
                    tvAddressD.text = "定位失败"
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mGDMapHelper.destroyLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The punch is sent only on RESULT_OK with type "success". "failure" shows a timeout
        // toast, and any other type or a cancelled result does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val stringExtra = data?.getStringExtra("type")
            when (stringExtra) {
                "success" -> {
                    // Order "1" is the start punch; an empty string is sent if nothing is stored
                    // under the key.
                    overtimePunch( "1",SharedPreferencesManager.loadString("FaceRecognition", ""))
                }

                "failure" -> {
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }

        }
        // Same handling for request code 2, which sends order "2" for the end punch.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            val stringExtra = data?.getStringExtra("type")
            when (stringExtra) {
                "success" -> {
                    overtimePunch( "2",SharedPreferencesManager.loadString("FaceRecognition", ""))
                }

                "failure" -> {
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }

        }
    }
}
