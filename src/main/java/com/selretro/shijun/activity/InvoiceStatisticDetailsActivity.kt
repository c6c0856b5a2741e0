/*
 * Shows the details of one invoice record, looked up by the "id" string extra, across two tabs:
 * invoice info and land-tax info. initData passes the id to getInvoiceInfo, which shows a loading
 * indicator and asks PersonalCenterModel for the record. On success it builds one bundle per tab,
 * opens the invoice tab first and only then attaches the tab click listeners. On error it shows
 * the message as a toast. The two tab labels share one highlight rule: textColorBG resets both,
 * then the chosen one turns blue.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.selretro.shijun.R
import com.selretro.shijun.base.BaseAppChildActivity1
import com.selretro.shijun.bean.InvoiceInfoEntity
import com.selretro.shijun.fragment.InvoiceFragment
import com.selretro.shijun.fragment.LandTaxFragment
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_invoice_statistic_details.*
import java.io.Serializable

class InvoiceStatisticDetailsActivity : BaseAppChildActivity1() {

    /**
     * Created with the activity, so each details screen uses its own model instance for the single
     * request made in initData.
     */
    val mPersonalCenterModel = PersonalCenterModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /**
     * The view id handed to the base class as its content id; the layout set in initView holds
     * this view.
     */
    override fun getContentId(): Int = R.id.middleFlt
    override fun initView(): Int = R.layout.activity_invoice_statistic_details

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
    }

    override fun initData() {
        // The list screen puts this extra as the invoice item's id turned into a string.
        val id = intent.getStringExtra("id")
        getInvoiceInfo(id)
    }

    /**
     * Sets both tab labels back to color_3, so after a tab is chosen only that label is blue.
     */
    fun textColorBG() {
        tvInvoice.setTextColor(
                ContextCompat.getColor(mContext, R.color.color_3))
        tvLandTax.setTextColor(
                ContextCompat.getColor(mContext, R.color.color_3))
    }

    fun getInvoiceInfo(id: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getInvoiceInfo(id, object : BaseCallback<InvoiceInfoEntity> {
            override fun onSuccess(result: InvoiceInfoEntity) {
                cancelLoadingProgress()
                // Marks the invoice tab as active to match the fragment opened below.
                tvInvoice.setTextColor(
                        ContextCompat.getColor(mContext, R.color.color_blue))
                // Both bundles are built once here and reused on every tab tap, so switching tabs
                // never re-requests data. A null info or land_tax is put into the bundle as null.
                val bundle = Bundle().apply {
                    // 发票信息
                    this.putSerializable("info", result.data?.info as Serializable?)
                }
                val bundle1 = Bundle().apply {
                    // 土地税信息
                    this.putSerializable("landTax", result.data?.land_tax as Serializable?)
                }
                toggleFragment(InvoiceFragment::class.java, bundle)
                // Tab listeners are attached only after a successful load, so taps before then or
                // after an error do nothing.
                tvInvoice.setOnClickListener {
                    textColorBG()

                    tvInvoice.setTextColor(
                            ContextCompat.getColor(mContext, R.color.color_blue))
                    toggleFragment(InvoiceFragment::class.java, bundle)
                }
                tvLandTax.setOnClickListener {
                    textColorBG()
                    tvLandTax.setTextColor(
                            ContextCompat.getColor(mContext, R.color.color_blue))
                    toggleFragment(LandTaxFragment::class.java, bundle1)
                }


            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                // The loading indicator is closed before the toast, and no fragment is shown.
                EasyToast.DEFAULT.show(message)
            }
        })

    }
}
