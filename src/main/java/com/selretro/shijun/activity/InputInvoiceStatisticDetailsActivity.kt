/*
 * Shows the details of one input invoice, found by the "id" that the caller passes in the intent.
 * initData starts a single request through PersonalCenterModel, and a loading indicator stays on
 * screen until either callback runs. On success the project, team, invoice, supplier and goods
 * fields are copied into their text views, and the invoice image is loaded into ivPhoto with
 * Glide. Tapping that image opens a preview dialog, which is created on the first tap and reused
 * afterwards. On failure the server message is shown as a toast.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.InputInvoiceInfoEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

/**
 * 发票进项发票统计详情界面
 */
class InputInvoiceStatisticDetailsActivity : BaseAppActivity() {
    /**
     * Handles the one detail request that this screen makes.
     */
    val mPersonalCenterModel: PersonalCenterModel = PersonalCenterModel()
    /**
     * Stays null until the first time the photo is tapped, then is reused for every later preview.
     */
    private var mImageViewDialog: ImageViewDialog? = null  //预览类

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        val btnBack : ImageView
        btnBack = findViewById(R.id.btnBack)
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }
    }

    override fun initData() {
        // The !! throws if the caller did not put an "id" extra, so every caller must supply it;
        // the statistics list screen passes the item id as a string.
        val id = intent.getStringExtra("id")!!
        getFinanceInputInvoiceInfo(id)
    }


    /**
     * 获取统计详情
     */
    fun getFinanceInputInvoiceInfo(id: String) {
        // The progress indicator is shown before the request, and both onSuccess and onError
        // cancel it, so neither outcome leaves it on screen.
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceInputInvoiceInfo(id,object : BaseCallback<InputInvoiceInfoEntity> {
            override fun onSuccess(result: InputInvoiceInfoEntity) {
                cancelLoadingProgress()
                val tvProject : TextView
                tvProject = findViewById(R.id.tvProject)
                tvProject.text = result?.data?.p_name.toString()  // 项目
                val tvBanzu : TextView
                tvBanzu = findViewById(R.id.tvBanzu)
                // Unlike the other fields, a missing team name is shown as an empty string.
                tvBanzu.text = result?.data?.b_name ?: ""    //班组
                val tvTime: TextView
                tvTime = findViewById(R.id.tvTime)
                tvTime.text = result?.data?.make_time.toString()    //创建时间
                val tvInvoiceCode : TextView
                tvInvoiceCode = findViewById(R.id.tvInvoiceCode)
                tvInvoiceCode.text = result?.data?.invoice_code.toString()  //发票代码
                val tvInvoiceCoding : TextView
                tvInvoiceCoding = findViewById(R.id.tvInvoiceCoding)
                tvInvoiceCoding.text = result?.data?.invoice_coding.toString() //发票号码
                val tvInvoiceType : TextView
                tvInvoiceType = findViewById(R.id.tvInvoiceType)
                tvInvoiceType.text = result?.data?.invoice_type.toString()  //发票类型

                //供应商信息
                val tvName : TextView
                tvName= findViewById(R.id.tvName)
                tvName.text = result?.data?.v_name.toString()       //供应商名称
                val tvRegistrationNumber : TextView
                tvRegistrationNumber = findViewById(R.id.tvRegistrationNumber)
                tvRegistrationNumber.text = result?.data?.registration_number.toString() // 供应商税号
                val tvAddress: TextView = findViewById(R.id.tvAddress)
                tvAddress.text = result?.data?.v_address.toString() // 供应商地址
                val tvPhone: TextView = findViewById(R.id.tvPhone)
                tvPhone.text = result?.data?.v_tel.toString() // 电话
                val tvOpenBank: TextView = findViewById(R.id.tvOpenBank)
                tvOpenBank.text = result?.data?.v_account.toString() // 开户行
                val tvBankCard: TextView = findViewById(R.id.tvBankCard)
                tvBankCard.text = result?.data?.v_bank_id.toString() // 银行卡号

                // 销售物品信息
                val tvSundryId: TextView = findViewById(R.id.tvSundryId)
                tvSundryId.text = result?.data?.sundry_id.toString() // 物品id
                val tvSpec: TextView = findViewById(R.id.tvSpec)
                tvSpec.text = result?.data?.spec.toString() // 产品规格
                val tvUnit: TextView = findViewById(R.id.tvUnit)
                tvUnit.text = result?.data?.unit.toString() // 单位
                val tvNum: TextView = findViewById(R.id.tvNum)
                tvNum.text = result?.data?.quantity.toString() // 产品数量
                val tvUnitPrice: TextView = findViewById(R.id.tvUnitPrice)
                tvUnitPrice.text = result?.data?.unit_price.toString() // 产品单价
                val tvPrice: TextView = findViewById(R.id.tvPrice)
                tvPrice.text = result?.data?.money.toString() // 成本
                val tvTaxRate: TextView = findViewById(R.id.tvTaxRate)
                tvTaxRate.text = result?.data?.tax_rate.toString() // 增值税税率
                val tvTaxBreak: TextView = findViewById(R.id.tvTaxBreak)
                tvTaxBreak.text = result?.data?.tax_break.toString() // 增值税额
                val tvTotalPrice: TextView = findViewById(R.id.tvTotalPrice)
                tvTotalPrice.text = result?.data?.total_price.toString() // 总金额

                //添加图片
                Glide.with(mContext as Activity)
                    .load(result?.data?.imgs)
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(findViewById<ImageView>(R.id.ivPhoto))  //小图

                //点击预览照片
                findViewById<ImageView>(R.id.ivPhoto).setOnClickListener { ImageViewDialog(result?.data?.imgs.toString()) }
            }

            // On failure no fields are filled in, and the views keep whatever the layout defines.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * Builds the dialog with the activity context the first time only, then calls showView with
     * the given URL on every call, so repeated taps reuse one dialog instance.
     */
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }

    /**
     * Returns the layout that the base activity inflates for this screen.
     */
    override fun initView(): Int {
        return R.layout.activity_input_invoice_statistics_details
    }

}
