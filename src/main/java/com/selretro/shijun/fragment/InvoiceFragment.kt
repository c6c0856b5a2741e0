/*
 * Shows one invoice record passed in the fragment's arguments under "info". initData casts that
 * record to InfoBean, writes each field's toString into its TextView, and loads imgs into the
 * photo view with Glide. Tapping the photo opens an ImageViewDialog, created once and reused, that
 * shows the same imgs value as a string. The arguments must be set before initData runs, and the
 * view must exist because requireView is used.
 */
package com.selretro.shijun.fragment

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppFragment
import com.selretro.shijun.R
import com.selretro.shijun.bean.InvoiceInfoEntity
import com.selretro.shijun.dialog.ImageViewDialog

class InvoiceFragment : BaseAppFragment() {

    override fun initView(): Int {
        return R.layout.fragment_invoice
    }

    override fun bindEvent() {

    }

    override fun initData() {
        // Missing arguments or a missing "info" entry show every field as "null".
        var info: InvoiceInfoEntity.DataBean.InfoBean =
            (arguments?.getSerializable("info") as InvoiceInfoEntity.DataBean.InfoBean?) ?: InvoiceInfoEntity.DataBean.InfoBean()
        requireView().findViewById<TextView>(R.id.tvProject).text = info.p_name.toString()
        requireView().findViewById<TextView>(R.id.tvTime).text = info.make_time.toString()
        requireView().findViewById<TextView>(R.id.tvInvoiceCode).text = info.invoice_code.toString()
        requireView().findViewById<TextView>(R.id.tvInvoiceCoding).text = info.invoice_coding.toString()
        requireView().findViewById<TextView>(R.id.tvInvoiceType).text = info.invoice_type.toString()
        requireView().findViewById<TextView>(R.id.tvName).text = info.partner_name.toString()
        requireView().findViewById<TextView>(R.id.tvRegistrationNumber).text = info.registration_number.toString()
        requireView().findViewById<TextView>(R.id.tvAddress).text = info.partner_address.toString()
        requireView().findViewById<TextView>(R.id.tvPhone).text = info.partner_tel.toString()
        requireView().findViewById<TextView>(R.id.tvOpenBank).text = info.partner_account.toString()
        requireView().findViewById<TextView>(R.id.tvBankCard).text = info.partner_bank_id.toString()
        requireView().findViewById<TextView>(R.id.tvSundryId).text = info.sundry_id.toString()
        requireView().findViewById<TextView>(R.id.tvSpec).text = info.spec.toString()
        requireView().findViewById<TextView>(R.id.tvUnit).text = info.unit.toString()
        requireView().findViewById<TextView>(R.id.tvNum).text = info.quantity.toString()
        requireView().findViewById<TextView>(R.id.tvUnitPrice).text = info.unit_price.toString()
        requireView().findViewById<TextView>(R.id.tvPrice).text = info.money.toString()
        requireView().findViewById<TextView>(R.id.tvTaxRate).text = info.tax_rate.toString()
        requireView().findViewById<TextView>(R.id.tvTaxBreak).text = info.tax_break.toString()
        requireView().findViewById<TextView>(R.id.tvTotalPrice).text = info.total_price.toString()

        // A failed load, including a null imgs, shows ic_launcher_background; dontAnimate shows
        // the result without the default transition.
        Glide.with(mContext)
            .load(info.imgs) //图片地址
            .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
            .into(requireView().findViewById<ImageView>(R.id.ivPhoto))

        requireView().findViewById<ImageView>(R.id.ivPhoto).setOnClickListener {
            // A null imgs reaches the dialog as the string "null".
            ImageViewDialog(info.imgs.toString())

        }
    }

    /**
     * Built on the first photo tap and reused for later taps.
     */
    private var mImageViewDialog: ImageViewDialog? = null

    /**
     * This method has the same name as the dialog class. Overload resolution picks the class
     * constructor when given mContext and this method when given a String, as in the photo click
     * handler.
     */
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }
}
