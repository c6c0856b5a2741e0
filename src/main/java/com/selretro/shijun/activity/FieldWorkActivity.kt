/*
 * Shows the day's field-work attendance schedule and lets the user punch any of four slots:
 * morning start, morning end, afternoon start and afternoon end. getFieldWork loads the schedule
 * and wires each slot button. A slot that is still open starts FaceLivenessExpActivity with
 * request code 1 to 4. On a "success" result, onActivityResult calls Positioning with that code as
 * the order, and a fresh location then leads to getPunch, which reloads the schedule. The
 * "FaceRecognition" preference carries the face result into the punch and is cleared after every
 * punch attempt, and mGDMapHelper is released in onDestroy.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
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
import kotlinx.android.synthetic.main.activity_field_word.*

/**
 * 外勤打卡
 */
class FieldWorkActivity : BaseAppActivity() {

    // One model instance serves both the schedule request and the punch submission.
    val mHomeModel = HomeModel()

    override fun initStatusBar() {
        //初始化状态栏
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_field_word
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Closes through ActivityStackManager instead of calling finish on this activity directly.
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
    }

    override fun initData() {
        // The main panel stays hidden until the schedule arrives, so no slot can be tapped with
        // stale or missing status. The location call with false only fills tvAddressD, and its
        // empty order and file are never used.
        llMain.visibility=View.GONE
        getFieldWork()
        //定位
        Positioning(false,"","")
    }

    //拿考勤时间
    fun getFieldWork() {
        showLoadingProgress("正在获取")
        // Both this callback and the location callback are asynchronous, so either may finish
        // first.
        mHomeModel.getFieldWork(object :BaseCallback<AttendanceEntity>{
            override fun onSuccess(result: AttendanceEntity) {
                llMain.visibility=View.VISIBLE
                cancelLoadingProgress()
                tvMorningStartTime.text="上班 ${result.data?.morning_start_time}"
                tvMorningEndTime.text="下班 ${result.data?.morning_end_time}"
                tvAfternoonStartTime.text="上班 ${result.data?.afternoon_start_time}"
                tvAfternoonEndTime.text="下班 ${result.data?.afternoon_end_time}"
                // The same schedule address is shown in all four slot rows.
                tvAddress.text=result.data?.address.toString()
                tvAddress1.text=result.data?.address.toString()
                tvAddress2.text=result.data?.address.toString()
                tvAddress3.text=result.data?.address.toString()

                // A status of "0" means the slot is not yet punched and shows 打卡. Every other
                // value shows 已打卡.
                when(result.data?.mor_start!!){
                    "0"->{
                        tvMST.text="打卡"
                    }
                    else->{
                        tvMST.text="已打卡"
                    }
                }
                when(result.data?.mor_end!!){
                    "0"->{
                        tvMET.text="打卡"
                    }
                    else->{
                        tvMET.text="已打卡"
                    }
                }
                when(result.data?.after_start!!){
                    "0"->{
                        tvAST.text="打卡"
                    }
                    else->{
                        tvAST.text="已打卡"
                    }
                }
                when(result.data?.after_end!!){
                    "0"->{
                        tvAET.text="打卡"
                    }
                    else->{
                        tvAET.text="已打卡"
                    }
                }
                // The listener reads the result captured by this fetch. Each call to getFieldWork
                // installs new listeners that replace these, so the buttons always act on the
                // latest status. For example, tapping with mor_start "0" starts face capture with
                // code 1, and a later "success" punches order "1".
                tvMST.setOnClickListener {
                    when(result.data?.mor_start!!){
                        "0"->{
                            startActivityForResult(Intent(mContext,FaceLivenessExpActivity::class.java), 1)
                            mContext.overridePendingTransition(
                                R.anim.move_right_in_activity,
                                R.anim.move_left_out_activity
                            )
                        }
                        else->{
                            EasyToast.DEFAULT.show("已打卡")
                        }
                    }
                }
                // Same flow as the morning-start slot, with request code 2, which becomes order
                // "2".
                tvMET.setOnClickListener {
                    when(result.data?.mor_end!!){
                        "0"->{
                            startActivityForResult(Intent(mContext,FaceLivenessExpActivity::class.java), 2)
                            mContext.overridePendingTransition(
                                R.anim.move_right_in_activity,
                                R.anim.move_left_out_activity
                            )
                        }
                        else->{
                            EasyToast.DEFAULT.show("已打卡")
                        }
                    }
                }
                // Same flow, with request code 3, which becomes order "3".
                tvAST.setOnClickListener {
                    when(result.data?.after_start!!){
                        "0"->{
                            startActivityForResult(Intent(mContext,FaceLivenessExpActivity::class.java), 3)
                            mContext.overridePendingTransition(
                                R.anim.move_right_in_activity,
                                R.anim.move_left_out_activity
                            )
                        }
                        else->{
                            EasyToast.DEFAULT.show("已打卡")
                        }
                    }
                }
                // Same flow, with request code 4, which becomes order "4".
                tvAET.setOnClickListener {
                    when(result.data?.after_end!!){
                        "0"->{
                            startActivityForResult(Intent(mContext,FaceLivenessExpActivity::class.java), 4)
                            mContext.overridePendingTransition(
                                R.anim.move_right_in_activity,
                                R.anim.move_left_out_activity
                            )
                        }
                        else->{
                            EasyToast.DEFAULT.show("已打卡")
                        }
                    }
                }

            }

            // On failure the slots stay hidden and tvAddressD shows 无工作安排. Because location runs
            // at the same time, this text can replace the located address or be replaced by it,
            // depending on which request returns last.
            override fun onError(message: String) {
                llMain.visibility=View.GONE
                tvAddressD.text = "无工作安排"
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    // Created on first use. initData's location call always triggers that, so onDestroy normally
    // finds an existing helper.
    private val mGDMapHelper: GDMapHelper by lazy {
        GDMapHelper()
    }

    // open decides whether a located address leads to a punch. order and file are only passed on
    // when open is true.
    fun Positioning(open:Boolean,order:String,file: String) {
        showLoadingProgress("正在定位")
        mGDMapHelper.start(object : ISimpleCallback<LocationResult> {
            override fun result(data: LocationResult) {
                cancelLoadingProgress()
                // success 0 is the only case that can reach a punch. A null address is sent as an
                // empty address. Any other value shows 定位失败 and drops the pending punch, leaving
                // the stored face value untouched.
                if (data.success == 0) {
                    //定位成功
                    tvAddressD.text = data.address
                    if (open){//需要打卡
                        getPunch(order,file,data.address?:"")
                    }
                } else {
                    //定位失败
                    tvAddressD.text = "定位失败"
                }
            }
        })
    }

    fun getPunch(order:String,file:String,address:String) {
        showLoadingProgress("正在打卡")
        // A successful punch reloads the schedule, so the slot just punched switches to 已打卡 and
        // its listener starts answering with the toast.
        mHomeModel.getPunch("2",order,file,address,object : BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                getFieldWork()
                // Clearing the stored face value means a later punch cannot submit this capture
                // again.
                SharedPreferencesManager.putString("FaceRecognition", "")
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
                // Cleared on error as well, so a failed punch still requires a fresh face capture.
                SharedPreferencesManager.putString("FaceRecognition", "")
            }
        })
    }

    // All four blocks below are identical except for the request code, and code n always becomes
    // order "n". Results other than RESULT_OK, and type values other than "success" or "failure",
    // do nothing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //开启面部识别返回的
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // On "success" the punch reads the capture stored under the "FaceRecognition"
            // preference, so the preference must already hold it when this result arrives.
            when (data?.getStringExtra("type")) {
                "success" -> {
                    //采集到了
                    Positioning(true,"1", SharedPreferencesManager.loadString("FaceRecognition", ""))
                }
                "failure" -> {
                    //失败了的话，就代表未采集到人脸
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }
        }
        //开启面部识别返回的
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            when (data?.getStringExtra("type")) {
                "success" -> {
                    //采集到了
                    Positioning(true,"2", SharedPreferencesManager.loadString("FaceRecognition", ""))
                }
                "failure" -> {
                    //失败了的话，就代表未采集到人脸
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }
        }
        //开启面部识别返回的
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            when (data?.getStringExtra("type")) {
                "success" -> {
                    //采集到了
                    Positioning(true,"3", SharedPreferencesManager.loadString("FaceRecognition", ""))
                }
                "failure" -> {
                    //失败了的话，就代表未采集到人脸
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }
        }
        //开启面部识别返回的
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            when (data?.getStringExtra("type")) {
                "success" -> {
                    //采集到了
                    Positioning(true,"4", SharedPreferencesManager.loadString("FaceRecognition", ""))
                }
                "failure" -> {
                    //失败了的话，就代表未采集到人脸
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }
        }
    }

    // Releases the location helper together with the activity, so location updates stop once the
    // screen is gone.
    override fun onDestroy() {
        super.onDestroy()
        mGDMapHelper.destroyLocation()
    }
}
