/*
 * Displays one supplier payment request, looked up by the "id" intent extra. initData fetches it
 * through the work model. The success callback fills the text fields, the process list and two
 * images, then picks the status label, receipt section and button from the returned status code.
 * The adapter is lateinit and is used in that callback, so it must be created in bindEvent before
 * any result arrives. The action button closes the screen and hands the id and list position back
 * to the caller with result code 1.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.SupplierPaymentProcessAdapter
import com.selretro.shijun.bean.SupplierPaymentDetailsEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_supplier_payment_details.*

class SupplierPaymentDetailsActivity : BaseAppActivity() {

    private lateinit var mSupplierPaymentProcessAdapter: SupplierPaymentProcessAdapter
    val mWorkModel: WorkModel = WorkModel()

    // Created on the first image tap and reused for later taps.
    private var mImageViewDialog: ImageViewDialog? = null

    override fun initView(): Int {
        return R.layout.activity_supplier_payment_details
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        ivReturn.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        // Starts empty and is filled only by updateData in the success callback.
        mSupplierPaymentProcessAdapter =
            SupplierPaymentProcessAdapter(
                mContext,
                mutableListOf(),
                R.layout.adapter_review_process
            )
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mSupplierPaymentProcessAdapter
        rvList.isNestedScrollingEnabled = false
        // A zero change duration stops rows from cross-fading when they are updated.
        rvList.itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        // The !! throws if the screen was opened without an "id" extra.
        val id = intent.getStringExtra("id")!!
        getSupplierPriceDetail(id)

    }

    fun getSupplierPriceDetail(id: String) {
        // Both onSuccess and onError dismiss this progress indicator.
        showLoadingProgress("正在获取")
        mWorkModel.getSupplierPriceDetail(id, object : BaseCallback<SupplierPaymentDetailsEntity> {
            override fun onSuccess(result: SupplierPaymentDetailsEntity) {
                cancelLoadingProgress()
                // Every field falls back to an empty string when data or that value is null.
                tvCode.text = result.data?.l_code ?: ""
                tvProject.text = result.data?.pname ?: ""
                tvBanZu.text = result.data?.bname ?: ""
                tvSupplier.text = result.data?.gys_name ?: ""
                tvSupplierName.text = result.data?.name ?: ""
                tvBankTitle.text = result.data?.bank_title ?: ""
                tvBankCard.text = result.data?.bank_card ?: ""
                tvYiZhiFu.text = result.data?.yifa ?: ""
                tvSheng.text = result.data?.sheng ?: ""
                tvAmount.text = result.data?.amount ?: ""
                tvCause.text = result.data?.info ?: ""

                // A null list becomes an empty list, so the adapter is cleared rather than keeping
                // old rows.
                mSupplierPaymentProcessAdapter.updateData((result.data?.list ?: mutableListOf()) as MutableList<SupplierPaymentDetailsEntity.DataBean.ListBean>)

                // If loading fails, the launcher background drawable is shown; dontAnimate skips
                // the fade-in.
                Glide.with(mContext as Activity)
                    .load("https://img.example" + result.data?.img)
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(ivPhoto)

                Glide.with(mContext as Activity)
                    .load("https://img.example" + result.data?.h_img)
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(ivImg)

                // Calls the activity's ImageViewDialog(url) helper below, not the dialog
                // constructor. The listener exists only after a successful load.
                ivImg.setOnClickListener {
                    ImageViewDialog("https://img.example" + result.data?.h_img)
                }

                // Code 1 offers "撤销" (revoke), 2 shows the receipt section without a button, and 3
                // offers "删除" (delete). Any other value, including null, leaves the label empty,
                // shows the receipt and hides the button.
                when (result.data?.staticX) {
                    1 -> {
                        tvStatus.text = "审核中"
                        rlSingleReceipt.visibility = View.GONE
                        tvButton.visibility = View.VISIBLE
                        tvButton.text = "撤销"
                    }
                    2 -> {
                        tvStatus.text = "审核通过"
                        rlSingleReceipt.visibility = View.VISIBLE
                        tvButton.visibility = View.GONE
                    }
                    3 -> {
                        tvStatus.text = "审核驳回"
                        rlSingleReceipt.visibility = View.GONE
                        tvButton.visibility = View.VISIBLE
                        tvButton.text = "删除"
                    }
                    else -> {
                        tvStatus.text = ""
                        rlSingleReceipt.visibility = View.VISIBLE
                        tvButton.visibility = View.GONE
                    }

                }
                // The button sends no request itself. It returns the original id and position,
                // with position defaulting to -100 if it was not passed.
                tvButton.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("id", getIntent().getStringExtra("id"))
                    intent.putExtra(
                        "position",
                        getIntent().getIntExtra("position", -100)
                    )
                    setResult(1, intent)
                    ActivityStackManager.getInstances().finish()
                }
            }

            // On failure, only the message is toasted and the fields keep their layout defaults.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    // Builds the dialog lazily with the activity context, then shows the given URL in it.
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) mImageViewDialog = ImageViewDialog(mContext)
        mImageViewDialog?.showView(url)
    }

}
