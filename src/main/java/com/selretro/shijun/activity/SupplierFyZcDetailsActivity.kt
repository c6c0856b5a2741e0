/*
 * Shows the details of one supplier payment approval request. initData reads the "id" extra and
 * passes it to getSupplierPriceDetail, which shows a loading dialog and asks WorkModel for the
 * record. On success the callback fills the text views, hands the approval steps to the list
 * adapter, loads the photo with Glide, and then sets the status text and button visibility from
 * the numeric status. onSuccess uses the adapter field, so bindEvent must have created it before
 * any result arrives.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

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

import kotlinx.android.synthetic.main.activity_supplier_payment_approval_details.*

/**
 * 供应商付款审批详情页面
 */
class SupplierFyZcDetailsActivity : BaseAppActivity() {
    // lateinit: reading this before bindEvent assigns it throws
    // UninitializedPropertyAccessException.
    private lateinit var mSupplierPaymentProcessAdapter: SupplierPaymentProcessAdapter
    val mWorkModel: WorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // The back arrow closes the page through the shared activity stack instead of calling
        // finish() directly.
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener { ActivityStackManager.getInstances().finish() }

        // The adapter starts with an empty list, and onSuccess replaces its rows through
        // updateData.
        mSupplierPaymentProcessAdapter = SupplierPaymentProcessAdapter(
            mContext,
            ArrayList(),
            R.layout.adapter_review_process
        )
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mSupplierPaymentProcessAdapter
        // With nested scrolling off, the list moves with its parent scroll container instead of
        // scrolling by itself.
        rvList.isNestedScrollingEnabled = false
        // A change animation duration of zero stops rows from flashing when updateData refreshes
        // them.
        rvList.itemAnimator?.apply { changeDuration = 0 }
    }

    override fun initView(): Int {
        return R.layout.activity_supplier_payment_approval_details
    }

    override fun initData() {
        // The extra must be present: a null from getStringExtra fails this non-null declaration
        // with an exception, so no request is ever sent.
        val id: String = intent.getStringExtra("id")
        getSupplierPriceDetail(id)
    }

    fun getSupplierPriceDetail(id: String) {
        // Both onSuccess and onError close this dialog, so it never stays open after the callback
        // runs.
        showLoadingProgress("正在获取")
        mWorkModel.getSupplierPriceDetail(
            id,
            object : BaseCallback<SupplierPaymentDetailsEntity> {
                // A null data.list leaves the approval list empty. Other null fields just show as
                // empty text.
                override fun onSuccess(result: SupplierPaymentDetailsEntity) {
                    // The dialog is closed first, so it is gone before any field is bound.
                    cancelLoadingProgress()
                    // 付款申请编号.
                    tvCode.text = result.data?.l_code ?: ""
                    // 审核状态.
                    tvStatus.text = if (TextUtils.isEmpty(result.data?.shenhe)) "" else "等待${result.data?.shenhe}审批"
                    // 所属项目.
                    tvProject.text = result.data?.pname ?: ""
                    // 所属班组.
                    tvBanZu.text = result.data?.bname ?: ""
                    // 供应商.
                    tvSupplier.text = result.data?.gys_name ?: ""
                    // 供应商名称.
                    tvSupplierName.text = result.data?.name ?: ""
                    // 银行.
                    tvBankTitle.text = result.data?.bank_title ?: ""
                    // 银行卡号.
                    tvBankCard.text = result.data?.bank_card ?: ""
                    // 已支付.
                    tvYiZhiFu.text = result.data?.yifa ?: ""
                    // 剩余金额.
                    tvSheng.text = result.data?.sheng ?: ""
                    // 申请金额.
                    tvAmount.text = result.data?.amount ?: ""
                    // 申请理由.
                    tvCause.text = result.data?.info ?: ""
                    // 审批流程.
                    mSupplierPaymentProcessAdapter.updateData((result.data?.list as MutableList<SupplierPaymentDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                    // 加载Imageview的图片.
                    Glide.with(mContext).load("https://app.example${result.data?.img}")
                        .apply(
                            RequestOptions().error(R.drawable.ic_launcher_background)
                                .dontAnimate()
                        )
                        .into(ivPhoto)
                    // Each branch rewrites tvStatus and hides both buttons, so the earlier text
                    // built from shenhe is always replaced. For example, staticX 2 shows the
                    // approved label, and a null data or any value outside 1 to 3 falls to else
                    // and clears the status.
                    when (result.data?.staticX) {
                        // 待审核:
                        1 -> {
                            // 等待审核
                            tvStatus.text = "待审核"
                            // 不进行任何操作
                            tvButton.visibility = View.GONE
                            tvButton1.visibility = View.GONE
                        }
                        // 审核通过:
                        2 -> {
                            // 审核通过
                            tvStatus.text = "审核通过"
                            // 隐藏操作按钮
                            tvButton.visibility = View.GONE
                            tvButton1.visibility = View.GONE
                        }
                        // 已驳回:
                        3 -> {
                            // 已被驳回
                            tvStatus.text = "已驳回"
                            // 不再进行操作
                            tvButton.visibility = View.GONE
                            tvButton1.visibility = View.GONE
                        }
                        else -> {
                            // 不显示任何数据
                            tvStatus.text = ""
                            tvButton.visibility = View.GONE
                            tvButton1.visibility = View.GONE
                        }
                    }
                }

                // A failed request only closes the dialog and shows the message as a toast, and
                // the fields keep their layout defaults.
                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }
}
