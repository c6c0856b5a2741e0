/*
 * Collects a daily wage, an hourly overtime wage, a monthly wage and an optional note, then sends
 * them only after a face check succeeds. Submitting copies the inputs into fields and opens
 * FaceLivenessExpActivity with request code 1. When that screen returns OK with type "success",
 * onActivityResult passes the saved fields and the "FaceRecognition" preference value to
 * getWageAdd. Success sets result 200 and closes this screen, and both outcomes empty that
 * preference entry.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter
import android.app.Activity
import kotlinx.android.synthetic.main.activity_wage_pricing.*

class WagePricingActivity: BaseAppActivity() {
    val mHomeModel: HomeModel = HomeModel()
    // These four fields hold the inputs as they were at submit time, because onActivityResult
    // reads them after the face check instead of reading the edit texts again.
    var dayPrice:String =""
    var jbPrice:String =""
    var mouthPrice:String =""
    var info:String =""

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_wage_pricing
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        tvApplyAnnal.setOnClickListener {
            startActivity(Intent(mContext as Context,WagePricingApplyAnnalActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }

        tvSubmit.setOnClickListener {
            dayPrice = etDayPrice.text.toString()
            jbPrice = etJBPrice.text.toString()
            mouthPrice = etYuePrice.text.toString()
            info = etInfo.text.toString()
            // The checks run in order (daily, overtime, monthly), so only the first empty field is
            // reported; the note is never checked and may be empty.
            if (TextUtils.isEmpty(dayPrice)){
                EasyToast.DEFAULT.show("请输入日劳务薪酬")
            }else if (TextUtils.isEmpty(jbPrice)){
                EasyToast.DEFAULT.show("请输入加班劳务薪酬（小时）")
            }else if (TextUtils.isEmpty(mouthPrice)){
                EasyToast.DEFAULT.show("请输入约定月支付劳务薪酬")
            }else{
                //人脸验证
                startActivityForResult(
                    Intent(mContext as Context, FaceLivenessExpActivity::class.java),
                    1
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        }
    }

    override fun initData() {
        // All three price fields get the same filter with argument 2; the note field gets none.
        etDayPrice.filters = arrayOf(ZeroEditInputFilter(2))
        etJBPrice.filters = arrayOf(ZeroEditInputFilter(2))
        etYuePrice.filters = arrayOf(ZeroEditInputFilter(2))
    }
    fun getWageAdd(wage:String, jbPrice:String, sqMouthWage:String,info:String,img:String){
        // The progress dialog opened here is cancelled in both callback branches.
        showLoadingProgress("正在提交")
        mHomeModel.getWageAdd(wage, jbPrice, sqMouthWage,info,img,object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                //删除人脸识别图片
                setResult(200)
                // The screen finishes only after setResult(200), so the caller receives 200 rather
                // than Activity.RESULT_OK.
                ActivityStackManager.instances.finish(this@WagePricingActivity)
                // The stored image value is emptied here and in onError, so it is cleared whether
                // or not the submission worked.
                SharedPreferencesManager.putString("FaceRecognition", "")
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
                SharedPreferencesManager.putString("FaceRecognition", "")
            }
        })
    }
    // The annotation is needed because super.onActivityResult is not called.
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 with RESULT_OK is handled; a cancelled check, or a "type" other than
        // "success" or "failure", leaves the screen unchanged with nothing sent.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 人脸检测
            when (data?.getStringExtra("type")) {
                "success" -> {
                    // The image argument is read from preferences at this moment, not when the
                    // face screen was opened.
                    getWageAdd(dayPrice,jbPrice,mouthPrice,info,SharedPreferencesManager.loadString("FaceRecognition", ""))
                }
                "failure" -> {
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }

        }
    }
}
