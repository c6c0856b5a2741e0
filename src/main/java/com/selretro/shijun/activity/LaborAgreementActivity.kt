/*
 * Shows a labor agreement loaded from the server, collects a handwritten signature and a face
 * capture, then submits both to sign it. The signature is kept as a Base64 string under the
 * "signature" preference key, so it survives leaving the screen and is reloaded into the image
 * view in bindEvent. Submitting requires that key to be non-empty and starts the face activity for
 * a result with REQUEST_FACE. A "success" result reads "signature" and "FaceRecognition" from
 * preferences and passes them to a two-step upload chain. Only when both uploads succeed are the
 * keys cleared, "isprotocol" set to "1", result code 1 set and the screen finished.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.IdImageEntity
import com.selretro.shijun.bean.ProtocolEntity
import com.selretro.shijun.client.BaseResponse
import com.selretro.shijun.dialog.SignatureDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.utils.TimeUtil
import com.selretro.shijun.utils.Utils
import kotlinx.android.synthetic.main.activity_protocol.*

/**
 * 弹出协议
 */

class LaborAgreementActivity : BaseAppActivity() {

    val mHomeModel: HomeModel = HomeModel()
    // Request code checked in onActivityResult; only results carrying it can start the signing
    // upload.
    val REQUEST_FACE = 2
    // Created on the first tap and reused, so later taps reopen the same dialog instance.
    private var mSignatureDialog: SignatureDialog? = null

    override fun initView(): Int = R.layout.activity_protocol

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }

        image.setOnClickListener {
            showPhotoDialog()
        }

        tvSubmit.setOnClickListener {
            // Checks the persisted string rather than the image view, so a signature saved on an
            // earlier visit also passes.
            val signature = SharedPreferencesManager.loadString("signature", "")
            if (TextUtils.isEmpty(signature)) {
                EasyToast.DEFAULT.show("请签名")
            } else {
                startItemActivity(FaceLivenessExpActivity::class.java)
            }
        }

        // Restores a saved signature; a malformed Base64 string makes decode throw, which is
        // reported by toast instead of crashing the screen.
        val signature = SharedPreferencesManager.loadString("signature", "")
        if (!TextUtils.isEmpty(signature)) {
            try {
                setImage(signature, image)
            } catch (e: Exception) {
                EasyToast.DEFAULT.show("图片加载失败")
            }
        }
    }

    override fun initData() {
        getCogin1()
    }

    fun showPhotoDialog() {
        if (mSignatureDialog == null) {
            mSignatureDialog = SignatureDialog(mContext)
        }
        mSignatureDialog?.showView(object : SignatureDialog.DialogEvent {
            override fun onPhoto(bit: Bitmap) {
                image.setImageBitmap(bit)
                // Each new signature overwrites the stored one, and this stored string, not the
                // bitmap, is what gets uploaded later.
                val base64 = TimeUtil.bitmapToBase64(bit)
                SharedPreferencesManager.putString("signature", base64)
            }
        })
    }

    fun setImage(imageStr: String, image: ImageView) {
        val bytes = Base64.decode(imageStr, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        image.setImageBitmap(bitmap)
    }

    fun getCogin1() {
        showLoadingProgress("")
        mHomeModel.getCogin1(object : BaseCallback<BaseResponse<ProtocolEntity>> {
            override fun onSuccess(result: BaseResponse<ProtocolEntity>) {
                cancelLoadingProgress()
                // Missing fields fall back to empty strings, so a null data still shows the "甲方："
                // label without throwing.
                tvName.text = "甲方：" + (result.data?.gs_name ?: "")
                val data = Utils.getHtmlData(result.data?.gs_value ?: "")
                wvFWB.loadDataWithBaseURL("", data, "text/html", "utf-8", null)
                // The main layout is made visible only here, so a failed load leaves its
                // visibility unchanged.
                llMain.visibility = View.VISIBLE
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getHtongBaseImage(image: String, faceImage: String) {
        showLoadingProgress("正在签署")

        mHomeModel.baseImage(image, faceImage, object : BaseCallback<IdImageEntity> {
            override fun onSuccess(result: IdImageEntity) {
                // The second request needs the img returned by the first; without it the chain
                // stops and the progress indicator is cancelled.
                if (result.data?.img == null) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show("签署失败")
                    return
                }
                result.data?.img?.let { img ->
                    mHomeModel.getHtongBaseImage(img, object : BaseCallback<CommonEntity> {
                        override fun onSuccess(result: CommonEntity) {
                            cancelLoadingProgress()
                            // Clearing both keys means any later signing needs a fresh signature
                            // and face capture.
                            SharedPreferencesManager.putString("FaceRecognition", "")
                            SharedPreferencesManager.putString("signature", "")
                            SharedPreferencesManager.putString("isprotocol", "1") //签署过协议
                            EasyToast.DEFAULT.show(result.msg)
                            setResult(1)
                            ActivityStackManager.instances.finish(this@LaborAgreementActivity)
                        }

                        override fun onError(message: String) {
                            cancelLoadingProgress()
                            EasyToast.DEFAULT.show(message)
                            // On failure only the face value is cleared, so the saved signature
                            // stays and a retry only needs a new face capture.
                            SharedPreferencesManager.putString("FaceRecognition", "")
                        }
                    })
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })

    }

    fun startItemActivity(itemClass: Class<*>) {
        startActivityForResult(Intent(mContext, itemClass), REQUEST_FACE)
        // Applied right after starting the activity, so the slide animation is used for this
        // transition.
        mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FACE) {
            // Only RESULT_OK is handled; a cancelled result, or a type other than "failure" or
            // "success", does nothing.
            if (resultCode == Activity.RESULT_OK) {
                val type = data?.getStringExtra("type")
                when (type) {
                    "failure" -> {
                        EasyToast.DEFAULT.show("人脸采集超时")
                    }
                    "success" -> {
                        getHtongBaseImage(SharedPreferencesManager.loadString("signature", ""), SharedPreferencesManager.loadString("FaceRecognition", ""))
                    }
                }
            }
        }
    }
}
