/*
 * Shows one reimbursement claim fetched by id and, when `fk` is 0, lets the user pick a payment
 * method, attach a receipt photo and confirm payment. initData reads the `id` extra and calls
 * getClaimClView, whose success callback fills the text views, the process list adapter built in
 * bindEvent and the two images, then branches on `fk` to wire the payment controls. The receipt
 * picker stores an encoded image in photoImg and the options picker writes tvPayType; the confirm
 * button checks both before showConfirmDialog, whose confirm action runs getClaimKjUpd, which sets
 * result 1 and finishes on success.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ReimbursementProcessAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ReimburseApplyAnnalDetailsEntity
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.utils.GlideEngine
import com.selretro.shijun.utils.TimeUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.android.synthetic.main.activity_reimbursement_details.*

class ReimbursementDetailsActivity : BaseAppActivity() {

    // Model used for both requests: loading the claim details and submitting the payment.
    val mHomeModel = HomeModel()
    // Assigned in bindEvent; the success callback in getClaimClView calls updateData on it, so
    // bindEvent must have run before that callback fires or the lateinit access throws.
    private lateinit var mReimbursementProcessAdapter: ReimbursementProcessAdapter
    // Filled only by the receipt picker callback with TimeUtil.bitmapToBase64's result; while it
    // stays empty the confirm button refuses to proceed, and it is later passed to getClaimKjUpd
    // as fImg.
    var photoImg: String = ""

    override fun initView(): Int {
        return R.layout.activity_reimbursement_details
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Closes the screen through ActivityStackManager without setting a result.
        ivReturn.setOnClickListener {
            ActivityStackManager.instances.finish(this)
        }

        // Starts with an empty list; rows arrive later from the claim details response.
        mReimbursementProcessAdapter =
            ReimbursementProcessAdapter(
                mContext,
                arrayListOf(), R.layout.adapter_review_process
            )
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mReimbursementProcessAdapter
        // list 动画闪烁
        rvList.isNestedScrollingEnabled = false
        rvList.itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        // The `!!` throws a NullPointerException if the launching intent carries no `id` extra.
        var id = intent.getStringExtra("id")!!

        getClaimClView(id)
    }


    fun getClaimClView(id: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getClaimClView(id, object : BaseCallback<ReimburseApplyAnnalDetailsEntity> {
            override fun onSuccess(result: ReimburseApplyAnnalDetailsEntity) {
                cancelLoadingProgress()

                // Because toString is called on a nullable value, a missing `data` or field shows
                // the literal text "null" rather than an empty view.
                tvName.text = result.data?.name.toString()
                tvIdCord.text = result.data?.id_card_code.toString()
                tvAddress.text = result.data?.address.toString()
                tvCode.text = result.data?.l_code.toString()
                tvProject.text = result.data?.pname.toString()
                tvBanZu.text = result.data?.bname.toString()
                tvType.text = result.data?.le.toString()
                tvAmount.text = result.data?.amount.toString()
                tvCause.text = result.data?.info.toString()
                tvTime.text = result.data?.add_time.toString()
                tvCardNumber.text = result.data?.card_number.toString()
                tvOpenBank.text = result.data?.open_bank.toString()
                tvJGBank.text = result.data?.jg_name.toString()
                tvJGCardNumber.text = result.data?.jg_number.toString()
                // The list is cast to a mutable list of ListBean; a null list falls back to an
                // empty one, so the adapter is always given something to show.
                mReimbursementProcessAdapter.updateData((result.data?.list as MutableList<ReimburseApplyAnnalDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())

                // The image path is appended to a fixed host prefix; a null `img` becomes the text
                // "null" in the URL, and any load failure shows the error drawable instead.
                Glide.with(mContext as Activity)
                    .load("https://img.example" + result.data?.img)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(ivPhoto);

                Glide.with(mContext as Activity)
                    .load("https://img.example" + result.data?.imgs)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(ivImg);

                // Tapping either image opens it full size in the shared viewer dialog, using the
                // same URL that was loaded.
                ivPhoto.setOnClickListener {
                    ImageViewDialog("https://img.example" + result.data?.img)
                }

                ivImg.setOnClickListener {
                    ImageViewDialog("https://img.example" + result.data?.imgs)
                }

                // Only 0 wires the payment controls and 1 shows the stored payment; null or any
                // other value falls to the else branch, which clears the status and hides the
                // button.
                when (result.data?.fk) {
                    0 -> {
                        tvStatus.text = "未付款"
                        tvButton.text = "确认付款"
                        tvButton.visibility = View.VISIBLE
                        tvButton.setOnClickListener {
                            // tvPayType's text is set only by the options picker below, so an
                            // empty value means no method has been chosen yet.
                            var type = tvPayType.text.toString()
                            if (TextUtils.isEmpty(type)) {
                                EasyToast.DEFAULT.show("请选择付款方式")
                                return@setOnClickListener
                            }
                            if (TextUtils.isEmpty(photoImg)) {
                                EasyToast.DEFAULT.show("上传回执单")
                                return@setOnClickListener
                            }
                            // The claim id goes through toString, so a null id would be sent as
                            // "null".
                            showConfirmDialog("确认付款吗？", result.data?.id.toString(), type, photoImg)
                        }

                        ivSingleReceipt.setOnClickListener {
                            // Opens the gallery with a camera option for exactly one image, shown
                            // as 160 by 160 thumbnails at a 1:1 aspect ratio.
                            PictureSelector.create(this@ReimbursementDetailsActivity)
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
                                    override fun onResult(result: List<LocalMedia>?) {
                                        // Android Q 及以上需使用沙盒路径
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            // Takes the first selected item; from Android Q on the
                                            // sandbox copy path is decoded, otherwise the plain
                                            // path is. BitmapFactory.decodeFile returns null when
                                            // the file cannot be decoded.
                                            val bitmap = BitmapFactory.decodeFile(result?.get(0)?.androidQToPath)
                                            ivSingleReceipt?.setImageBitmap(bitmap)
                                            photoImg = TimeUtil.bitmapToBase64(bitmap)
                                        } else {
                                            val bitmap = BitmapFactory.decodeFile(result?.get(0)?.path)
                                            ivSingleReceipt?.setImageBitmap(bitmap)
                                            photoImg = TimeUtil.bitmapToBase64(bitmap)
                                        }
                                    }

                                    // Cancelling leaves any earlier receipt and photoImg
                                    // unchanged.
                                    override fun onCancel() {
                                    }
                                })
                        }

                        tvPayType.setOnClickListener {
                            // A single-level picker over two fixed payment methods; only options1
                            // is used, as an index into this list.
                            val list: java.util.ArrayList<String> = java.util.ArrayList()
                            list.add("监管账户支付")
                            list.add("公司账户支付")
                            var pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(
                                this@ReimbursementDetailsActivity,
                                OnOptionsSelectListener { options1, option2, options3, v ->
                                    //返回的分别是三个级别的选中位置
                                    val tx: String = list.get(options1)
                                    tvPayType.text = tx

                                }).build<String>()
                            // The list is rebuilt and a new picker is created on every tap.
                            pvOptions.setPicker(list)
                            pvOptions.show()
                        }
                    }
                    // Here no payment can be made: the stored receipt `f_img` is loaded into the
                    // same view the picker uses, the receipt view only opens the viewer, the
                    // button is hidden, and the stored `fk_type` fills the payment method.
                    1 -> {
                        tvStatus.text = "已付款"

                        Glide.with(mContext as Activity)
                            .load("https://img.example" + result.data?.f_img)
                            .apply(
                                RequestOptions()
                                    .error(R.drawable.ic_launcher_background)
                                    .dontAnimate()
                            )
                            .into(ivSingleReceipt);

                        ivSingleReceipt.setOnClickListener {
                            ImageViewDialog("https://img.example" + result.data?.f_img)
                        }
                        tvButton.visibility = View.GONE
                        tvPayType.text = result.data?.fk_type.toString()
                    }
                    else -> {
                        tvStatus.text = ""
                        tvButton.visibility = View.GONE
                    }
                }
            }

            // On failure the loading indicator is dismissed and the server message is shown; the
            // views keep their layout defaults.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    private var mImageViewDialog: ImageViewDialog? = null

    // A call with a String argument reaches this method, while the call below passes mContext and
    // so builds the dialog; the dialog is created on first use and reused afterwards.
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }

    private var mBtnDialog: BtnDialog? = null
    // The dialog is built once and reused, but every call passes a new listener bound to this id,
    // payment type and image; cancelling does nothing.
    fun showConfirmDialog(text: String, id: String, type: String, fImg: String) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(mContext)
        }
        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                getClaimKjUpd(id, type, fImg)
            }

            override fun onCancel() {
            }
        })
    }

    // On success the activity sets result code 1 and finishes so the caller can react; on error it
    // stays open with the message shown, so the user can confirm again.
    fun getClaimKjUpd(id: String, fkType: String, fImg: String) {
        showLoadingProgress("")
        mHomeModel.getClaimKjUpd(id, fkType, fImg, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()

                setResult(1)
                ActivityStackManager.instances.finish(this@ReimbursementDetailsActivity)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

}
