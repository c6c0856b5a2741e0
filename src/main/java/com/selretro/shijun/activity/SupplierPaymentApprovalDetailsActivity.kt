/*
 * Shows one supplier payment record and lets the user answer it by handing a result code back to
 * the screen that opened it. bindEvent wires the back arrow and the process-list adapter, and
 * initData reads the record id and calls getSupplierPriceDetail. That method asks WorkModel for
 * the details and, in the success callback, fills the text views, the process list and the photo.
 * The record's staticX value then decides which buttons appear, and each button sets a result of
 * 1, 2 or 3 with id and position extras before closing the screen.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.SupplierPaymentProcessAdapter
import com.selretro.shijun.bean.SupplierPaymentDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

class SupplierPaymentApprovalDetailsActivity : BaseAppActivity() {
    /**
     * One WorkModel per screen, used only by getSupplierPriceDetail to fetch the record
     * asynchronously.
     */
    val mWorkModel: WorkModel = WorkModel()
    override fun initView(): Int {
        return R.layout.activity_supplier_payment_approval_details
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /**
     * lateinit, so bindEvent must assign it before onSuccess calls updateData, or that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSupplierPaymentProcessAdapter: SupplierPaymentProcessAdapter
    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        // Starts with an empty list that onSuccess fills later. The !! throws if mContext is still
        // null at this point.
        mSupplierPaymentProcessAdapter = SupplierPaymentProcessAdapter(
            mContext!!,
            mutableListOf(),
            R.layout.adapter_review_process
        )
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rvList).adapter = mSupplierPaymentProcessAdapter
        // Turning off nested scrolling lets the list scroll together with its surrounding layout
        // instead of on its own.
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
        // A change duration of 0 stops the default cross-fade when items are updated.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        // The "id" extra is required; if it is missing, the !! throws before any request is sent.
        val id = intent.getStringExtra("id")!!
        getSupplierPriceDetail(id)
    }

    fun getSupplierPriceDetail(id: String) {
        // The progress dialog stays up until one of the two callbacks below cancels it.
        showLoadingProgress("正在获取")
        mWorkModel.getSupplierPriceDetail(id, object :
            BaseCallback<SupplierPaymentDetailsEntity> {
            override fun onSuccess(result: SupplierPaymentDetailsEntity) {
                cancelLoadingProgress()
                val item = result.data
                // Each field falls back to an empty string when the record or the field is null,
                // so no view ever shows "null".
                findViewById<TextView>(R.id.tvCode).text = item?.l_code ?: ""
                findViewById<TextView>(R.id.tvStatus).text =
                    if (TextUtils.isEmpty(item?.shenhe)) "" else "等待${item?.shenhe}审批"
                findViewById<TextView>(R.id.tvProject).text = item?.pname ?: ""
                findViewById<TextView>(R.id.tvBanZu).text = item?.bname ?: ""
                findViewById<TextView>(R.id.tvSupplier).text = item?.gys_name ?: ""
                findViewById<TextView>(R.id.tvSupplierName).text = item?.name ?: ""
                findViewById<TextView>(R.id.tvBankTitle).text = item?.bank_title ?: ""
                findViewById<TextView>(R.id.tvBankCard).text = item?.bank_card ?: ""
                findViewById<TextView>(R.id.tvYiZhiFu).text = item?.yifa ?: ""
                findViewById<TextView>(R.id.tvSheng).text = item?.sheng ?: ""
                findViewById<TextView>(R.id.tvAmount).text = item?.amount ?: ""
                findViewById<TextView>(R.id.tvCause).text = item?.info ?: ""
                // A null list is replaced by an empty mutable list, which clears any rows already
                // shown.
                mSupplierPaymentProcessAdapter.updateData((item?.list as MutableList<SupplierPaymentDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                // The record's img value is appended to a fixed base address. If the load fails,
                // the launcher background is shown, and dontAnimate skips the fade-in.
                Glide.with(mContext as Activity).load("https://images.example${item?.img}")
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(
                        findViewById<ImageView>(R.id.ivPhoto)
                    )

                var staticX = item?.staticX
                var tvButton = findViewById<TextView>(R.id.tvButton)
                var tvButton1 = findViewById<TextView>(R.id.tvButton1)

                // staticX drives the actions: 1 is pending and shows both buttons, 2 hides them,
                // 3 shows only 删除, and any other value, including null, clears the status and hides both
                // buttons.
                when (staticX) {
                    1 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "待审核"
                        tvButton.visibility = View.VISIBLE
                        tvButton1.visibility = View.VISIBLE
                        tvButton.text = "同意"
                        tvButton1.text = "拒绝"
                        // Result code 1 means agree. It returns the caller's "flow_id" extra as
                        // "id" together with the caller's "position", which falls back to -100
                        // when absent.
                        tvButton.setOnClickListener {
                            val intent = Intent()
                            // 把返回数据存入Intent
                            intent.putExtra("id", getIntent().getStringExtra("flow_id"))
                            intent.putExtra("position", getIntent().getIntExtra("position", -100))
                            // 设置返回数据
                            setResult(1, intent)
                            // 关闭Activity
                            ActivityStackManager.getInstances().finish()
                        }
                        // Same extras as the agree button, but with result code 2 for reject.
                        tvButton1.setOnClickListener {
                            val intent = Intent()
                            // 把返回数据存入Intent
                            intent.putExtra("id", getIntent().getStringExtra("flow_id"))
                            intent.putExtra("position", getIntent().getIntExtra("position", -100))
                            // 设置返回数据
                            setResult(2, intent)
                            // 关闭Activity
                            ActivityStackManager.getInstances().finish()
                        }
                    }
                    2 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                        tvButton.visibility = View.GONE
                        tvButton1.visibility = View.GONE
                    }
                    3 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "已驳回"
                        tvButton.visibility = View.GONE
                        tvButton1.visibility = View.VISIBLE
                        // Reuses the second button for delete. The click listener below replaces
                        // the one set on this view by the pending branch.
                        tvButton1.text="删除"
                        tvButton1.setOnClickListener {
                            val intent = Intent()
                            // 把返回数据存入Intent
                            intent.putExtra("id", getIntent().getStringExtra("id"))
                            intent.putExtra("position", getIntent().getIntExtra("position", -100))
                            // 设置返回数据
                            setResult(3, intent)
                            // 关闭Activity
                            ActivityStackManager.getInstances().finish()
                        }
                    }
                    else -> {
                        findViewById<TextView>(R.id.tvStatus).text = ""
                        tvButton.visibility = View.GONE
                        tvButton1.visibility = View.GONE
                    }
                }

            }

            // On failure, the dialog is closed and the message is shown as a toast. The views keep
            // whatever the layout shows by default, and no buttons are wired.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
