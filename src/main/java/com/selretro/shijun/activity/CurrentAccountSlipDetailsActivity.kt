/*
 * Shows one current-account bill. initData reads the "id" extra and asks WorkModel for the bill's
 * details. The success callback fills the text views, the process list and the photo, then
 * switches on the fk field. Only when fk is 0 does the screen become a payment form: the user
 * picks a payment type, picks a receipt image that is kept in photoImg, and confirms in a
 * BtnDialog. Confirming sends id, type and photoImg through getCurrentAccountFkUp, which on
 * success sets result code 1 and finishes the activity.
 */
package com.selretro.shijun.activity

import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.CurrentAccountProcessAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.CurrentAccountDetailsEntity
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.utils.GlideEngine
import com.selretro.shijun.utils.TimeUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.android.synthetic.main.activity_current_account_slip_details.*

/**
 * @Description:账单详情
 */
class CurrentAccountSlipDetailsActivity : BaseAppActivity(){

    // One model instance serves both the detail request and the payment upload.
    val mWorkModel = WorkModel()

    // Both dialogs are created on first use and then reused, so repeated taps show the same
    // instance again.
    private var mBtnDialog: BtnDialog? = null
    private var mImageViewDialog: ImageViewDialog? = null
    override fun initView(): Int {
        return R.layout.activity_current_account_slip_details
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        ivReturn.setOnClickListener {
            ActivityStackManager.getInstances().finish(this)
        }

        // The adapter starts empty, and rows only appear after getCurrentAccountDetails succeeds
        // and calls updateData.
        mCurrentAccountProcessAdapter = CurrentAccountProcessAdapter(mContext, arrayListOf(), R.layout.adapter_review_process)
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mCurrentAccountProcessAdapter
        // With nested scrolling off, the list does not scroll on its own. A zero change duration
        // stops item-change animations when the rows are replaced.
        rvList.isNestedScrollingEnabled = false
        rvList.itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        // The bill id comes from the launching intent's "id" extra.
        val id = intent.getStringExtra("id")
        getCurrentAccountDetails(id)
    }

    fun getCurrentAccountDetails(id:String){
        // Both outcomes of the request call cancelLoadingProgress: as the first step on success,
        // and before the toast on error.
        showLoadingProgress("正在获取")
        mWorkModel.getCurrentAccountDetails(id,object : BaseCallback<CurrentAccountDetailsEntity>{
            override fun onSuccess(result: CurrentAccountDetailsEntity) {
                cancelLoadingProgress()
                // Each missing field falls back to an empty string, so a null data block leaves
                // every field blank.
                tvCode.text = result.data?.l_code ?: ""
                tvType.text = result.data?.type ?: ""
                // With shenhe = "Finance" the status reads 等待Finance审批 (awaiting Finance
                // approval). The fk switch below then writes tvStatus again.
                tvStatus.text = if (TextUtils.isEmpty(result.data?.shenhe)) "" else "等待${result.data?.shenhe}审批"
                tvProject.text = result.data?.pname ?: ""
                tvBanZu.text = result.data?.bname ?: ""
                tvBankName.text = result.data?.bank_name ?: ""
                tvBankTitle.text = result.data?.bank_title ?: ""
                tvBankCard.text = result.data?.bank_card ?: ""
                tvAddTime.text = result.data?.add_time ?: ""
                tvAmount.text = result.data?.amount ?: ""
                tvCause.text = result.data?.info ?: ""
                // A null list is replaced by an empty one, so updateData always receives a list
                // and old rows are cleared.
                mCurrentAccountProcessAdapter.updateData((result.data?.list as MutableList<CurrentAccountDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())

                // The img path is appended to a fixed base URL. A failed load shows the launcher
                // background drawable, and dontAnimate skips Glide's transition.
                Glide.with(mContext)
                    .load("https://app.example${result.data?.img}")
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(ivPhoto)

                // fk selects the payment state: 0 unpaid, 1 paid, 2 approved. Any other value,
                // including null data, hides the button and blanks the status.
                when (result.data?.fk) {
                    0 -> {
                        tvStatus.text = "未付款"
                        tvButton.text = "确认付款"
                        tvButton.visibility = View.VISIBLE
                        // The handler reads the picker text and photoImg at tap time, so both must
                        // be set before it passes. The payment type is checked first, then the
                        // receipt.
                        tvButton.setOnClickListener {
                            val payType = tvPayType.text.toString()
                            if (TextUtils.isEmpty(payType)) {
                                EasyToast.DEFAULT.show("请选择付款方式")
                            } else if (TextUtils.isEmpty(photoImg)) {
                                EasyToast.DEFAULT.show("上传回执单")
                            } else {
                                showConfirmDialog("确认付款吗？",result.data?.id.toString(),payType,photoImg)
                            }
                        }
                        // Picking a receipt replaces the preview and photoImg, and only the first
                        // selected item is used.
                        ivSingleReceipt.setOnClickListener {

                            PictureSelector.create(this@CurrentAccountSlipDetailsActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(1)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(3)// 多选 or 单选
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .glideOverride(160, 160)// glide 加载宽高
                                .withAspectRatio(1, 1)// 裁剪比例
                                .isGif(false)// 是否显示gif图片
                                .previewVideo(true)// 是否可预览视频
                                .enablePreviewAudio(true) // 是否可播放音频
                                .videoQuality(0)// 视频录制质量 0 or 1
                                .recordVideoSecond(60)//视频秒数录制
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    override fun onResult(result: MutableList<LocalMedia>?) {
                                        // On Android Q and later the picker's androidQToPath is
                                        // decoded instead of path. Both branches then show the
                                        // bitmap and store its TimeUtil.bitmapToBase64 string in
                                        // photoImg.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            var bitmap = BitmapFactory.decodeFile(result?.get(0)?.androidQToPath)
                                            ivSingleReceipt?.setImageBitmap(bitmap)
                                            photoImg = TimeUtil.bitmapToBase64(bitmap)
                                        } else {
                                            var bitmap = BitmapFactory.decodeFile(result?.get(0)?.path)
                                            ivSingleReceipt?.setImageBitmap(bitmap)
                                            photoImg = TimeUtil.bitmapToBase64(bitmap)
                                        }
                                    }

                                    // Cancelling keeps the previous preview and photoImg.
                                    override fun onCancel() {

                                    }
                                })
                        }
                        // Each tap builds a new single-column picker from the two payment types,
                        // 监管账户支付 (supervised account payment) and 公司账户支付 (company account
                        // payment).
                        tvPayType.setOnClickListener {
                            val list = arrayListOf<String>()
                            list.add("监管账户支付")
                            list.add("公司账户支付")
                            // 付款方式选择器
                            val optionsPickerView =
                                OptionsPickerBuilder(mContext, object : OnOptionsSelectListener {
                                    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                                        // options1 is the row index into list. For example,
                                        // choosing the second row gives 1 and sets 公司账户支付.
                                        tvPayType.text = list[options1]
                                    }
                                })
                                    .build<Any>()
                            optionsPickerView.setPicker(list)
                            optionsPickerView.show()

                        }
                    }
                    // Paid bills show the stored receipt from fk_img and the saved fk_type. No
                    // payment controls are wired, and tapping the receipt opens it in the image
                    // dialog.
                    1 -> {
                        tvStatus.text = "已付款"
                        Glide.with(mContext)
                            .load("https://app.example${result.data?.fk_img}")
                            .apply(
                                RequestOptions()
                                    .error(R.drawable.ic_launcher_background)
                                    .dontAnimate()
                            )
                            .into(ivSingleReceipt)
                        ivSingleReceipt.setOnClickListener {
                            // With a String argument this calls the activity's own ImageViewDialog
                            // function, not the dialog constructor.
                            ImageViewDialog("https://app.example${result.data?.fk_img}")
                        }
                        tvButton.visibility = View.GONE
                        tvPayType.text = result.data?.fk_type.toString()
                    }
                    2 -> {
                        tvStatus.text = "审核通过"
                        tvButton.visibility = View.GONE
                    }
                    else -> {
                        tvStatus.text = ""
                        tvButton.visibility = View.GONE
                    }
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    // This is lateinit and assigned in bindEvent. updateData in the detail callback throws
    // UninitializedPropertyAccessException if bindEvent has not run yet.
    private lateinit var mCurrentAccountProcessAdapter: CurrentAccountProcessAdapter

    // Holds the receipt image string from the picker. It stays empty until an image is chosen, and
    // while empty the confirm button only shows the upload toast.
    var photoImg = ""

    // Only the dialog's start action triggers the upload. Cancelling does nothing, so the form
    // stays as filled.
    fun showConfirmDialog(text:String,id:String,type:String,fImg:String) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(mContext)
        }
        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                getCurrentAccountFkUp(id,type,fImg)
            }

            override fun onCancel() {
            }
        })
    }

    // Inside this function, the call with mContext resolves to the ImageViewDialog class
    // constructor, because this function only accepts a String.
    fun ImageViewDialog(url:String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }

    // On success the caller receives result code 1 and the screen closes. On error the screen
    // stays open with the toast, so the user can confirm again.
    fun getCurrentAccountFkUp(id:String,fkType:String,fImg:String){
        showLoadingProgress("")
        mWorkModel.getCurrentAccountFkUp(id,fkType,fImg,object : BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                setResult(1)
                ActivityStackManager.getInstances().finish(this@CurrentAccountSlipDetailsActivity)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
