/*
 * Runs a face-based sign-in. When data loads, it takes one high-accuracy AMap location fix and
 * builds an address string from it. Tapping sign-in opens the liveness capture activity with
 * request code 1. When that returns "success", the face string stored under "FaceRecognition" in
 * shared preferences is sent to HomeModel with the current address, and the result fills a user
 * info dialog. Both success and error clear the stored face string, and the address keeps whatever
 * value it had when the capture returned.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.SweepYourFaceEntity
import com.selretro.shijun.dialog.UserInfoDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.safe.EasyCore
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_sweep_face.*

class SweepYourFaceActivity : BaseAppActivity() {

    // Created on the first successful sign-in and reused for later ones.
    private var mUserInfoDialog: UserInfoDialog? = null

    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null

    // Written only by the location callback when errorCode is 0; until then it stays "" and is
    // submitted as is.
    var address = ""

    val mHomeModel = HomeModel()

    override fun initStatusBar() {

        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }

        tvSignIn.setOnClickListener {

            // Request code 1 is the only code onActivityResult reacts to.
            startActivityForResult(
                Intent(
                    mContext,
                    FaceLivenessExpActivity::class.java
                ), 1
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
    }

    override fun initView(): Int {

        return R.layout.activity_sweep_face
    }

    override fun initData() {

        Positioning()
    }


    override fun onResume() {

        super.onResume()
    }


    override fun onDestroy() {
        // Stops and releases the client created in Positioning before dropping the reference.
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroy()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 1 with RESULT_OK is handled; null data or any "type" other than
            // "success" or "failure" does nothing.
            1 ->
                if (resultCode == RESULT_OK) {
                    // 人脸采集结果
                    when (data?.getStringExtra("type")) {
                        "success" -> {
                            // The face data comes from preferences under "FaceRecognition", not
                            // from the returned intent, with "" as the fallback when nothing is
                            // stored.
                            getAttendanceIpCheck(
                                SharedPreferencesManager.loadString(
                                    "FaceRecognition",
                                    ""
                                ), address
                            )
                        }
                        "failure" -> EasyToast.DEFAULT.show("人脸采集超时")
                    }
                }
        }
    }


    /**
     * 定位
     */
    fun Positioning() {

        // The progress indicator is cancelled only inside the callback for a non-null location, so
        // a null location leaves it showing.
        showLoadingProgress("正在定位")
        // 声明AMapLocationClient类对象
        mLocationClient = AMapLocationClient(EasyCore.applicationContext)
        // 声明定位回调监听器
        mLocationClient!!.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                if (null != location) {
                    //解析定位结果,拼接地址
                    if (location.errorCode == 0) {
                        cancelLoadingProgress()

                        // The address parts are joined with no separators, so province "A", city
                        // "B", district "C", street "D" and number "5" give "ABCD5".
                        address =
                            "${location.province}${location.city}${location.district}${location.street}${location.streetNum}"

                    } else {
                        cancelLoadingProgress()
                        EasyToast.DEFAULT.show("获取失败")
                    }
                }
            }
        })

        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位模式为高精度模式
        mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        //设置是否单次定位
        mLocationOption!!.setOnceLocation(true)
        //设置是否获取最近3s内精度最高的一次定位结果
        mLocationOption!!.setOnceLocationLatest(true)
        //设置是否开启缓存
        mLocationOption!!.setLocationCacheEnable(false)


        //给定位客户端对象设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient!!.startLocation()

    }


    /**
     * 提交人脸图片和定位地址进行签到
     */
    fun getAttendanceIpCheck(img: String, address: String) {

        // The address parameter shadows the field, so the value passed by the caller is the one
        // sent.
        showLoadingProgress("正在签到")

        mHomeModel.getAttendanceIpCheck(img, address, object : BaseCallback<SweepYourFaceEntity> {
            override fun onSuccess(result: SweepYourFaceEntity) {

                cancelLoadingProgress()

                // The stored face string is cleared on success and on error, so every sign-in
                // needs a fresh capture.
                SharedPreferencesManager.putString("FaceRecognition", "")


                // Null fields in result.data become the text "null" through these string
                // templates.
                showOutDialog(
                    "${result.data?.name}", "${result.data?.user_type}",
                    "${result.data?.time}"
                )
            }

            override fun onError(message: String) {

                cancelLoadingProgress()

                SharedPreferencesManager.putString("FaceRecognition", "")

                EasyToast.DEFAULT.show(message)

            }
        })
    }

    /**
     * 签到人员信息弹窗
     */
    fun showOutDialog(name: String, type: String, time: String) {

        if (mUserInfoDialog == null)
            mUserInfoDialog =
                UserInfoDialog(mContext)


        mUserInfoDialog?.showView(name, type, time,
            object : UserInfoDialog.DialogEvent {

                // Both dialog callbacks are empty, so the dialog's buttons trigger nothing in this
                // activity.
                override fun onCancel() {

                }

                override fun onStart() {


                }

            })

    }

}
