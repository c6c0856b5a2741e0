/*
 * Shows one departmental expense payment slip, loaded by the "id" extra, and lets the user confirm
 * payment while it is unpaid. bindEvent sets up the back button and the process list. initData
 * then calls getBmsqView, whose success callback fills the fields, list and photo and wires the
 * controls for the fk status. A picked receipt is kept in photoImg as Base64. Confirming goes
 * through showConfirmDialog to getBmsqKjUpd, which sets result 1 and closes the screen on success.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.DepartmentalExpensesProcessAdapter
import com.selretro.shijun.bean.BmsqViewEntity
import com.selretro.shijun.bean.CommonEntity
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

/** 部门费用付款单详情*/
class DepartmentalExpensesPaymentSlipInfoActivity : BaseAppActivity() {
    /**
     * Assigned in bindEvent. It has to exist before getBmsqView's success callback calls
     * updateData on it.
     */
    private lateinit var mDepartmentalExpensesProcessAdapter: DepartmentalExpensesProcessAdapter
    /**
     * Created on the first tap of a paid receipt thumbnail, then reused for later taps.
     */
    private var mImageViewDialog: ImageViewDialog? = null
    override fun initView(): Int {
        return R.layout.activity_departmenttal_expenses_payment_slipinfo
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            // Going back this way closes the screen without setting a result, unlike a successful
            // payment in getBmsqKjUpd.
            ActivityStackManager.getInstances().finish(this@DepartmentalExpensesPaymentSlipInfoActivity)
        }

        // Starts with an empty list; rows arrive only when getBmsqView succeeds.
        mDepartmentalExpensesProcessAdapter =
            DepartmentalExpensesProcessAdapter(mContext, mutableListOf(), R.layout.adapter_review_process)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rvList).adapter = mDepartmentalExpensesProcessAdapter
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
        // A zero change duration makes updateData redraw rows at once, without the default change
        // cross-fade.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0;
    }


    override fun initData() {
        // The id is passed unchanged to the detail request.
        val stringExtra = intent.getStringExtra("id")
        getBmsqView(stringExtra)
    }

    /**
     * Serves both the detail request and the payment update request.
     */
    val mWorkModel = WorkModel()

    fun getBmsqView(id: String) {
        // The progress indicator is dismissed in both callbacks, so a failed request does not
        // leave it showing.
        showLoadingProgress("")
        mWorkModel.getBmsqView(id, object : BaseCallback<BmsqViewEntity> {
            override fun onSuccess(result: BmsqViewEntity) {
                cancelLoadingProgress()

                // Each text field falls back to an empty string when data or that field is null.
                findViewById<TextView>(R.id.tvCode).text = result.data?.l_code ?: ""
                findViewById<TextView>(R.id.tvName).text = result.data?.sq_name ?: ""
                findViewById<TextView>(R.id.tvBankCard).text = result.data?.yh_code ?: ""
                findViewById<TextView>(R.id.tvBankTitle).text = result.data?.yh_name ?: ""
                findViewById<TextView>(R.id.tvAmount).text = result.data?.amount ?: ""
                findViewById<TextView>(R.id.tvCause).text = result.data?.info ?: ""

                // A null data or null list gives an empty list, which clears any earlier rows from
                // the adapter.
                mDepartmentalExpensesProcessAdapter.updateData((result.data?.list as MutableList<BmsqViewEntity.ListBean>?) ?: mutableListOf())

                // The image URL is the fixed host followed by the img path. If loading fails, the
                // launcher background drawable is shown instead.
                Glide.with(mContext as Activity).load("https://img.example${result.data?.img}")
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(findViewById(R.id.ivPhoto))

                // fk picks the screen state: 0 unpaid, 1 paid, 2 approved. Any other value,
                // including null, clears the status text and hides the button.
                when (result.data?.fk) {
                    0 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "未付款"
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "确认付款"
                        findViewById<TextView>(R.id.tvButton).setOnClickListener {
                            // Checks run in order. For example, if a pay type is chosen but no
                            // receipt is picked, only the "上传回执单" toast shows and no dialog opens.
                            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvPayType).text.toString())) {
                                EasyToast.getDEFAULT().show("请选择付款方式")
                                return@setOnClickListener
                            }
                            if (TextUtils.isEmpty(photoImg)) {
                                EasyToast.getDEFAULT().show("上传回执单")
                                return@setOnClickListener
                            }

                            // Sends the slip id as text, the pay type label exactly as shown, and
                            // the Base64 receipt.
                            showConfirmDialog(
                                "确认付款吗？", result.data?.id.toString(),
                                findViewById<TextView>(R.id.tvPayType).text.toString(), photoImg
                            )
                        }

                        // Only in the unpaid state does tapping the receipt image open the picker.
                        // Exactly one image can be picked, and the camera is offered.
                        findViewById<ImageView>(R.id.ivSingleReceipt).setOnClickListener {
                            PictureSelector.create(this@DepartmentalExpensesPaymentSlipInfoActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                .theme(R.style.picture_default_style)// 主题样式设置
                                .maxSelectNum(1)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(3)// 选择模式
                                .isCamera(true)
                                .isZoomAnim(true) // 图片列表点击 缩放效果
                                .glideOverride(160, 160)// glide 加载宽高
                                .withAspectRatio(1, 1)// 裁剪比例
                                .isGif(false)// 是否显示gif图片
                                .previewVideo(true)// 是否可预览视频
                                .enablePreviewAudio(true) // 是否可播放音频
                                .videoQuality(0)// 视频录制质量
                                .recordVideoSecond(60)
                                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                    override fun onResult(result: List<LocalMedia?>?) {
                                        // From Android Q on, the file is read from androidQToPath,
                                        // on older versions from path. Either way the bitmap is
                                        // shown and its Base64 form replaces any earlier photoImg.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            val bitmap = BitmapFactory.decodeFile(result?.get(0)?.androidQToPath)
                                            findViewById<ImageView>(R.id.ivSingleReceipt)?.setImageBitmap(bitmap)
                                            photoImg = TimeUtil.bitmapToBase64(bitmap)
                                        } else {
                                            val bitmap = BitmapFactory.decodeFile(result?.get(0)?.path)
                                            findViewById<ImageView>(R.id.ivSingleReceipt)?.setImageBitmap(bitmap)
                                            photoImg = TimeUtil.bitmapToBase64(bitmap)
                                        }
                                    }

                                    override fun onCancel() {

                                    }
                                })
                        }
                        // Holds the picker, which is rebuilt with a fresh option list on every tap
                        // of the pay type field.
                        var pvBuilder: OptionsPickerView<String>? = null
                        findViewById<TextView>(R.id.tvPayType).setOnClickListener {

                            val list = ArrayList<String>()
                            list.add("监管账户支付")
                            list.add("公司账户支付")
                            pvBuilder = OptionsPickerBuilder(this@DepartmentalExpensesPaymentSlipInfoActivity,
                                object : OnOptionsSelectListener {
                                    // options1 indexes the two-entry list: 0 gives 监管账户支付, 1 gives
                                    // 公司账户支付. The chosen label becomes the text that the confirm
                                    // check reads.
                                    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                                        findViewById<TextView>(R.id.tvPayType).setText(list.get(options1));
                                    }
                                }).build()
                            pvBuilder!!.setPicker(list)
                            pvBuilder!!.show()
                        }
                    }
                    1 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "已付款"
                        // In the paid state the thumbnail shows the stored receipt from fk_img
                        // instead of accepting a new one. Tapping it opens the same URL in the
                        // image dialog.
                        Glide.with(mContext as Activity).load("https://img.example${result.data?.fk_img}")
                            .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                            .into(findViewById(R.id.ivSingleReceipt))
                        findViewById<ImageView>(R.id.ivSingleReceipt).setOnClickListener {
                            ImageViewDialog("https://img.example${result.data?.fk_img}")
                        }
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        // Shows the stored payment type. No picker is attached in this state, so
                        // the field cannot be changed.
                        findViewById<TextView>(R.id.tvPayType).text = result.data?.fk_type.toString()
                    }
                    2 -> {
                        // Approved slips only update the status and hide the button. The pay type
                        // and receipt views keep their layout defaults.
                        findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    }
                    else -> {
                        findViewById<TextView>(R.id.tvStatus).text = ""
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    }
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }

    /**
     * Stays empty until a receipt is picked. While empty, the confirm button stops at the receipt
     * check.
     */
    var photoImg = ""

    /**
     * Opens the given image URL in one shared dialog, creating the dialog only the first time.
     */
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }

    private var mBtnDialog: BtnDialog? = null
    /**
     * One BtnDialog is kept and reused. Pressing its start action sends the payment update, while
     * cancel leaves the screen as it was.
     */
    fun showConfirmDialog(text: String, id: String, type: String, fImg: String) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(mContext)
        }
        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                getBmsqKjUpd(id, type, fImg)
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * Sends the payment update. On success it sets result code 1 and closes the screen. On error
     * it shows the message and stays open, so the user can try again.
     */
    fun getBmsqKjUpd(id: String, fkType: String, fImg: String) {
        showLoadingProgress("")
        mWorkModel.getBmsqKjUpd(id, fkType, fImg, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()

                setResult(1)
                ActivityStackManager.getInstances().finish(this@DepartmentalExpensesPaymentSlipInfoActivity)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }
}
