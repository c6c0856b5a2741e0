/*
 * Runs the screen for entering an input invoice. Tapping a field loads a choice list through
 * PersonalCenterModel, and each load gets a callback object that holds this activity. Typing the
 * tax-inclusive price splits it into tax and net amounts using tariff. Submit reads the visible
 * fields together with pid, bid, partnerId and photoImg, which this class reads but never assigns
 * beyond their defaults, checks the required ones, and sends everything in one request. A tariff
 * must be set before the price is typed, and a project before a team can be chosen.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.Arith
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_input_invoice.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class InputInvoiceActivity : BaseAppActivity() {
    /**
     * One model instance serves every request this screen makes, from the list lookups to the
     * final submission.
     */
    val mPersonalCenterModel = PersonalCenterModel()

    /**
     * Built on the first date tap rather than at startup, and built from this activity.
     */
    internal val pvTimeStart: TimePickerView by lazy {
        InputInvoicePvTimeStart(this).invoke()
    }
    /**
     * Empty means no project is chosen: both the team picker and submit refuse to go on while it
     * is blank.
     */
    var pid = ""
    var bid = ""
    var partnerId = ""
    var taxRate: Double = 0.0
    /**
     * Used as a fraction in the price split, not a percentage; any value of 0 or less counts as
     * unset and clears the derived fields.
     */
    var tariff: Double = 0.0

    /**
     * Sent as the imgs argument, and submit stops with a toast while it is empty.
     */
    var photoImg = ""
    /**
     * Left empty on purpose, because all setup happens in bindEvent.
     */
    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.activity_input_invoice
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        etInvoicePrice.filters = arrayOf<InputFilter>(DecimalInputFilter())

        // This watcher is the only place the split is recalculated, so the derived fields reflect
        // the tariff that was in effect at the last price edit.
        etInvoicePrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val invoicePrice = etInvoicePrice.text.toString()
                // A missing or non-positive tariff clears every derived field, and so does NaN
                // because the check is negated. A submit then sends empty unit price, money and
                // tax values.
                if (TextUtils.isEmpty(invoicePrice) || !(tariff > 0)) {
                    tvTaxRate.text = ""
                    tvPrice.text = ""
                    tvUnitPrice.text = ""
                    tvTariffZD.text = ""
                    tvInvoicePrice.text = ""
                } else {
                    val money = invoicePrice.toDouble()
                    // Tax is backed out of a tax-inclusive total. With tariff 0.13 and 113
                    // entered, 113 / 1.13 * 0.13 gives 13.00, so the net amount shown below is
                    // 100.00. taxRate holds that amount, not a rate.
                    taxRate = Arith.round(
                        money / (1 + tariff) * tariff,
                        2
                    )
                    tvTaxRate.text = "$taxRate"
                    // Unit price and money hold the same net value, e.g. 100.00 for 113 entered at
                    // 0.13, because submit sends a fixed quantity of "1".
                    tvPrice.text = "${Arith.round(money - taxRate, 2)}"
                    tvUnitPrice.text = "${Arith.round(money - taxRate, 2)}"
                    // The tariff label is copied as displayed, which may include a percent sign;
                    // submit strips that sign only from the value it sends.
                    tvTariffZD.text = tvTariff.text.toString()
                    tvInvoicePrice.text = invoicePrice
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        btnBack.setOnClickListener(FinishClickListener)
        tvProject.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                getProjectName()
            }
        })
        tvBanZu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The team list is requested for one project id, so it cannot be fetched until a
                // project is picked.
                if (TextUtils.isEmpty(pid)) {
                    EasyToast.DEFAULT.show("请先选择工程")
                    return
                }
                getBanZuName(pid)
            }
        })
        tvStarTime.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Setting year, month and day from the current instance opens the picker on today
                // each time, not on any earlier choice.
                val calendar = Calendar.getInstance()
                calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                pvTimeStart.setDate(calendar)
                pvTimeStart.show()
            }
        })
        tvPartner.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                getFinanceGysList()
            }
        })
        tvGoodsName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                getFinanceCargo()
            }
        })

        tvTariff.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                getFinanceTax()
            }
        })

        tvInvoiceType.setOnClickListener(InvoiceTypeClickListener(this))
        // All fields are read first, then checked in a fixed order: project, team, date, type,
        // photo. Only the first missing one gets a toast, and every other field may be sent empty.
        tvSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val invoiceTime = tvStarTime.text.toString()
                val invoiceCode = etInvoiceCode.text.toString()
                val invoiceCoding = etInvoiceCoding.text.toString()
                val invoiceType = tvInvoiceType.text.toString()
                var partnerName = tvPartner.text.toString()
                val registrationNumber = etCardCode.text.toString()
                // 公司地址
                val partnerAddress = etAddress.text.toString()
                val partnerTel = etPhone.text.toString()
                val partnerAccount = etOpenBank.text.toString()
                val partnerBankId = etCardNumber.text.toString()

                // Sends the goods field's visible text in the sundryId slot.
                val sundryId = tvGoodsName.text.toString()
                val spec = etNorm.text.toString()
                val unit = etUnit.text.toString()

                //单价
                val unitPrice = tvUnitPrice.text.toString()
                val money = tvPrice.text.toString()
                //税率
                val taxRate = tvTariff.text.toString().replace("%", "")
                //税金
                val taxBreak = tvTaxRate.text.toString()
                // The raw typed total, which includes tax, is sent as entered and is not rounded.
                val totalPrice = etInvoicePrice.text.toString()
                if (TextUtils.isEmpty(pid)) {
                    EasyToast.DEFAULT.show("请选择工程")
                    return
                }
                if (TextUtils.isEmpty(bid)) {
                    EasyToast.DEFAULT.show("请选择班组")
                    return
                }
                if (TextUtils.isEmpty(invoiceTime)) {
                    EasyToast.DEFAULT.show("请选择开票日期")
                    return
                }

                if (TextUtils.isEmpty(invoiceType)) {
                    EasyToast.DEFAULT.show("请选择发票类型")
                    return
                }
                if (TextUtils.isEmpty(photoImg)) {
                    EasyToast.DEFAULT.show("请上传图片")
                    return
                }

                getInvoiceEntering(
                    pid,
                    bid,
                    invoiceTime,
                    invoiceCode,
                    invoiceCoding,
                    invoiceType,
                    partnerId,
                    partnerName,
                    registrationNumber,
                    partnerAddress,
                    partnerTel,
                    partnerAccount,
                    partnerBankId,
                    sundryId,
                    "1",
                    unitPrice,
                    money,
                    taxRate,
                    taxBreak,
                    totalPrice,
                    photoImg,
                    unit,
                    spec

                )
            }
        })

        // The photo picker is handed this activity; only photoImg being non-empty lets submit go
        // on.
        ivImg.setOnClickListener(PhotoPickClickListener(this))
        // Opens the statistics screen with a right-in, left-out slide instead of the default
        // transition.
        tvInputStatistics.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startActivity(Intent(mContext, InputInvoiceStatisticsActivity::class.java))
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })
    }

    /**
     * Each loader below follows the same pattern: it shows a progress dialog, then passes a
     * callback that holds this activity, so dismissing the dialog is left to that callback.
     */
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getCWProjectList(ProjectNameCallback(this))
    }

    /**
     * pId is forwarded unchanged; the team click handler checks it first and only calls here when
     * it is non-empty.
     */
    fun getBanZuName(pId: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceBanzuList(pId, BanZuCallback(this))
    }

    fun getFinanceGysList() {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceGysList(GysCallback(this))
    }

    fun getPartnerList() {
        showLoadingProgress("")
        mPersonalCenterModel.getPartnerList(PartnerListCallback(this))
    }

    /**
     * Whatever tariff the callback settles on drives the next price split.
     */
    fun getFinanceTax() {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceTax(FinanceTaxCallback(this))
    }

    fun getFinanceCargo() {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceCargo(CargoCallback(this))
    }

    /**
     * The arguments are passed to the model in the same order. On success the progress dialog is
     * closed and the activity is finished through the stack manager. On error the message is shown
     * and the screen stays open, so the user keeps the entered values and can retry.
     */
    fun getInvoiceEntering(
        pid: String,
        bId: String,
        makeTime: String,
        invoiceCode: String,
        invoiceCoding: String,
        invoiceType: String,
        partnerId: String,
        partnerName: String,
        registrationNumber: String,
        partnerAddress: String,
        partnerTel: String,
        partnerAccount: String,
        partnerBankId: String,
        sundryId: String,
        quantity: String,
        unitPrice: String,
        money: String,
        taxRate: String,
        taxBreak: String,
        totalPrice: String,
        imgs: String,
        unit: String,
        spec: String
    ) {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceInputInvoiceEntering(
            pid,
            bId,
            makeTime,
            invoiceCode,
            invoiceCoding,
            invoiceType,
            partnerId,
            partnerName,
            registrationNumber,
            partnerAddress,
            partnerTel,
            partnerAccount,
            partnerBankId,
            sundryId,
            quantity,
            unitPrice,
            money,
            taxRate,
            taxBreak,
            totalPrice,
            imgs,
            unit,
            spec,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    ActivityStackManager.instances.finish(this@InputInvoiceActivity)
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    /**
     * Builds a new formatter for each call and writes a four-digit year, two-digit month and
     * two-digit day joined by hyphens, using the default locale.
     */
    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
