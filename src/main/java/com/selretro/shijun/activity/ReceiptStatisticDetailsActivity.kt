/*
 * Shows the details of one receipt whose id comes from the "id" intent extra. initData reads that
 * id and calls getReceiptInfo, whose success callback copies each response field into its TextView
 * and loads the receipt image with Glide. Tapping the image opens a lazily created ImageViewDialog
 * with the same image URL.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.ReceiptStatisticEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

/**
 * 收据统计详情
 * */
class ReceiptStatisticDetailsActivity: BaseAppActivity() {

    val mPersonalCenterModel = PersonalCenterModel()

    override fun initView(): Int = R.layout.activity_receipt_statistics_details

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    private var mImageViewDialog: ImageViewDialog? = null

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
    }

    override fun initData() {
        // The extra is required, because a null from getStringExtra fails the cast to String.
        val id = intent.getStringExtra("id") as String
        getReceiptInfo(id)
    }

    fun getReceiptInfo(id: String) {
        // An empty message is passed, unlike the list screen's labelled progress.
        showLoadingProgress("")
        mPersonalCenterModel.getReceiptInfo(id, object : BaseCallback<ReceiptStatisticEntity> {
            override fun onSuccess(result: ReceiptStatisticEntity) {
                cancelLoadingProgress()
                // Each field falls back to an empty string when data or that field is null.
                findViewById<TextView>(R.id.tvProject).text = result.data?.p_name ?: ""
                findViewById<TextView>(R.id.tvNumbering).text = result.data?.receipt_number ?: ""
                findViewById<TextView>(R.id.tvTime).text = result.data?.date_recorded ?: ""
                findViewById<TextView>(R.id.tvItemUnit).text = result.data?.item_unit ?: ""
                findViewById<TextView>(R.id.tvPaymentTerm).text = result.data?.payment_term ?: ""
                findViewById<TextView>(R.id.tvAmountSmall).text = result.data?.amount_small ?: ""
                findViewById<TextView>(R.id.tvAmountWords).text = result.data?.amount_words ?: ""
                findViewById<TextView>(R.id.tvCause).text = result.data?.payment_for ?: ""
                // The image URL is a fixed prefix plus the imgs path; if loading fails, the
                // launcher background drawable is shown, and dontAnimate skips Glide's transition.
                Glide.with(mContext).load("https://files.example${result.data?.imgs}").apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()).into(findViewById<ImageView>(R.id.ivPhoto))
                // The click listener is set only after a successful load, so the image opens no
                // dialog before then.
                findViewById<ImageView>(R.id.ivPhoto).setOnClickListener {
                    ImageViewDialog("https://files.example${result.data?.imgs}")
                }
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * A String argument reaches this method, while the call inside with mContext reaches the
     * dialog class constructor of the same name.
     */
    fun ImageViewDialog(url: String) {
        // The dialog is built on the first tap and then reused for later taps.
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }

}
