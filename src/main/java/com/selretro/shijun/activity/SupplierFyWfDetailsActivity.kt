/*
 * Shows one supplier payment record, fetched by the "id" string extra from the launching intent.
 * bindEvent wires the back button and an initially empty approval-process list. initData then
 * calls getSupplierPriceDetail, which asks WorkModel for the record. On success the callback fills
 * every text field, hands the process list to the adapter, loads two images with Glide and sets
 * section visibility from staticX.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

class SupplierFyWfDetailsActivity: BaseAppActivity() {


    /**
     * Data source for the detail request; each call gets its result only through a BaseCallback.
     */
    val mWorkModel: WorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /**
     * Assigned in bindEvent; a response arriving before that assignment would throw on access.
     */
    private lateinit var mSupplierPaymentProcessAdapter: SupplierPaymentProcessAdapter

    override fun initView(): Int {
        return R.layout.activity_supplier_payment_details
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        // The adapter starts empty and is refilled through updateData once the detail response
        // arrives.
        val mutableListOf = mutableListOf<SupplierPaymentDetailsEntity.DataBean.ListBean>()
        mSupplierPaymentProcessAdapter = SupplierPaymentProcessAdapter(mContext, mutableListOf, R.layout.adapter_review_process)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rvList).adapter = mSupplierPaymentProcessAdapter
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
        // A zero change duration stops the cross-fade when updateData rebinds rows.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        // The launching intent must carry a string "id" extra; if it is absent, !! throws
        // NullPointerException before any request is made.
        val id = intent.getStringExtra("id")!!
        getSupplierPriceDetail(id)
    }


    fun getSupplierPriceDetail(id:String) {
        // The loading indicator stays up until one of the two callbacks cancels it, so each path
        // must call cancelLoadingProgress.
        showLoadingProgress("正在获取")
        mWorkModel.getSupplierPriceDetail(id, object : BaseCallback<SupplierPaymentDetailsEntity> {
            override fun onSuccess(result: SupplierPaymentDetailsEntity) {
                cancelLoadingProgress()
                // A null data block leaves every field blank instead of showing "null".
                findViewById<TextView>(R.id.tvCode).text = result.data?.l_code ?: ""
                // An empty or null shenhe gives a blank status; a value X gives "等待X审批". Case 2 of
                // staticX below overwrites this text.
                findViewById<TextView>(R.id.tvStatus).text = result.data?.shenhe.let {
                    if (TextUtils.isEmpty(it)) {
                        ""
                    }else{
                        "等待${it}审批"
                    }
                }
                findViewById<TextView>(R.id.tvProject).text = result.data?.pname ?: ""
                findViewById<TextView>(R.id.tvBanZu).text = result.data?.bname ?: ""
                findViewById<TextView>(R.id.tvSupplier).text = result.data?.gys_name ?: ""
                findViewById<TextView>(R.id.tvSupplierName).text = result.data?.name ?: ""
                findViewById<TextView>(R.id.tvBankTitle).text = result.data?.bank_title ?: ""
                findViewById<TextView>(R.id.tvBankCard).text = result.data?.bank_card ?: ""
                findViewById<TextView>(R.id.tvYiZhiFu).text = result.data?.yifa ?: ""
                findViewById<TextView>(R.id.tvSheng).text = result.data?.sheng ?: ""
                findViewById<TextView>(R.id.tvAmount).text = result.data?.amount ?: ""
                findViewById<TextView>(R.id.tvCause).text = result.data?.info ?: ""
                // A null list is replaced by a new empty list, which clears rows left from an
                // earlier response.
                mSupplierPaymentProcessAdapter.updateData((result.data?.list as MutableList<SupplierPaymentDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())


                // A failed load shows the launcher background drawable. dontAnimate skips Glide's
                // fade-in.
                Glide.with(mContext as Activity)
                    .load("https://img.example" + result.data?.img)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(findViewById<ImageView>(R.id.ivPhoto))
                Glide.with(mContext as Activity)
                    .load("https://img.example" + result.data?.h_img)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(findViewById<ImageView>(R.id.ivImg))

                // Tapping the second image opens the enlarged viewer on the same h_img path loaded
                // above.
                findViewById<ImageView>(R.id.ivImg).setOnClickListener {
                    ImageViewDialog("https://img.example" + result.data?.h_img)
                }

                // tvButton is hidden in every branch. Only the receipt row varies: it is hidden
                // for 1 and 3 and shown for 2 and for any other value, including null.
                when (result.data?.staticX) {
                    1 -> {
                        findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    }
                    2 -> {
                        // This runs after the shenhe-based text, so an approved record always
                        // reads "审核通过".
                        findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                        findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    }
                    3 -> {
                        findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    }
                    else -> {
                        findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    }
                }
            }

            // On failure the fields keep their previous text and the backend message is shown as a
            // toast.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }


    /**
     * The dialog is created on first use and then reused, so repeated taps do not stack new
     * dialogs.
     */
    private var mImageViewDialog: ImageViewDialog? = null
    /**
     * Despite sharing the dialog class's name, this is a member function taking a URL. The call
     * inside passes a Context, which selects the dialog constructor.
     */
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext as Context)
        }
        mImageViewDialog?.showView(url)
    }

}
