/*
 * Shows one supplier payment slip, fetched by the "id" intent extra, and while it is unpaid lets
 * the user pick a payment type, attach a receipt photo and confirm payment. initData asks
 * WorkModel for the details. The success callback fills the text views, the review-process list
 * and the photo, then branches on the fk code to wire up or hide the payment controls. The chosen
 * receipt is kept as a Base64 string in photoImg, which the confirm button checks before
 * showConfirmDialog runs. Confirming calls getSupplierPayFkUp, which on success sets result code 1
 * and closes the screen.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.graphics.BitmapFactory

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.SupplierPaymentProcessAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.SupplierPaymentDetailsEntity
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
import kotlinx.android.synthetic.main.activity_supplier_payment_slip_details.*

class SupplierPaymentSlipDetailsActivity : BaseAppActivity() {
    // Created on the first confirmation and reused for later ones.
    private var mBtnDialog: BtnDialog? = null
    // Created the first time a paid receipt is tapped and reused after that.
    private var mImageViewDialog: ImageViewDialog? = null
    // Serves both network calls, the detail fetch and the payment confirmation.
    val mWorkModel = WorkModel()
    // Must be assigned before the detail callback calls updateData on it, or Kotlin throws
    // UninitializedPropertyAccessException.
    private lateinit var mSupplierPaymentProcessAdapter: SupplierPaymentProcessAdapter
    override fun initView(): Int {
        return R.layout.activity_supplier_payment_slip_details
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        //返回
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActivityStackManager.getInstances().finish(this@SupplierPaymentSlipDetailsActivity)
            }

        })
        // Starts empty; rows arrive only through updateData in the detail callback.
        mSupplierPaymentProcessAdapter = SupplierPaymentProcessAdapter(mContext, arrayListOf(), R.layout.adapter_review_process)
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mSupplierPaymentProcessAdapter
        rvList.isNestedScrollingEnabled = false
        // A zero change duration makes rows swap instantly instead of cross-fading when updateData
        // refreshes them.
        rvList.itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        // The slip id passed in by the caller; it is sent unchanged to the detail request.
        val id = intent.getStringExtra("id")
        getSupplierPriceDetail(id)
    }

    /**
     * 供应商付款明细
     */
    fun getSupplierPriceDetail(id: String) {
        // Both onSuccess and onError dismiss this indicator, so it cannot stay on screen after the
        // request finishes.
        showLoadingProgress("正在获取")
        mWorkModel.getSupplierPriceDetail(id, object : BaseCallback<SupplierPaymentDetailsEntity> {
            override fun onSuccess(result: SupplierPaymentDetailsEntity) {
                cancelLoadingProgress()
                tvCode.text = result?.data?.l_code ?: ""

                tvStatus.text = if (TextUtils.isEmpty(result?.data?.shenhe)) "" else "等待${result?.data?.shenhe}审批"

                tvProject.text = result?.data?.pname ?: ""
                tvBanZu.text = result?.data?.bname ?: ""
                tvSupplier.text = result?.data?.gys_name
                tvContactPerson.text = result?.data?.name
                tvBankTitle.text = result?.data?.bank_title ?: ""
                tvBankCard.text = result?.data?.bank_card ?: ""
                tvYiZhiFu.text = result?.data?.yifa ?: ""
                tvSheng.text = result?.data?.sheng ?: ""
                tvAmount.text = result?.data?.amount ?: ""
                tvCause.text = result?.data?.info ?: ""
                // The list is cast to a nullable MutableList, and a null list becomes an empty
                // one, so the adapter always receives a list.
                mSupplierPaymentProcessAdapter.updateData((result?.data?.list as MutableList<SupplierPaymentDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                // The server sends a relative img path that is appended to a fixed prefix; a
                // failed load shows the launcher background drawable, and dontAnimate skips the
                // fade-in.
                Glide.with(mContext as Activity).load("https://media.example${result?.data?.img}").apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()).into(ivPhoto)
                // fk selects the state: 0 is unpaid and editable, 1 is paid with a stored receipt,
                // 2 is approved, and anything else, including null, clears the status and hides
                // the button.
                when (result?.data?.fk) {
                    0 -> {
                        tvStatus.text = "未付款"
                        tvButton.text = "确认付款"
                        tvButton.visibility = View.VISIBLE
                        // Checks run in order: the payment type first, then the receipt. Only when
                        // both are non-empty does the dialog open, receiving the slip id as a
                        // string, the picked type label and the Base64 receipt.
                        tvButton.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                val dizhi = tvPayType.text.toString()
                                if (TextUtils.isEmpty(dizhi)) {
                                    EasyToast.getDEFAULT().show("请选择付款方式")
                                } else if (TextUtils.isEmpty(photoImg)) {
                                    EasyToast.getDEFAULT().show("上传回执单")
                                } else {
                                    showConfirmDialog("确认付款吗？", result?.data?.id.toString(), dizhi, photoImg)
                                }
                            }
                        })

                        // Opens the picture selector for exactly one image, with a camera option;
                        // the picked image replaces the placeholder and its Base64 form goes into
                        // photoImg.
                        ivSingleReceipt.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                PictureSelector.create(this@SupplierPaymentSlipDetailsActivity)
                                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                                        .theme(R.style.picture_default_style)// 主题样式设置
                                        .maxSelectNum(1)// 最大图片选择数量
                                        .minSelectNum(1)// 最小选择数量
                                        .imageSpanCount(4)// 每行显示个数
                                        .selectionMode(3)// 多选 or 单选
                                        .isCamera(true)// 是否显示拍照按钮
                                        .isZoomAnim(true)// 图片列表点击 缩放效果
                                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                        .isGif(false)// 是否显示gif图片
                                        .previewVideo(true)// 是否可预览视频
                                        .enablePreviewAudio(true) // 是否可播放音频
                                        .videoQuality(0)// 视频录制质量 0 or 1
                                        .recordVideoSecond(60)//视频秒数录制
                                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                                            override fun onResult(result: MutableList<LocalMedia>?) {
                                                // From Android Q, under scoped storage, the
                                                // library's androidQToPath is decoded instead of the
                                                // raw path, which may not be readable directly.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                    val picPath = result?.get(0)?.androidQToPath
                                                    val bitmap = BitmapFactory.decodeFile(picPath)
                                                    ivSingleReceipt?.setImageBitmap(bitmap)
                                                    // Filling photoImg is what lets the confirm button
                                                    // pass its receipt check.
                                                    photoImg = TimeUtil.bitmapToBase64(bitmap)

                                                } else {
                                                    val picPath = result?.get(0)?.path
                                                    val bitmap = BitmapFactory.decodeFile(picPath)
                                                    ivSingleReceipt?.setImageBitmap(bitmap)
                                                    photoImg = TimeUtil.bitmapToBase64(bitmap)

                                                }
                                            }

                                            // Cancelling leaves the current image and photoImg
                                            // unchanged.
                                            override fun onCancel() {

                                            }
                                        })
                            }

                        })
                        tvPayType.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                // The options are rebuilt on each tap. options1 indexes this list,
                                // so choosing the second row writes "公司账户支付" into tvPayType.
                                val list = ArrayList<String>()
                                list.add("监管账户支付")
                                list.add("公司账户支付")

                                val pickerView = OptionsPickerBuilder(this@SupplierPaymentSlipDetailsActivity, object : OnOptionsSelectListener {
                                    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                                        // This label text itself is later sent as the payment
                                        // type, so it must match what the server expects.
                                        tvPayType.text = list.get(options1)

                                    }
                                }).build<Any>()
                                pickerView.setPicker(list)//加载自己的数据集合
                                pickerView.show()
                            }

                        })
                    }
                    // Paid: shows the stored fk_img receipt, opens it larger on tap, hides the
                    // confirm button and shows fk_type as the payment type.
                    1 -> {
                        tvStatus.text = "已付款"
                        Glide.with(mContext as Activity).load("https://media.example${result?.data?.fk_img}")
                                .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()).into(ivSingleReceipt)
                        ivSingleReceipt.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Calls this activity's String-taking helper, which shows the URL
                                // in the shared image dialog.
                                ImageViewDialog("https://media.example${result?.data?.fk_img}")

                            }
                        })
                        tvButton.visibility = View.GONE
                        tvPayType.text = result?.data?.fk_type.toString()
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

            // The model's message is shown unchanged as a toast, and the screen stays as it was.
            override fun onError(msg: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(msg)
            }

        })
    }

    // Base64 of the chosen receipt; the empty string means nothing has been picked, which blocks
    // confirmation.
    var photoImg: String = ""
    // Asks for a yes or no. Only the dialog's onStart callback submits the payment, passing the
    // arguments through unchanged; cancelling does nothing.
    fun showConfirmDialog(text: String, id: String, type: String, fImg: String ) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(mContext as Context)
        }
        if (mBtnDialog != null) {
            mBtnDialog!!.showView(text, object : BtnDialog.DialogEvent {
                override fun onStart() {
                    getSupplierPayFkUp(id, type, fImg)
                }

                override fun onCancel() {
                }
            })
        }
    }

    /**
     * 供应商付款确认
     */
    fun getSupplierPayFkUp(id: String, fkType: String, fImg: String ) {
        // An empty message shows the loading indicator without text.
        showLoadingProgress("")
        mWorkModel.getSupplierPayFkUp(id, fkType, fImg, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Result code 1 tells the calling screen the payment was accepted, just before
                // this activity is removed through the stack manager.
                setResult(1)
                ActivityStackManager.getInstances().finish(this@SupplierPaymentSlipDetailsActivity)
            }

            override fun onError(msg: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(msg)
            }

        })
    }

    // Shares its name with the dialog class. The call below, which passes a Context, resolves to
    // the dialog constructor and not to this String overload.
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext as Context)
        }
        if (mImageViewDialog != null) {
            mImageViewDialog!!.showView(url)
        }
    }
}
