/*
 * Shows one wage payment record, fetched by the "id" extra, and for an unpaid record lets the user
 * choose a payment type and a receipt photo and then confirm payment. initData starts
 * getSalarysGzview, whose success callback fills the text views and review list and then, based on
 * the fk flag, either wires the payment controls or shows the stored receipt. On the payment path,
 * the picker writes tvPayType, the gallery callback writes photoImg, and tvButton checks both
 * before showConfirmDialog runs getSalarysKjUpd. A successful update sets result code 1 and closes
 * the screen.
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
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ReviewProcessAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.SalaryApplyAnnalDetailsEntity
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
import kotlinx.android.synthetic.main.activity_wage_receipt_details.*

class WageReceiptDetailsActivity : BaseAppActivity() {

    // Serves both the detail request and the payment update request.
    val mHomeModel: HomeModel = HomeModel()
    // Assigned in bindEvent, and the detail success callback calls updateData on it, so bindEvent
    // must have run by then or the lateinit access throws.
    private lateinit var mReviewProcessAdapter: ReviewProcessAdapter

    // Created on the first image tap and reused for every later tap.
    private var mImageViewDialog: ImageViewDialog? = null

    // Created on the first confirmation and reused afterwards.
    private var mBtnDialog: BtnDialog? = null

    /**
     * 给状态栏着色
     */
    override fun initStatusBar() {
        statusBarColorForImageView();
    }

    override fun initView(): Int {
        return R.layout.activity_wage_receipt_details
    }

    /**
     * 给控件添加事件监听
     */
    override fun bindEvent(savedInstanceState: Bundle?) {

        ivReturn.setOnClickListener {
            ActivityStackManager.instances.finish(this)
        }

        // Starts with an empty list; the review steps arrive with the detail response.
        mReviewProcessAdapter = ReviewProcessAdapter(mContext, arrayListOf(), R.layout.adapter_review_process)
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mReviewProcessAdapter
        // Scrolling is left to the enclosing scrolling parent instead of the list itself.
        rvList.isNestedScrollingEnabled = false
        // A zero change duration removes the cross-fade when an item is changed in place.
        rvList.itemAnimator?.changeDuration = 0

    }

    /**
     * 初始化数据
     */
    override fun initData() {
        tvTitle.text = "审核结果及付款信息录入"

        // The caller must pass "id"; without it the non-null assertion throws before any request
        // is made.
        val id: String = intent.getStringExtra("id")!!

        getSalarysGzview(id)
    }

    //获取工资申请详情
    fun getSalarysGzview(id:String)
    {
        // Both callback branches cancel this progress indicator.
        showLoadingProgress("正在获取")

        mHomeModel.getSalarysGzview(id,object : BaseCallback<SalaryApplyAnnalDetailsEntity>{
            override fun onSuccess(result: SalaryApplyAnnalDetailsEntity) {
                cancelLoadingProgress()

                tvName.text = result.data?.name.toString()

                tvIdCord.text = result.data?.id_card_code.toString()
                tvAddress.text = result.data?.address.toString()
                tvCode.text = result.data?.l_code.toString()
                tvProject.text = result.data?.pname.toString()
                tvBanZu.text = result.data?.bname.toString()
                tvAllWage.text = result.data?.xs_price.toString()
                tvJiangJin.text = result.data?.jj_price.toString()
                tvFaKuan.text = result.data?.fk_price.toString()
                tvYiZhiFu.text = result.data?.yzf_price.toString()
                tvBalance.text = result.data?.wzf_price.toString()
                tvAmount.text =  result.data?.amount.toString()
                tvCardNumber.text =  result.data?.card_number.toString()
                tvOpenBank.text =  result.data?.open_bank.toString()
                tvBanZuCard.text =  result.data?.b_card.toString()
                tvJGOpenBank.text =  result.data?.jg_name.toString()
                tvJGCardNumber.text =  result.data?.jg_number.toString()

                // A missing list becomes an empty list, so the adapter is cleared rather than left
                // with old rows.
                mReviewProcessAdapter.updateData((result.data?.list as MutableList<SalaryApplyAnnalDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())

                // The server returns a relative image path, which is appended to the fixed host
                // prefix; if loading fails, the error drawable is shown.
                Glide.with(mContext)
                    .load("https://files.example"+result?.data?.img)
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(ivPhoto)

                // Opens the enlarged view with the same URL used for the thumbnail.
                ivPhoto.setOnClickListener {
                    ImageViewDialog("https://files.example"+result.data?.img)
                }

                // The fk flag picks the mode. 0 enables payment entry, 1 shows the saved receipt
                // and type with the button hidden, and any other value, including null, blanks the
                // status and hides the button.
                when (result.data?.fk) {
                    0 -> {
                        tvStatus.text = "未付款"
                        tvButton.text = "确认付款"
                        tvButton.visibility = View.VISIBLE

                        tvButton.setOnClickListener {
                            // Only the picker writes this text, so an empty value means no payment
                            // type has been chosen yet.
                            val trim: String = tvPayType.text.toString()

                            if (TextUtils.isEmpty(trim))
                            {
                                EasyToast.DEFAULT.show("请选择付款方式")
                                return@setOnClickListener
                            }

                            // photoImg stays empty until the gallery callback stores an encoded
                            // image.
                            if (TextUtils.isEmpty(photoImg)) {
                                EasyToast.DEFAULT.show("上传回执单")
                                return@setOnClickListener
                            }

                            // Nothing is sent here; the update request starts only when the
                            // dialog's start event fires.
                            showConfirmDialog("确认付款吗？",result.data?.id.toString(),
                                    trim,photoImg)
                        }

                        // Opens the gallery for exactly one image, with a camera shortcut.
                        ivSingleReceipt.setOnClickListener {
                            //选择上传单据
                            PictureSelector.create(this@WageReceiptDetailsActivity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(1)// 最大图片选择数量
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(4)// 每行显示个数
                                    .selectionMode(3)// 多选 or 单选
                                    .isCamera(true)// 是否显示拍照按钮 true or false
                                    .isZoomAnim(true)// 图片列表点击 缩放效果
                                    .glideOverride(160, 160)// 指定Glide加载图片的大小
                                    .withAspectRatio(1, 1)
                                    .isGif(false)// 是否显示gif图片
                                    .previewVideo(true)// 是否预览视频(播放) 也适用于gif
                                    .enablePreviewAudio(true) // 是否可播放音频
                                    .videoQuality(0)// 视频录制质量 0 or 1 int
                                    .recordVideoSecond(60)// 录制视频秒数 int
                                    .forResult(object : OnResultCallbackListener<LocalMedia?>{
                                        override fun onResult(result: List<LocalMedia?>?) {
                                            // On Android Q and later, the androidQToPath copy is
                                            // decoded; earlier versions decode the original path.
                                            // Either way, the bitmap is shown and Base64-encoded
                                            // into photoImg, replacing any earlier choice.
                                            val path: String?
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                path = result?.get(0)?.androidQToPath

                                                val bitmap = BitmapFactory.decodeFile(path)
                                                ivSingleReceipt?.setImageBitmap(bitmap)

                                                photoImg = TimeUtil.bitmapToBase64(bitmap)!!
                                            } else {
                                                path = result?.get(0)?.path

                                                val bitmap = BitmapFactory.decodeFile(path)
                                                ivSingleReceipt?.setImageBitmap(bitmap)

                                                photoImg = TimeUtil.bitmapToBase64(bitmap)!!
                                            }
                                        }

                                        // Cancelling keeps the previously chosen image and
                                        // photoImg unchanged.
                                        override fun onCancel() {
                                        }
                                    })
                        }

                        tvPayType.setOnClickListener {

                            // The picker index maps straight into this list; for example, picking
                            // the second row gives options1 = 1 and sets "公司账户支付". Only the first
                            // column is used.
                            val list: ArrayList<String> = ArrayList()
                            list.add("监管账户支付")
                            list.add("公司账户支付")

                            val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(this@WageReceiptDetailsActivity,
                                object : OnOptionsSelectListener {
                                    override fun onOptionsSelect(
                                        options1: Int,
                                        option2: Int,
                                        options3: Int,
                                        v: View?
                                    ) {
                                        tvPayType.text = list[options1]
                                    }
                                }).build()
                            // A new picker is built on each tap, with the same two options.
                            pvOptions.setPicker(list)
                            pvOptions.show()
                        }
                    }
                    1 -> {

                        tvStatus.text = "已付款"

                        // For a paid record, the saved receipt goes into the same view that serves
                        // as the upload target for unpaid records.
                        Glide.with(mContext)
                            .load("https://files.example"+result?.data?.f_img)
                            .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                            .into(ivSingleReceipt)

                        ivSingleReceipt.setOnClickListener {
                            ImageViewDialog("https://files.example"+result.data?.f_img)
                        }

                        tvButton.visibility = View.GONE

                        // Shows the payment type stored on the server; in this branch tvPayType
                        // gets no picker listener.
                        tvPayType.text = result.data?.type.toString()
                    }
                    else ->
                    {
                        tvStatus.text = ""
                        tvButton.visibility = View.GONE
                    }
                }

            }

            // On failure, the views keep their layout defaults and the message is shown as a
            // toast.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    // Base64 text of the chosen receipt image; an empty string means none has been chosen, which
    // the confirm button rejects.
    var photoImg:String = ""


    // The call with mContext resolves to the dialog class constructor, because this method only
    // takes a String. The dialog instance is created once and shown again for each URL.
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)

    }

    // The record id, payment type text and encoded image are captured for the dialog's start
    // event; cancelling sends nothing.
    fun showConfirmDialog(text: String,id: String,type: String,fImg:String) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(mContext)
        }

        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                getSalarysKjUpd(id,type,fImg)
            }

            override fun onCancel() {
            }
        })
    }



    //管理账户审核付款
    fun getSalarysKjUpd(id:String,fkType:String,fImg:String)
    {
        // The request shows a progress indicator with an empty message until a callback clears it.
        showLoadingProgress("")

        mHomeModel.getSalarysKjUpd(id,fkType,fImg,object :BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()

                // Result code 1 tells the opening screen the payment was recorded; on error the
                // screen stays open so the user can try again.
                setResult(1)
                ActivityStackManager.instances.finish(this@WageReceiptDetailsActivity)

            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })

    }


}
