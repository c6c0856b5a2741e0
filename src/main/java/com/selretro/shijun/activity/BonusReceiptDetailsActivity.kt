/*
 * Shows one bonus application's details, fetched by the "id" extra, along with its review steps.
 * For unpaid records it lets the user pick a payment method, attach a receipt photo and confirm
 * payment. initData starts the fetch, and its success callback fills every view and chooses one of
 * three modes from the fk field. photoImg links the photo picker to the confirm button. Confirming
 * runs showConfirmDialog, then getBonusKjUpd, which sets result code 1 and closes the screen.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.BonusProcessAdapter
import com.selretro.shijun.bean.BonusApplyAnnalSetailsEntity
import com.selretro.shijun.bean.CommonEntity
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
import kotlinx.android.synthetic.main.activity_bonus_receipt_details.*

class BonusReceiptDetailsActivity : BaseAppActivity() {
    // Created on first use in showConfirmDialog and reused for later confirmations.
    private var mBtnDialog: BtnDialog? = null
    // Created on first use by the ImageViewDialog method and reused for every full-size preview.
    private var mImageViewDialog: ImageViewDialog? = null
    val mHomeModel = HomeModel()

    // Assigned in bindEvent. It must exist before the detail fetch succeeds, because onSuccess
    // calls updateData on it.
    private lateinit var mBonusProcessAdapter: BonusProcessAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        // The back arrow closes this screen through the stack manager rather than calling finish
        // directly.
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.getInstances().finish(this@BonusReceiptDetailsActivity)
        }

        // Starts with an empty list; the review steps arrive later, in getBonusJJView's success
        // callback.
        mBonusProcessAdapter =
            BonusProcessAdapter(mContext!!, arrayListOf(), R.layout.adapter_review_process)
        rvList.setLayoutManager(
            LinearLayoutManager(
                mContext
            )
        )
        rvList.setAdapter(mBonusProcessAdapter)
        rvList.setNestedScrollingEnabled(false)
        // A zero change duration stops rows from cross-fading when the adapter data is replaced.
        rvList.itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvTitle).setText("审核结果及付款信息录入")
        // The launching intent must carry an "id" extra. The !! throws if it is absent.
        getBonusJJView(intent.getStringExtra("id")!!)
    }

    // Base64 text of the chosen receipt image. It stays empty until the user picks a picture, and
    // the confirm button refuses to proceed while it is empty.
    var photoImg = ""
    fun getBonusJJView(id: String) {
        // The loading indicator is dismissed in both onSuccess and onError, so every outcome of
        // the request clears it.
        showLoadingProgress("正在获取")
        mHomeModel.getBonusJJView(id, object : BaseCallback<BonusApplyAnnalSetailsEntity> {
            override fun onSuccess(result: BonusApplyAnnalSetailsEntity) {
                cancelLoadingProgress()
                tvName.setText(result.data?.name.toString())
                tvIdCord.setText(result.data?.id_card_code.toString())
                tvAddress.setText(result.data?.address.toString())
                tvCode.setText(result.data?.l_code.toString())
                tvProject.setText(result.data?.pname.toString())
                tvBanZu.setText(result.data?.bname.toString())
                tvAmount.setText(result.data?.amount.toString())
                tvCause.setText(result.data?.info.toString())

                tvCardNumber.setText(result.data?.card_number.toString())
                tvOpenBank.setText(result.data?.open_bank.toString())
                tvJGBank.setText(result.data?.jg_name.toString())
                tvJGCardNumber.setText(result.data?.jg_number.toString())

                // A null list shows no steps.
                mBonusProcessAdapter.updateData((result.data?.list as MutableList<BonusApplyAnnalSetailsEntity.DataBean.ListBean>?) ?: mutableListOf())

                // The photo URL is a fixed host prefix followed by the record's relative img path.
                // A failed load shows the launcher drawable, and dontAnimate skips the fade-in.
                Glide.with(mContext!!)
                    .load("https://images.example" + result.data?.img)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(findViewById<ImageView>(R.id.ivPhoto))

                // Tapping the photo opens the same URL in the reusable full-size preview dialog.
                findViewById<ImageView>(R.id.ivPhoto).setOnClickListener {
                    ImageViewDialog("https://images.example" + result.data?.img)
                }

                // fk selects the mode. 0 means unpaid, with editable payment inputs and a visible
                // button. 1 means paid, read-only and showing the stored receipt. Any other value,
                // including null, clears the status and hides the button.
                when (result.data?.fk) {
                    0 -> {
                        tvStatus.setText("未付款")
                        tvButton.setText("确认付款")
                        tvButton.visibility = View.VISIBLE
                        // Checks run in order: a payment type must be chosen first, then a receipt
                        // photo. Only when both are present does the confirmation dialog appear.
                        tvButton.setOnClickListener {
                            var type = tvPayType.text.toString()
                            if (TextUtils.isEmpty(type)) {
                                EasyToast.getDEFAULT().show("请选择付款方式")
                            } else if (TextUtils.isEmpty(photoImg)) {
                                EasyToast.getDEFAULT().show("上传回执单")
                            } else {
                                // Sends the record id, the payment type text exactly as shown in
                                // tvPayType, and the Base64 receipt.
                                showConfirmDialog("确认付款吗？", result.data?.id.toString(), type, photoImg)
                            }
                        }

                        // The gallery is limited to exactly one image, with the camera allowed.
                        // The chosen file replaces the placeholder in this same ImageView.
                        findViewById<ImageView>(R.id.ivSingleReceipt).setOnClickListener {
                            PictureSelector.create(this@BonusReceiptDetailsActivity)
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
                                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                    override fun onResult(result: List<LocalMedia?>?) {
                                        // On Android Q and later the file is read through
                                        // androidQToPath, and on older versions through path. Both
                                        // branches decode the first selection, display it and
                                        // store its Base64 form.
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                            val bitmap = BitmapFactory.decodeFile(
                                                result?.get(
                                                    0
                                                )?.androidQToPath
                                            )
                                            findViewById<ImageView>(R.id.ivSingleReceipt)?.setImageBitmap(
                                                bitmap
                                            )

                                            // Overwrites any earlier choice, so picking again
                                            // replaces the receipt that will be submitted.
                                            photoImg = TimeUtil.bitmapToBase64(bitmap)
                                        } else {
                                            val bitmap = BitmapFactory.decodeFile(
                                                result?.get(
                                                    0
                                                )?.path
                                            )
                                            findViewById<ImageView>(R.id.ivSingleReceipt)?.setImageBitmap(
                                                bitmap
                                            )

                                            photoImg = TimeUtil.bitmapToBase64(bitmap)
                                        }
                                    }

                                    // Cancelling the picker keeps the previous image and photoImg
                                    // unchanged.
                                    override fun onCancel() {}
                                })
                        }

                        // Builds a picker over two fixed labels. options1 is the selected row
                        // index, for example 1 selects the second label, and that label's text
                        // becomes the payment type.
                        tvPayType.setOnClickListener {
                            val list = mutableListOf<String>()
                            list.add("监管账户支付")
                            list.add("公司账户支付")
                            val mOptionsPickerView =
                                OptionsPickerBuilder(
                                    this@BonusReceiptDetailsActivity,
                                    OnOptionsSelectListener { options1, _, _, _ ->
                                        tvPayType.setText(
                                            list[options1]
                                        )
                                    }).build<String>()
                            // A new picker is built on every tap, so there is no saved selection
                            // between taps.
                            mOptionsPickerView.setPicker(list)
                            mOptionsPickerView.show()
                        }
                    }

                    // Paid records show the stored receipt from fk_img instead of letting the user
                    // choose one.
                    1 -> {
                        tvStatus.setText("已付款")

                        Glide.with(mContext!!)
                            .load("https://images.example" + result.data?.fk_img)
                            .apply(
                                RequestOptions()
                                    .error(R.drawable.ic_launcher_background)
                                    .dontAnimate()
                            )
                            .into(findViewById<ImageView>(R.id.ivSingleReceipt))
                        // On a paid record, tapping the receipt opens the stored image in the
                        // preview dialog instead of the gallery picker.
                        findViewById<ImageView>(R.id.ivSingleReceipt).setOnClickListener {
                            ImageViewDialog("https://images.example" + result.data?.fk_img)
                        }
                        tvButton.visibility = View.GONE
                        // A null fk_type shows as empty text.
                        tvPayType.text = (result.data?.fk_type ?: "").toString()
                    }

                    else -> {
                        // Only the status text and the button are reset here; the other views keep
                        // the values filled in above.
                        tvStatus.setText("")
                        tvButton.visibility = View.GONE
                    }

                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }

    // The dialog is reused across calls. Confirming starts the payment update, and cancelling does
    // nothing, so the user can edit and try again.
    fun showConfirmDialog(text: String, id: String, type: String, fImg: String) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(mContext!!)
        }
        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                getBonusKjUpd(id, type, fImg)
            }

            override fun onCancel() {
            }

        })
    }

    // On success it returns result code 1 to the caller and closes the screen. On failure it shows
    // the message and leaves the screen open for another attempt.
    fun getBonusKjUpd(id: String, fkType: String, fImg: String) {
        showLoadingProgress("")
        mHomeModel.getBonusKjUpd(
            id,
            fkType,
            fImg,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    setResult(1)
                    ActivityStackManager.getInstances().finish(this@BonusReceiptDetailsActivity)
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.getDEFAULT().show(message)
                }

            })
    }

    // Shares its name with the dialog class. The call below passes a Context and so resolves to
    // the class constructor, while calls that pass a URL string reach this method.
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext!!)
        }
        mImageViewDialog?.showView(url)
    }

    // Layout resource supplied to the base activity for this screen.
    override fun initView(): Int {
        return R.layout.activity_bonus_receipt_details
    }
}
