/*
 * Collects both sides of an ID card and turns them into a result for the caller.
 * BaseAppActivity.onCreate calls bindEvent before initData, so the listeners exist before saasId
 * is read, and they only use it later, on a tap. Each gallery pick goes through pickImage, which
 * decodes the file and hands the bitmap to the slot's lambda. That lambda fills positiveImg or
 * reverseImg, and the front also starts recognize, whose callback fills the recognized-field
 * properties. Submit checks the two Base64 strings, then baseImageTwo uploads them and packs the
 * upload paths and the recognized fields into the result Intent.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.IdImageEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.LoginModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.utils.GlideEngine
import com.selretro.shijun.utils.TimeUtil
import standin.ocr.IdCardInfo
import standin.ocr.IdCardOcr

/**
 * 实名认证: the ID-card step of registration. Started by RegisteredActivity with the extra
 * "saasId". Both sides of the card are picked from the gallery, shown in their slots and kept as
 * Base64 (also in the "IDpositive"/"IDreverse" preferences); the front is read by the OCR service.
 * Submit uploads both images and returns RESULT_OK with photo1, photo2 (the uploaded image paths)
 * and the recognized fields IDCord, Sex, Nation, Birthday, address, issueAuthority, expiryDate.
 */
class AuthenticationActivity : BaseAppActivity() {

    /**
     * Performs the upload in baseImageTwo; the same instance serves every submit from this screen.
     */
    val mLoginModel = LoginModel()
    /**
     * Empty when the starter gives no "saasId" extra; it is passed to the upload as it stands.
     */
    var saasId = ""
    /**
     * Base64 of each picked side. An empty string means that side has not been picked yet, which
     * is exactly what the submit check tests. A new pick replaces the old value.
     */
    var positiveImg = ""
    var reverseImg = ""

    // Fields recognized on the front of the card; empty until the OCR result arrives.
    var idNumber = ""
    var sex = ""
    var nation = ""
    var birthday = ""
    var address = ""
    var issueAuthority = ""
    var expiryDate = ""

    override fun initView(): Int {
        return R.layout.activity_authentication
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn)?.setOnClickListener {
            ActivityStackManager.getInstances().finish(this@AuthenticationActivity)
        }

        //身份证正面
        findViewById<ImageView>(R.id.ivPositive)?.setOnClickListener {
            // Picking the front again replaces the image and runs recognition again; each
            // recognition result overwrites all seven fields.
            pickImage { bitmap ->
                findViewById<ImageView>(R.id.ivPositive)?.setImageBitmap(bitmap)
                positiveImg = TimeUtil.bitmapToBase64(bitmap)
                SharedPreferencesManager.putString("IDpositive", positiveImg)
                recognize(bitmap)
            }
        }

        //身份证反面
        findViewById<ImageView>(R.id.ivReverse)?.setOnClickListener {
            pickImage { bitmap ->
                findViewById<ImageView>(R.id.ivReverse)?.setImageBitmap(bitmap)
                reverseImg = TimeUtil.bitmapToBase64(bitmap)
                SharedPreferencesManager.putString("IDreverse", reverseImg)
            }
        }

        findViewById<TextView>(R.id.tvSubmit)?.setOnClickListener {
            // The front is checked first, so with neither side picked only the front message
            // shows. Submit does not wait for recognition: if it has not answered yet, the result
            // carries empty fields.
            if (TextUtils.isEmpty(positiveImg)) {
                EasyToast.DEFAULT.show("请上传身份证正面")
            } else if (TextUtils.isEmpty(reverseImg)) {
                EasyToast.DEFAULT.show("请上传身份证反面")
            } else {
                baseImageTwo(saasId, positiveImg, reverseImg)
            }
        }
    }

    override fun initData() {
        // Runs after bindEvent (see BaseAppActivity.onCreate). A missing extra gives an empty id
        // rather than null.
        saasId = intent.getStringExtra("saasId") ?: ""
    }

    /**
     * Opens the gallery for one image, the same way the other screens do, and hands the decoded
     * bitmap to onPicked. A file that cannot be decoded leaves the slot as it was.
     */
    private fun pickImage(onPicked: (Bitmap) -> Unit) {
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(3)
                .isCamera(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .isGif(false)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .videoQuality(0)
                .recordVideoSecond(60)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onCancel() {}
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        // A null or empty selection does nothing, the same as onCancel.
                        val media = result?.firstOrNull() ?: return
                        // From Android 10 the picker's androidQToPath is decoded; below that, the
                        // plain path.
                        val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            media.androidQToPath
                        } else {
                            media.path
                        }
                        val bitmap: Bitmap? = BitmapFactory.decodeFile(path)
                        if (bitmap == null) {
                            EasyToast.DEFAULT.show("图片读取失败")
                        } else {
                            onPicked(bitmap)
                        }
                    }
                })
    }

    /** Reads the front of the card and shows the recognized fields. */
    private fun recognize(front: Bitmap) {
        IdCardOcr.recognize(mContext, front, object : IdCardOcr.Callback {
            override fun onResult(info: IdCardInfo) {
                // The screen may have closed while recognition ran; in that case nothing is
                // written.
                if (isFinishing || isDestroyed) return
                // Missing fields become empty strings, so the result extras for these keys are
                // never null.
                idNumber = info.idNumber ?: ""
                sex = info.sex ?: ""
                nation = info.nation ?: ""
                birthday = info.birthday ?: ""
                address = info.address ?: ""
                issueAuthority = info.issueAuthority ?: ""
                expiryDate = info.expiryDate ?: ""
                findViewById<TextView>(R.id.tvIdNumber)?.text = idNumber
                findViewById<TextView>(R.id.tvSex)?.text = sex
                findViewById<TextView>(R.id.tvNation)?.text = nation
                findViewById<TextView>(R.id.tvBirthday)?.text = birthday
                findViewById<TextView>(R.id.tvAddress)?.text = address
                findViewById<TextView>(R.id.tvIssueAuthority)?.text = issueAuthority
                findViewById<TextView>(R.id.tvExpiryDate)?.text = expiryDate
            }
        })
    }

    //上传身份证正反面
    fun baseImageTwo(saasId: String, front: String, back: String) {
        // The dialog stays until onSuccess or onError. showLoadingProgress does nothing once the
        // screen is finishing.
        showLoadingProgress("正在上传")
        // The list holds the front first, then the back.
        mLoginModel.baseImageTwo(saasId, listOf(front, back), object : BaseCallback<IdImageEntity> {
            override fun onSuccess(result: IdImageEntity) {
                cancelLoadingProgress()
                // photo1 and photo2 are null when the response has no data. The recognized fields
                // are whatever recognize has stored by this time.
                val data = Intent()
                        .putExtra("photo1", result.data?.is_card_img)
                        .putExtra("photo2", result.data?.the_card_img)
                        .putExtra("IDCord", idNumber)
                        .putExtra("Sex", sex)
                        .putExtra("Nation", nation)
                        .putExtra("Birthday", birthday)
                        .putExtra("address", address)
                        .putExtra("issueAuthority", issueAuthority)
                        .putExtra("expiryDate", expiryDate)
                setResult(Activity.RESULT_OK, data)
                ActivityStackManager.getInstances().finish(this@AuthenticationActivity)
            }

            // The screen stays open and both images are kept, so the user can submit again.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
