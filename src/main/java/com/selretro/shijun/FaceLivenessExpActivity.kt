package com.selretro.shijun

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.utils.TimeUtil
import standin.face.FaceCamera

/**
 * 人脸采集. Callers start it with startActivityForResult and read, with RESULT_OK, the String
 * extra "type": "success" (the face, as Base64 text, is then in the "FaceRecognition" preference)
 * or "failure" (capture timed out). The back button finishes with no result.
 */
class FaceLivenessExpActivity : BaseAppActivity() {

    private var capturing = false

    override fun initView(): Int {
        return R.layout.activity_face_liveness
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn)?.setOnClickListener {
            ActivityStackManager.getInstances().finish(this@FaceLivenessExpActivity)
        }
        findViewById<TextView>(R.id.tvStart)?.setOnClickListener {
            // One capture at a time; a second tap while one runs is ignored.
            if (!capturing) {
                startCapture()
            }
        }
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvTip)?.text = "请正对屏幕"
    }

    private fun startCapture() {
        capturing = true
        findViewById<TextView>(R.id.tvTip)?.text = "正在采集，请保持不动"
        showLoadingProgress("正在采集")
        FaceCamera.capture(mContext, object : FaceCamera.Callback {
            override fun onCaptured(face: Bitmap) {
                // The screen may have been left while the capture ran.
                if (isFinishing || isDestroyed) return
                cancelLoadingProgress()
                SharedPreferencesManager.putString("FaceRecognition", TimeUtil.bitmapToBase64(face))
                setResult(Activity.RESULT_OK, Intent().putExtra("type", "success"))
                ActivityStackManager.getInstances().finish(this@FaceLivenessExpActivity)
            }

            override fun onTimeout() {
                if (isFinishing || isDestroyed) return
                cancelLoadingProgress()
                setResult(Activity.RESULT_OK, Intent().putExtra("type", "failure"))
                ActivityStackManager.getInstances().finish(this@FaceLivenessExpActivity)
            }
        })
    }
}
