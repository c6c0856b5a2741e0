/*
 * Builds a receipt form whose values come from server lists, a date picker and an optional gallery
 * image, then submits them through PersonalCenterModel. Each field's click handler fetches its
 * list, shows a loading progress and closes it in both callbacks, then opens an options picker
 * that writes the choice into that field's TextView. Picking a project also sets pid and pre-fills
 * payment unit, method and cause from that project, so it should come before the other pickers.
 * The submit handler reads the TextViews, pid and photoImg, checks them in a fixed order and
 * passes them to getReceiptVoucher.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.FinanceProjectEntity
import com.selretro.shijun.bean.FinanceTaxEntity
import com.selretro.shijun.bean.PartnerListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter
import com.selretro.shijun.utils.GlideEngine
import com.selretro.shijun.utils.TimeUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.activity_receipt_rolls.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * 收据单
 */
class ReceiptRollsActivity: BaseAppActivity() {

    /**
     * One model instance serves every fetch and the final submit.
     */
    val mPersonalCenterModel = PersonalCenterModel()
    /**
     * Stays empty until a project is picked in getProjectName; submit stops with a toast while it
     * is empty.
     */
    var pid: String = ""
    /**
     * Holds the Base64 text of the picked image; it stays empty when no image is chosen, and
     * submit sends it either way because it is not validated.
     */
    var photoImg: String = ""

    /**
     * Built on first show() and then reused, so the range is fixed when the picker is first
     * opened: from 1 January 2016 to the same day and month one year after the current date.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = selectedDate[Calendar.YEAR]
        val month = selectedDate[Calendar.MONTH]
        val day = selectedDate[Calendar.DAY_OF_MONTH]
        // The indexed set maps to Calendar.set(year, month, day); months are zero-based, so 0 is
        // January.
        startDate[2016, 0] = 1
        endDate[year + 1, month] = day
        TimePickerBuilder(mContext,
            OnTimeSelectListener { date, v ->
                tvStarTime.text = getTime(date)
                // The listener can refer to pvTimeStart because the lazy value already exists by
                // the time a date is selected.
                pvTimeStart.dismiss()
            }).setRangDate(startDate, endDate)//起始终止年月日设定

            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_receipt_rolls
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        // 收据统计
        tvReceiptStatistics.setOnClickListener {
            startActivity(Intent(mContext, ReceiptStatisticsActivity::class.java))
            // The transition is called right after startActivity so it applies to this launch.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        // 选择工程
        tvProject.setOnClickListener {
            // This handler and the three below each start a server fetch; the picker only appears
            // when the response arrives.
            getProjectName()
        }

        // 付款单位
        tvPaymentUnit.setOnClickListener {
            getPartnerList()
        }

        // 收款方式
        tvPaymentMethod.setOnClickListener {
            getFinanceApply()
        }

        // 收据事由
        tvCause.setOnClickListener {
            getFinanceContent()
        }

        // 开票时间
        tvStarTime.setOnClickListener {
            // The calendar already holds the current date, so setDate moves the picker back to
            // today on every open, whatever was chosen before.
            pvTimeStart.show()
            val calendar = Calendar.getInstance()
            calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH]] = calendar.get(Calendar.DAY_OF_MONTH)
            pvTimeStart.setDate(calendar)
        }

        ivImg.setOnClickListener {
            // Max and min selection are both 1, so the result holds at most one image; the video
            // and audio options have no effect because the gallery is opened for images only.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 图片
                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .theme(R.style.picture_default_style)//主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(3)// 选择模式
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .videoQuality(0)// 视频录制质量
                .recordVideoSecond(60)// 视频秒数录制
                .forResult(object: OnResultCallbackListener<LocalMedia>
                {
                    override fun onResult(result: List<LocalMedia>?)
                    {

                        // On Android Q and later the file is read from androidQToPath, otherwise
                        // from path; both branches decode it, show it in ivImg and replace
                        // photoImg.
                        var bitmap: Bitmap?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            bitmap = BitmapFactory.decodeFile(result?.get(0)?.androidQToPath)
                            findViewById<ImageView>(R.id.ivImg)?.setImageBitmap(bitmap)
                            photoImg = TimeUtil.bitmapToBase64(bitmap)
                        } else {
                            bitmap = BitmapFactory.decodeFile(result?.get(0)?.path)
                            findViewById<ImageView>(R.id.ivImg)?.setImageBitmap(bitmap)
                            photoImg = TimeUtil.bitmapToBase64(bitmap)
                        }

                    }

                    // Cancelling leaves the previous image and photoImg unchanged.
                    override fun onCancel()
                    {

                    }
                })

        }
        // 提交
        tvSubmit.setOnClickListener {
            // All fields are read first and then checked in this order; the first empty one shows
            // its toast and ends the handler, so at most one message appears per tap.
            val dateRecordedS = tvStarTime.text.toString()
            val paymentTermS = tvPaymentUnit.text.toString()
            val paymentMethodS = tvPaymentMethod.text.toString()
            val amountXS = etAmountX.text.toString()
            val amountDS = etAmountD.text.toString()
            val causeS = tvCause.text.toString()
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(dateRecordedS)) {
                EasyToast.DEFAULT.show("请选择开票时间")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(paymentTermS)) {
                EasyToast.DEFAULT.show("请输入交款单位")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(paymentMethodS)) {
                EasyToast.DEFAULT.show("请输入收款方式")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(amountXS)) {
                EasyToast.DEFAULT.show("请输入小写金额")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(amountDS)) {
                EasyToast.DEFAULT.show("请输入大写金额")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(causeS)) {
                EasyToast.DEFAULT.show("请输入收据事由")
                return@setOnClickListener
            }
            // Arguments go by position: the payment unit text fills itemUnit and the payment
            // method text fills paymentTerm.
            getReceiptVoucher(pid, dateRecordedS, paymentTermS, paymentMethodS, amountXS, amountDS, causeS, photoImg)
        }

    }

    override fun initData() {
        // ZeroEditInputFilter(2) limits what can be typed into the amount field.
        etAmountX.filters = arrayOf(ZeroEditInputFilter(2))
        // Every edit of etAmountX rewrites etAmountD, so a manual change to etAmountD is lost on
        // the next edit of etAmountX.
        etAmountX.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){
                // Reads the whole current text of etAmountX rather than the changed segment s.
                etAmountD.setText(TimeUtil.digitUppercase(etAmountX.text.toString()))
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })
        // Pre-filling today's date means the date check passes unless the user clears it.
        tvStarTime.text = getTime(Date(System.currentTimeMillis()))
    }

    /**
     * 提交收据
     */
    fun getReceiptVoucher(pid: String, dateRecorded: String, itemUnit: String, paymentTerm: String, amountSmall: String, amountWords: String, paymentFor: String, imgs: String) {
        showLoadingProgress("")
        // On success the server message is shown and the screen closes; on error the form stays as
        // it was, so the user can retry.
        mPersonalCenterModel.getReceiptVoucher(pid,dateRecorded,itemUnit,paymentTerm,amountSmall,amountWords,paymentFor,imgs,object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                ActivityStackManager.instances.finish()
            }

            @SuppressLint("StringFormatInvalid")
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 工程列表
     */
    fun getProjectName() {
        // Unlike the other fetches, this one shows a loading text.
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getCWProjectList(object : BaseCallback<FinanceProjectEntity> {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(result: FinanceProjectEntity) {
                cancelLoadingProgress()
                // A null or empty list shows a toast instead of an empty picker.
                if (result.data?.isNotEmpty() == true)
                {
                    val projectList = ArrayList<String>()
                    // The check above has already ruled out a null list, so the !! here cannot
                    // throw.
                    result.data!!.forEach {
                        projectList.add("" + it.title)
                    }
                    // options1 is a position in projectList, which was built in the same order as
                    // result.data, so the same index selects the project. Choosing a project
                    // overwrites payment unit, method and cause with that project's values, or
                    // with empty text when they are null.
                    val pvOptions = OptionsPickerBuilder(this@ReceiptRollsActivity,OnOptionsSelectListener { options1, _, _, _ ->
                        //返回的分别是三个级别的选中位置
                        findViewById<TextView>(R.id.tvProject).text = "" + result.data?.get(options1)?.title
                        pid = "" + result.data?.get(options1)?.id
                        findViewById<TextView>(R.id.tvPaymentUnit).text = result.data?.get(options1)?.partner_title ?: ""
                        findViewById<TextView>(R.id.tvPaymentMethod).text = result.data?.get(options1)?.apply ?: ""
                        findViewById<TextView>(R.id.tvCause).text = result.data?.get(options1)?.content ?: ""
                    }).build<Any>()
                    pvOptions.setPicker(projectList)
                    pvOptions.show()
                } else {
                    EasyToast.DEFAULT.show("工程列表为空")
                }

            }

            @SuppressLint("StringFormatInvalid")
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 财务合作伙伴 付款单位
     */
    @SuppressLint("SetTextI18n")
    fun getPartnerList() {
        showLoadingProgress("")
        mPersonalCenterModel.getPartnerList(object : BaseCallback<PartnerListEntity> {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(result: PartnerListEntity) {
                cancelLoadingProgress()
                // Same flow as the project picker, but a selection only sets tvPaymentUnit and
                // leaves pid untouched.
                if (result.data?.isNotEmpty() == true)
                {
                    val options1Items = ArrayList<String>()
                    result.data!!.forEach {
                        options1Items.add("" + it.title)
                    }
                    val pvOptions = OptionsPickerBuilder(this@ReceiptRollsActivity,OnOptionsSelectListener { options1, _, _, _ -> //返回的分别是三个级别的选中位置
                        findViewById<TextView>(R.id.tvPaymentUnit).text = "" + result.data?.get(options1)?.title
                    }).build<Any>()
                    pvOptions.setPicker(options1Items)
                    pvOptions.show()
                } else {
                    EasyToast.DEFAULT.show("工程列表为空")
                }

            }

            @SuppressLint("StringFormatInvalid")
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 收款方式
     */
    fun getFinanceApply() {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceApply(object : BaseCallback<FinanceTaxEntity> {
            override fun onSuccess(result: FinanceTaxEntity) {
                cancelLoadingProgress()
                // Each entry is turned into picker text by string concatenation.
                val options1Items = ArrayList<String>()
                result.data!!.forEach {
                    options1Items.add("" + it)
                }
                val pvOptions = OptionsPickerBuilder(this@ReceiptRollsActivity,OnOptionsSelectListener { options1, _, _, _ -> //返回的分别是三个级别的选中位置
                    findViewById<TextView>(R.id.tvPaymentMethod).text = "" + options1Items[options1]
                }).build<Any>()
                pvOptions.setPicker(options1Items)
                pvOptions.show()
            }

            @SuppressLint("StringFormatInvalid")
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 事由
     */
    fun getFinanceContent() {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceContent(object : BaseCallback<FinanceTaxEntity> {
            override fun onSuccess(result: FinanceTaxEntity) {
                cancelLoadingProgress()
                // Built the same way as in getFinanceApply; the selected entry goes to tvCause.
                val options1Items = ArrayList<String>()
                result.data!!.forEach {
                    options1Items.add("" + it)
                }
                val pvOptions = OptionsPickerBuilder(this@ReceiptRollsActivity,OnOptionsSelectListener { options1, _, _, _ -> //返回的分别是三个级别的选中位置
                    findViewById<TextView>(R.id.tvCause).text = "" + options1Items[options1]
                }).build<Any>()
                pvOptions.setPicker(options1Items)
                pvOptions.show()
            }

            @SuppressLint("StringFormatInvalid")
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * A new SimpleDateFormat is created on each call; the result uses a four-digit year, then a
     * two-digit month and day joined by hyphens, and submit sends this text as dateRecorded.
     */
    fun getTime(date: Date): String {
        val format =  SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
