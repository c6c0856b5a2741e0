/*
 * Collects an invoice registration form, derives the tax amount and pre-tax amount from a
 * tax-inclusive total, and submits everything through PersonalCenterModel. Pickers load projects,
 * contract parties, tax rates and goods from the model; choosing a project also pre-fills the
 * party, goods and rate fields. The fields pid, partnerId, photoImg, tariff and taxRate are shared
 * between the click handlers, the pickers and the text watcher. tariff must be set by a project or
 * by the tax picker before any figures appear, and the watcher and both rate pickers run the same
 * formula. Submit checks four required values and then calls getInvoiceEntering, which closes the
 * screen on success.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.FinanceCargoEntity
import com.selretro.shijun.bean.FinanceProjectEntity
import com.selretro.shijun.bean.FinanceTaxEntity
import com.selretro.shijun.bean.PartnerListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.Arith
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.utils.GlideEngine
import com.selretro.shijun.utils.TimeUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.android.synthetic.main.activity_invoice_registration.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class InvoiceRegistrationActivity : BaseAppActivity(){

    /**
     * Single model instance that every request on this screen goes through; each request reports
     * back through a BaseCallback whose onSuccess and onError both dismiss the loading dialog.
     */
    val mPersonalCenterModel = PersonalCenterModel()
    /**
     * Selected project id. It stays empty until a project is picked in getProjectName, and submit
     * refuses to proceed while it is empty.
     */
    var pid= ""
    /**
     * Set either from the project's partner_id or from the partner picker, so whichever choice
     * came last is the one submitted.
     */
    var partnerId= "" //合同主体id
    /**
     * Base64 text of the chosen invoice image, filled in the image picker callback; submit
     * requires it to be non-empty.
     */
    var photoImg= ""

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /**
     * Layout whose views are reached through the synthetic import at the top (etInvoicePrice,
     * tvTariff and the rest).
     */
    override fun initView(): Int {
        return R.layout.activity_invoice_registration
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Keeps the tax-inclusive total to at most two decimal places by inspecting the text
        // already in the field (dest) before each edit is applied.
        etInvoicePrice.setFilters(arrayOf<InputFilter>(object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // A null source throws instead of being passed through.
                if (source == null) {
                    throw NullPointerException()
                }
                // A lone dot typed into an empty field is replaced with a leading zero, so the
                // text never starts with a bare dot.
                if ((source == "."
                            ) && (dest.toString().length == 0)
                ) {
                    return "0."
                }
                if (dest.toString().contains(".")) {
                    val index = dest.toString().indexOf(".")
                    // Length of the dot plus everything after it, e.g. "12.34" gives ".34", which
                    // is 3. At 3, every insertion is dropped by returning an empty replacement;
                    // deletions still work because their replacement is already empty.
                    val mLength = dest.toString().substring(index).length
                    if (mLength == 3) {
                        return ""
                    }
                }
                // Any other edit passes through unchanged.
                return SpannableStringBuilder(source, start, end)
            }
        }
        ))
        // Recomputes the tax split on every edit of the total. Nothing is shown while the field is
        // empty or while tariff is still 0, which it stays until a project with a tax or a
        // tax-picker entry sets it.
        etInvoicePrice.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val invoice = etInvoicePrice.text.toString()
                if(TextUtils.isEmpty(invoice) || tariff<=0){
                    tvTaxRate.text=""
                    tvPrice.text=""
                    tvUnitPrice.text=""
                    tvTariffZD.text=""
                    tvInvoicePrice.text=""
                }else{
                    try {
                        val price= invoice.toDouble()

                        // The entered total includes tax, so the pre-tax base is total / (1 +
                        // rate). Example: total 113 with tariff 0.13 gives base 100, tax round(100
                        // * 0.13, 2) = 13.0 and amount 113 - 13.0 = 100.0.
                        val socketData =  (price/(1.0+tariff))
                        try {
                            // taxRate holds the tax amount, not the rate; submit reads the
                            // displayed tvTaxRate text rather than this field.
                            taxRate=Arith.round(socketData*tariff,2)
                            tvTaxRate.text=taxRate.toString()

                            tvPrice.text= Arith.round(price-taxRate,2).toString()
                            // Unit price shows the same value as the amount, and submit always
                            // sends quantity "1".
                            tvUnitPrice.text= Arith.round(price-taxRate,2).toString()
                            // tvTariffZD mirrors the rate label in the summary row, and
                            // tvInvoicePrice echoes the typed total.
                            tvTariffZD.text=tvTariff.text.toString()
                            tvInvoicePrice.text=invoice
                        }catch (e:Exception){
                            tvTaxRate.text=""
                            tvPrice.text=""
                            tvUnitPrice.text=""
                            tvTariffZD.text=""
                            tvInvoicePrice.text=""
                        }
                    } catch (e: Exception) {
                        tvTaxRate.text=""
                        tvPrice.text=""
                        tvUnitPrice.text=""
                        tvTariffZD.text=""
                        tvInvoicePrice.text=""
                    }

                }
            }

            override fun afterTextChanged(text: Editable?) {

            }

        })
        //返回
        btnBack.setOnClickListener {
            // Closing is handed to ActivityStackManager with no argument, unlike the success path,
            // which passes this activity.
            ActivityStackManager.getInstances().finish()
        }
        //选择工程名称
        tvProject.setOnClickListener {
            getProjectName()
        }
        //开票日期
        tvStarTime.setOnClickListener {
            // Opens the lazily built date picker set to the current day; the chosen date is
            // written to tvStarTime by pvTimeStart's listener.
            val selectedDate = Calendar.getInstance()
            // Calendar.set(year, month, date) with the calendar's own current values, so the date
            // stays today.
            selectedDate[selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH]] = selectedDate[Calendar.DATE]

            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }
        //合同主体
        tvPartner.setOnClickListener {
            getPartnerList()
        }
        //货物或应税劳务、服务名称
        tvGoodsName.setOnClickListener {
            getFinanceCargo()
        }
        //税率
        tvTariff.setOnClickListener {
            getFinanceTax()
        }
        //发票类型
        tvInvoiceType.setOnClickListener {
            // The picker is rebuilt on every tap from a fixed two-item list, and the chosen label
            // text itself is what submit sends as invoiceType.
            val items = ArrayList<String>()
            items.add("增值税专用发票")
            items.add("普通发票")
            val pvTeamOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    tvInvoiceType.text= items[options1]
                }
            }).build<String>()
            pvTeamOptions.setPicker(items)
            pvTeamOptions.show()
        }
        //提交
        tvSubmit.setOnClickListener {
            // All values are read from labels and fields at tap time, so whatever the pickers and
            // the watcher last wrote is what gets sent.
            val makeTime= tvStarTime.text.toString()
            val invoiceCode= etInvoiceCode.text.toString()
            val invoiceCoding= etInvoiceCoding.text.toString()
            val invoiceType= tvInvoiceType.text.toString()
            val partner= tvPartner.text.toString() //合同主体
            val partnerCardCode= etCardCode.text.toString() //统一社会信用代码
            val partnerAddress= etAddress.text.toString() //地址
            val partnerTel= etPhone.text.toString() //电话
            val partnerOpenBank= etOpenBank.text.toString() //开户银行
            val partnerCardNumber= etCardNumber.text.toString() //银行账号
            val goodsName= tvGoodsName.text.toString() //商品名称
            val norm= etNorm.text.toString()
            val unit= etUnit.text.toString()
            val unitPrice= tvUnitPrice.text.toString()
            val price= tvPrice.text.toString() //金额
            // This local tariff shadows the field: it is the label text with the percent sign
            // removed ("13%" gives "13"), not the 0.13 fraction used in the calculation. The local
            // taxRate is likewise the displayed tax amount text.
            val tariff= tvTariff.text.toString().replace("%","") //税率
            val taxRate= tvTaxRate.text.toString() //税额
            val invoicePrice= etInvoicePrice.text.toString() //价税合计

            // Only project, date, invoice type and image are required; every other value may be
            // sent empty.
            if(TextUtils.isEmpty(pid)){
                EasyToast.DEFAULT.show("请选择工程")
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(makeTime)){
                EasyToast.DEFAULT.show("请选择开票日期")
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(invoiceType)){
                EasyToast.DEFAULT.show("请选择发票类型")
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(photoImg)){
                EasyToast.DEFAULT.show("请上传图片")
                return@setOnClickListener
            }
            // Arguments are matched to getInvoiceEntering's parameters by position. goodsName
            // lands in sundryId, the open bank in partnerAccount and the card number in
            // partnerBankId, and quantity is fixed at "1", so reorder both lists together.
            getInvoiceEntering(pid,makeTime,invoiceCode,invoiceCoding,invoiceType,partnerId, partner,
                partnerCardCode,partnerAddress,partnerTel,partnerOpenBank,partnerCardNumber,
                goodsName,"1",unitPrice,price,tariff,taxRate,invoicePrice,photoImg,unit,norm)
        }
        //发票上传图片
        ivImg.setOnClickListener {
            // Single-image gallery picker with a camera button; the result callback turns the
            // picked file into Base64 for submission.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_default_style)// 主题样式(不设置为默认样式)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(3)// 选择模式
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例
                .isGif(false)// 是否显示gif图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true)// 是否可播放音频 true or false
                .videoQuality(0)// 视频录制质量 0 or 1 int
                .recordVideoSecond(60)// 视频秒数录制 int
                .forResult(object :OnResultCallbackListener<LocalMedia>{
                    override fun onCancel() {

                    }

                    // Only the first selected item is used. On Android Q and newer its
                    // androidQToPath is decoded, and on older versions its path.
                    override fun onResult(result: List<LocalMedia>?) {
                        var btp: Bitmap? = null
                        val lur :String?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                            lur=result?.get(0)?.androidQToPath
                            btp = BitmapFactory.decodeFile(lur)
                            ivImg?.setImageBitmap(btp)
                        }else{
                            lur=result?.get(0)?.path
                            btp = BitmapFactory.decodeFile(lur)
                            ivImg?.setImageBitmap(btp)
                        }
                        // The !! throws if bitmapToBase64 returns null. photoImg is only replaced
                        // here, so cancelling the picker keeps any earlier image.
                        val img= TimeUtil.bitmapToBase64(btp)!!
                        photoImg=img
                    }
                })
        }

        //开票统计
        tvInvoiceStatistics.setOnClickListener {
            // Opens the statistics screen with a right-in/left-out slide, leaving this screen
            // underneath.
            startActivity(Intent(mContext, InvoiceStatisticsActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity,R.anim.move_left_out_activity)
        }
    }

    /**
     * Tax rate as a fraction (13% gives 0.13). A value of 0 means no rate has been chosen yet, and
     * the watcher then shows no computed figures.
     */
    var tariff=0.0 //税率
    /**
     * Last computed tax amount, rounded to two decimals.
     */
    var taxRate=0.0 //税额

    /**
     * 工程名称
     */
    fun getProjectName() {
        // The loading dialog stays up until either callback runs.
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getCWProjectList(
            object : BaseCallback<FinanceProjectEntity> {
                override fun onSuccess(result: FinanceProjectEntity) {
                    cancelLoadingProgress()
                    // A null or empty data list shows a toast and no picker.
                    if(result.data?.isNotEmpty() == true){
                        val items = ArrayList<String>()
                        result.data!!.forEach {
                            items.add(it.title.toString())
                        }
                        // The picker labels are the titles in list order, so options1 indexes
                        // straight back into result.data, which the lambda captures.
                        val pvTeamOptions = OptionsPickerBuilder(
                            this@InvoiceRegistrationActivity,
                            OnOptionsSelectListener { options1, _, _, _ ->
                                tvProject.text = result.data?.get(options1)?.title.toString()
                                pid = result.data?.get(options1)?.id.toString()
                                // Choosing a project first clears the computed figures and the
                                // rate, so a project without a tax leaves tariff at 0 and the
                                // totals blank.
                                tvTaxRate.text=""
                                tvPrice.text=""
                                tvUnitPrice.text=""
                                tvTariffZD.text=""
                                tvInvoicePrice.text=""

                                tvTariff.text=""
                                tariff=0.0

                                val tax=result.data?.get(options1)?.tax //税率
                                if(tax!=null){
                                    tvTariff.text=tax+"%" //默认税率
                                    val sb=tax.replace("%","").toDouble()
                                    tariff=sb/100.0 //税率

                                    val invoicePrice= etInvoicePrice.text.toString() //价税合计
                                    if(TextUtils.isEmpty(invoicePrice)){
                                        tvTaxRate.text=""
                                        tvPrice.text=""
                                        tvUnitPrice.text=""
                                        tvTariffZD.text=""
                                        tvInvoicePrice.text=""
                                    }else{
                                        // Same formula as the text watcher, run again here because
                                        // changing the rate does not trigger the watcher.
                                        val price= invoicePrice.toDouble() //合计

                                        val socketData =  (price/(1.0+tariff))
                                        taxRate=Arith.round(socketData*tariff,2) //计算税额
                                        tvTaxRate.text=taxRate.toString()

                                        tvPrice.text= Arith.round(price-taxRate,2).toString()
                                        tvUnitPrice.text= Arith.round(price-taxRate,2).toString()
                                        tvTariffZD.text=tvTariff.text.toString() //税率
                                        tvInvoicePrice.text=invoicePrice
                                    }
                                }

                                // The project also pre-fills the contract party and goods fields,
                                // with missing values becoming empty strings. partnerId is
                                // overwritten, replacing any earlier partner-picker choice.
                                tvPartner.text=result.data?.get(options1)?.partner_title ?: ""
                                etCardCode.setText(result.data?.get(options1)?.partner_card_code ?: "")
                                etAddress.setText(result.data?.get(options1)?.partner_address ?: "")
                                etPhone.setText(result.data?.get(options1)?.partner_tel ?: "")
                                etOpenBank.setText(result.data?.get(options1)?.partner_open_bank ?: "")
                                etCardNumber.setText(result.data?.get(options1)?.partner_card_number ?: "")
                                partnerId= result.data?.get(options1)?.partner_id?.toString() ?: ""

                                tvGoodsName.text=result.data?.get(options1)?.cargo_name ?: ""
                                etNorm.setText(result.data?.get(options1)?.cargo_spec ?: "")
                                etUnit.setText(result.data?.get(options1)?.cargo_unit ?: "")
                            })
                            .build<String>()
                        pvTeamOptions.setPicker(items)
                        pvTeamOptions.show()
                    }else{
                        EasyToast.DEFAULT.show("工程列表为空")
                    }
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    /**
     * 合同主体
     */
    fun getPartnerList() {
        showLoadingProgress("")
        mPersonalCenterModel.getPartnerList(
            object : BaseCallback<PartnerListEntity> {
                override fun onSuccess(result: PartnerListEntity) {
                    cancelLoadingProgress()
                    // A null or empty list shows a toast and opens no picker.
                    if(result.data?.isNotEmpty() == true){
                        val items = ArrayList<String>()
                        result.data!!.forEach {
                            items.add(it.title.toString())
                        }
                        val pvTeamOptions = OptionsPickerBuilder(
                            this@InvoiceRegistrationActivity,
                            OnOptionsSelectListener { options1, _, _, _ ->
                                tvPartner.text=result.data?.get(options1)?.title?.toString() ?: ""
                                partnerId= result.data?.get(options1)?.id.toString()
                                etCardCode.setText(result.data?.get(options1)?.card_code?.toString() ?: "")
                                etAddress.setText(result.data?.get(options1)?.address?.toString() ?: "")
                                etPhone.setText(result.data?.get(options1)?.tel?.toString() ?: "")
                                etOpenBank.setText(result.data?.get(options1)?.open_bank?.toString() ?: "")
                                etCardNumber.setText(result.data?.get(options1)?.card_number?.toString() ?: "")
                            })
                            .build<String>()
                        pvTeamOptions.setPicker(items)
                        pvTeamOptions.show()
                    }else{
                        EasyToast.DEFAULT.show("工程列表为空")
                    }
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    /**
     * 税率
     */
    fun getFinanceTax() {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceTax(
            object : BaseCallback<FinanceTaxEntity> {
                override fun onSuccess(result: FinanceTaxEntity) {
                    cancelLoadingProgress()
                    // Rates arrive as bare values and get a percent sign appended for display; a
                    // null data list throws at the !!.
                    val items = ArrayList<String>()
                         result.data!!.forEach {
                            items.add("$it%")
                        }
                    val pvTeamOptions = OptionsPickerBuilder(
                        this@InvoiceRegistrationActivity,
                        OnOptionsSelectListener { options1, _, _, _ ->
                            tvTariff.text=items[options1]

                            // Parses the label back: "6%" gives 6.0 and then tariff 0.06. The
                            // figures are then recomputed as in getProjectName.
                            val sb=items[options1].replace("%","").toDouble()
                            tariff=sb/100.0 //税率

                            val invoicePrice= etInvoicePrice.text.toString() //价税合计
                            if(TextUtils.isEmpty(invoicePrice)){
                                tvTaxRate.text=""
                                tvPrice.text=""
                                tvUnitPrice.text=""
                                tvTariffZD.text=""
                                tvInvoicePrice.text=""
                            }else{
                                val price= invoicePrice.toDouble() //合计

                                val socketData =  (price/(1.0+tariff))
                                taxRate=Arith.round(socketData*tariff,2) //计算税额
                                tvTaxRate.text=taxRate.toString()

                                tvPrice.text= Arith.round(price-taxRate,2).toString()
                                tvUnitPrice.text= Arith.round(price-taxRate,2).toString()
                                // The summary row takes the picked item directly instead of
                                // copying tvTariff.
                                tvTariffZD.text=items[options1] //税率
                                tvInvoicePrice.text=invoicePrice
                            }
                        })
                        .build<String>()
                    pvTeamOptions.setPicker(items)
                    pvTeamOptions.show()
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    /**
     * 货物或应税劳务、服务名称
     */
    fun getFinanceCargo() {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceCargo(
            object : BaseCallback<FinanceCargoEntity> {
                override fun onSuccess(result: FinanceCargoEntity) {
                    cancelLoadingProgress()
                    val items = ArrayList<String>()
                    // Every entry and its name must be non-null, otherwise a !! throws inside the
                    // callback.
                    result.data!!.forEach {
                        items.add(it?.name!!)
                    }
                    val pvTeamOptions = OptionsPickerBuilder(
                        this@InvoiceRegistrationActivity,
                        OnOptionsSelectListener { options1, _, _, _ ->
                            tvGoodsName.text=items[options1]
                            // Spec and unit come from the same index as the name and only fill the
                            // editable fields, so the user can still change them.
                            etNorm.setText(result.data!![options1]?.spec)
                            etUnit.setText(result.data!![options1]?.unit)
                        })
                        .build<String>()
                    pvTeamOptions.setPicker(items)
                    pvTeamOptions.show()
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    /**
     *  一般发票录入
     */
    fun getInvoiceEntering(pid: String, makeTime: String, invoiceCode: String, invoiceCoding: String, invoiceType: String, partnerId: String,
                           partnerName: String, registrationNumber: String, partnerAddress: String, partnerTel: String, partnerAccount: String,
                           partnerBankId: String, sundryId: String, quantity: String, unitPrice: String, money: String, taxRate: String,
                           taxBreak: String, totalPrice: String, imgs: String, unit: String, spec: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getInvoiceEntering(pid,makeTime,invoiceCode,invoiceCoding,invoiceType,partnerId,
            partnerName,registrationNumber,partnerAddress,partnerTel,partnerAccount,
            partnerBankId,sundryId,quantity,unitPrice,money,taxRate,taxBreak,totalPrice,imgs,unit,spec,
            object : BaseCallback<CommonEntity> {
                // On success the activity is closed without a toast. On error the message is shown
                // and the form keeps its values for another attempt.
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    ActivityStackManager.getInstances().finish(this@InvoiceRegistrationActivity)
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    /**
     * 日期选择器（开始）
     */
    val pvTimeStart: TimePickerView by lazy {
        //时间选择器
        val startDate = Calendar.getInstance()
        // The selectable range runs from a fixed start (month index 0, day 1) to the same day one
        // year after today.
        val endDate = Calendar.getInstance()
        val year = endDate[Calendar.YEAR]
        val month = endDate[Calendar.MONTH]
        val day = endDate[Calendar.DATE]
        startDate[2016, 0] = 1
        endDate[year + 1, month] = day

        //时间选择器
        val pvTime = TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
            tvStarTime.text=getTime(date)
            pvTimeStart.dismiss()
        })
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext,R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext,R.color.color_green))
            .build()
        pvTime
    }

    /**
     * Formats as zero-padded year-month-day, and this string is the makeTime that submit sends.
     */
    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
