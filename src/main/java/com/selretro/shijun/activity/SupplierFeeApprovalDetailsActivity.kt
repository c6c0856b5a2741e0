/*
 * Shows one supplier expense claim in detail and lets the user answer it according to its status.
 * The claim id arrives as an intent extra, and `initData` passes it to `getSupplierFeeListDetail`,
 * which asks `WorkModel` for the record. The success callback then fills the text views, the
 * expense-line and review-step lists, and a horizontal image strip. The status field decides which
 * action buttons appear. Each action ends the screen with a result code of 1, 2 or 3 and the
 * caller's id and position, so the previous screen can act on the choice.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ImageAdapter
import com.selretro.shijun.adapter.TotalExpensesDetailsAdapter
import com.selretro.shijun.adapter.TotalExpensesProcessAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.SupplierFeeListDetailEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_supplier_fee_approval_details.*

//供应商报销费用详情
class SupplierFeeApprovalDetailsActivity : BaseAppActivity() {

    // Source of the detail record; its callback delivers either the parsed entity or an error
    // message.
    val mWorkModel = WorkModel()
    private lateinit var mTotalExpensesDetailsAdapter: TotalExpensesDetailsAdapter
    private lateinit var mTotalExpensesProcessAdapter: TotalExpensesProcessAdapter
    private lateinit var mImageAdapter: ImageAdapter
    // Created on the first image tap and then reused for every later image.
    private var mImageViewDialog: ImageViewDialog? = null


    override fun initView(): Int {
        return R.layout.activity_supplier_fee_approval_details
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    // Both lists start with empty adapters here and are only filled when the detail request
    // succeeds, so the adapters must exist before `initData` runs.
    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        mTotalExpensesDetailsAdapter = TotalExpensesDetailsAdapter(mContext, arrayListOf(), R.layout.adapter_supplier_fee_list)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration removes the fade animation when rows are updated in place.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mRecyclerView.adapter = mTotalExpensesDetailsAdapter

        mTotalExpensesProcessAdapter = TotalExpensesProcessAdapter(mContext, arrayListOf(), R.layout.adapter_review_process)
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mTotalExpensesProcessAdapter
        // With nested scrolling off, this list does not take part in nested scrolling with its
        // parent.
        rvList.isNestedScrollingEnabled = false
        rvList.itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        // The screen needs an "id" extra; a null here fails at the call, because the parameter is
        // a non-null `String`.
        val mId = intent.getStringExtra("id")
        getSupplierFeeListDetail(mId)
    }

    /*
    * 费用详情
    * */
    fun getSupplierFeeListDetail(id: String) {
        // The progress indicator stays up until either callback cancels it.
        showLoadingProgress("正在查看")
        mWorkModel.getSupplierFeeListDetail(
            id,
            object : BaseCallback<SupplierFeeListDetailEntity> {
            override fun onSuccess(result: SupplierFeeListDetailEntity) {
                cancelLoadingProgress()
                // A copy of the image paths that the click handler indexes by position; the same
                // list is handed to the adapter below, so positions line up.
                val mImgList = arrayListOf<String>()
                if (result?.data?.img != null) {
                    result.data?.img!!.forEach { mImgList.add(it) }
                }
                // Each missing field shows as empty text instead of keeping the layout's default.
                tvSupplier.text = (result?.data?.gys_name ?: "") as String
                tvSupplierName.text = (result?.data?.name ?: "") as String
                tvTime.text = (result?.data?.add_time ?: "") as String
                tvTime.text = (result?.data?.add_time ?: "") as String
                tvProject.text = (result?.data?.pid ?: "") as String
                tvBanzu.text = (result?.data?.bid ?: "") as String
                tvPrice.text = (result?.data?.sum_price ?: "") as String
                tvInfo.text = (result?.data?.info ?: "") as String
                // Missing expense lines ("lists") or review steps ("list") fall back to empty lists.
                mTotalExpensesDetailsAdapter.updateData((result.data?.lists as MutableList<SupplierFeeListDetailEntity.DataBean.ListsBean>?) ?: mutableListOf())
                mTotalExpensesProcessAdapter.updateData((result.data?.list as MutableList<SupplierFeeListDetailEntity.DataBean.ListBean>?) ?: mutableListOf())


                // The image adapter and its layout manager are rebuilt on every successful load.
                mImageAdapter = ImageAdapter(mContext, arrayListOf(), R.layout.adapter_image_view)
                mImageAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // The full address is the fixed host prefix followed by the path stored
                        // for the tapped image.
                        ImageViewDialog("https://files.example" + mImgList!![position])
                    }

                })
                val mLayoutManager = LinearLayoutManager(mContext)
                mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                rvImage.layoutManager = mLayoutManager
                rvImage.adapter = mImageAdapter
                rvImage.isNestedScrollingEnabled = false
                rvImage.itemAnimator?.changeDuration = 0
                mImageAdapter.updateData(mImgList)
                // The numeric status picks the label and the buttons: 1 is pending, 2 approved, 3
                // rejected, and any other value or null clears the label.
                val mStatus: Int? = result?.data?.staticX
                when (mStatus) {
                    // Pending shows agree and refuse; agree returns result 1 and refuse returns
                    // result 2, both carrying the "flow_id" extra as "id".
                    1 -> {
                        tvStatus.text = "待审核"
                        tvButton.visibility = View.VISIBLE
                        tvButton1.visibility = View.VISIBLE
                        tvButton.text = "同意"
                        tvButton1.text = "拒绝"
                        tvButton.setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("id", getIntent().getStringExtra("flow_id"))
                            // -100 is passed back when the caller supplied no position.
                            intent.putExtra("position", getIntent().getIntExtra("position", -100))
                            setResult(1, intent)
                            ActivityStackManager.getInstances().finish()
                        }
                        tvButton1.setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("id", getIntent().getStringExtra("flow_id"))
                            intent.putExtra("position", getIntent().getIntExtra("position", -100))
                            setResult(2, intent)
                            ActivityStackManager.getInstances().finish()
                        }
                    }
                    2 -> {
                        tvStatus.text = "审核通过"
                        tvButton.visibility = View.GONE
                        tvButton1.visibility = View.GONE
                    }
                    // Rejected hides the agree button and turns the second button into delete,
                    // which returns result 3 with the original "id" extra rather than "flow_id".
                    3 -> {
                        tvStatus.text = "已驳回"
                        tvButton.visibility = View.GONE
                        tvButton1.visibility = View.VISIBLE
                        tvButton1.text = "删除"
                        tvButton1.setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("id", getIntent().getStringExtra("id"))
                            intent.putExtra("position", getIntent().getIntExtra("position", -100))
                            setResult(3, intent)
                            ActivityStackManager.getInstances().finish()
                        }
                    }
                    else -> {
                        tvStatus.text = ""
                        tvButton.visibility = View.GONE
                        tvButton1.visibility = View.GONE
                    }
                }

            }

            // On failure only the loading indicator is dismissed and the message is toasted; the
            // views keep whatever they showed before.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })

    }


    // Shows the given image URL in a single shared dialog, creating the dialog on first use.
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }
}
