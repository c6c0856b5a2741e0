/*
 * Shows an agreement fetched for a saasId and requires a handwritten signature before submit can
 * close the screen. initData asks LoginModel.getCogin for the document, and its party name and
 * HTML body fill the screen. SignatureDialog returns a bitmap that is shown and saved as a string
 * under the "signature" preference. That preference is read back in bindEvent to show an earlier
 * signature again, and submit checks it. A signature saved on an earlier visit therefore already
 * satisfies submit.
 */
package com.selretro.shijun.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.ProtocolEntity
import com.selretro.shijun.client.BaseResponse
import com.selretro.shijun.dialog.SignatureDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.LoginModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.utils.TimeUtil
import com.selretro.shijun.utils.Utils
import kotlinx.android.synthetic.main.activity_protocol.*

/**
 *
 * 企业协议
 * */
class ProtocolActivity : BaseAppActivity() {
    override fun initView(): Int {
        return R.layout.activity_protocol
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }
        image.setOnClickListener { showPhotoDialog() }
        tvSubmit.setOnClickListener {
            // TextUtils.isEmpty counts a missing value as empty, so submit finishes only once some
            // signature string has been stored.
            if (TextUtils.isEmpty(SharedPreferencesManager.loadString("signature",""))){
                EasyToast.DEFAULT.show("请签名")
                return@setOnClickListener
            }
            ActivityStackManager.instances.finish()
        }
        val mStr = SharedPreferencesManager.loadString("signature", "") ?: ""
        if (!TextUtils.isEmpty(mStr)) {
            // Base64.decode throws on malformed input. A payload that is not an image makes
            // decodeByteArray return null, which fails the non-null Bitmap assignment in setImage.
            // Both failures end in the toast.
            try {
                setImage(mStr, image)
            } catch (e: Exception) {
                EasyToast.DEFAULT.show("图片加载失败")
            }
        }
    }

    val mLoginModel:LoginModel =LoginModel()
    override fun initData() {
        var saasId =intent.getStringExtra("saasId")
        getCogin(saasId)
    }

    private var mSignatureDialog: SignatureDialog? = null
    fun showPhotoDialog() {
        if (mSignatureDialog == null) {
            // The dialog is created on the first tap and reused afterwards.
            mSignatureDialog = SignatureDialog(context = mContext)
        }
        mSignatureDialog?.showView(object : SignatureDialog.DialogEvent {
            override fun onPhoto(bit: Bitmap) {
                image.setImageBitmap(bit)
                // The signature is stored under the key that bindEvent reads and setImage decodes
                // on the next visit.
                var mStr = TimeUtil.bitmapToBase64(bit)
                SharedPreferencesManager.putString("signature",mStr)
            }
        })
    }

    fun setImage(imageStr :String,image : ImageView){
        val decode = Base64.decode(imageStr, Base64.DEFAULT)
        val btm: Bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
        image.setImageBitmap(btm)
    }

    /**
     * 获取工商信息
     * */
    fun getCogin(saasId : String) {

        showLoadingProgress("")
        mLoginModel.getCogin(saasId,object : BaseCallback<BaseResponse<ProtocolEntity>> {
            override fun onSuccess(data: BaseResponse<ProtocolEntity>) {
                cancelLoadingProgress()
                // If the data or the name is missing, an empty name follows the label.
                tvName.text = "甲方："+(data?.data?.gs_name?:"")
                var mStr =""+
                        Utils.getHtmlData(data?.data?.gs_value?:"")
                wvFWB.loadDataWithBaseURL("",mStr.toString(),"text/html","utf-8",null)
                // The main panel is made visible only here. On error it keeps the layout's initial
                // visibility.
                llMain.visibility = View.VISIBLE
            }
            override fun onError(errorMsg: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(errorMsg)
            }
        })
    }
}
