/*
 * Loads one supplier fee record, chosen by the "id" extra of the launching intent, and shows its
 * header fields, line items, review steps and a horizontal strip of images. bindEvent gives the
 * two vertical lists empty adapters, and the fetch started in initData later fills them. The
 * success callback sets the text views, pushes both lists into their adapters, builds the image
 * adapter, and picks the status label and action button from the record's staticX code. The action
 * button sends no request itself: it hands the id and position back to the caller as result code 1
 * and closes the screen.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

import kotlinx.android.synthetic.main.activity_total_expenses_details.*

class TotalExpensesDetailsActivity : BaseAppActivity() {
    // Each screen instance has its own model, which every fetch here goes through.
    val mWorkModel: WorkModel = WorkModel()
    lateinit var mTotalExpensesDetailsAdapter: TotalExpensesDetailsAdapter
    lateinit var mTotalExpensesProcessAdapter: TotalExpensesProcessAdapter
    lateinit var mImageAdapter: ImageAdapter
    // Created on the first image click and then reused, so repeated clicks share one dialog.
    private var mImageViewDialog: ImageViewDialog? = null

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_total_expenses_details
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Closes the screen through the shared activity stack manager.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        //材料费集合详情
        mTotalExpensesDetailsAdapter =
            TotalExpensesDetailsAdapter(mContext, ArrayList(), R.layout.adapter_supplier_fee_list)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // A change duration of zero makes updated rows redraw at once, without the change
        // cross-fade.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mRecyclerView.adapter = mTotalExpensesDetailsAdapter

        //审核流程
        mTotalExpensesProcessAdapter =
            TotalExpensesProcessAdapter(
                mContext,
                ArrayList(),
                R.layout.adapter_review_process
            )
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mTotalExpensesProcessAdapter
        // With nested scrolling off, the review list leaves scrolling to an enclosing scrolling
        // parent.
        rvList.setNestedScrollingEnabled(false);
        rvList.itemAnimator?.changeDuration = 0

    }

    override fun initData() {
        // The same "id" extra is read again when the result is sent back from the action button.
        val id = intent.getStringExtra("id")
        getSupplierFeeListDetail(id)
    }

    fun getSupplierFeeListDetail(id: String) {
        // The progress dialog is dismissed in both callbacks, so it closes on success and on
        // failure.
        showLoadingProgress("正在查看")
        mWorkModel.getSupplierFeeListDetail(id,
            object : BaseCallback<SupplierFeeListDetailEntity> {
                override fun onSuccess(result: SupplierFeeListDetailEntity) {
                    cancelLoadingProgress()
                    // Holds the image paths in adapter order, so a clicked position indexes
                    // straight into it. It stays empty when the record has no images.
                    val arrayList = ArrayList<String>()
                    if (result?.data?.img != null) {
                        for (item in result.data?.img!!) {
                            arrayList.add(item)
                        }
                    }
                    // Each field falls back to an empty string when the record or that field is
                    // null.
                    tvSupplier.text = result?.data?.gys_name ?: ""
                    tvSupplierName.text = result?.data?.name ?: ""
                    tvTime.text = result?.data?.add_time ?: ""
                    tvTime.text = result?.data?.add_time ?: ""
                    tvProject.text = result?.data?.pid ?: ""
                    tvBanzu.text = result?.data?.bid ?: ""
                    tvPrice.text = result?.data?.sum_price ?: ""
                    tvInfo.text = result?.data?.info ?: ""
                    // A missing list shows as empty.
                    mTotalExpensesDetailsAdapter.updateData((result?.data?.lists as MutableList<SupplierFeeListDetailEntity.DataBean.ListsBean>?) ?: mutableListOf())
                    mTotalExpensesProcessAdapter.updateData((result?.data?.list as MutableList<SupplierFeeListDetailEntity.DataBean.ListBean>?) ?: mutableListOf())
                    // A new image adapter is built on every successful load. It starts empty and
                    // gets arrayList further down.
                    mImageAdapter =
                        ImageAdapter(mContext, ArrayList<String>(), R.layout.adapter_image_view)
                    mImageAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            // The argument is a String, so this calls the activity's own
                            // ImageViewDialog method with the stored path after the fixed prefix.
                            ImageViewDialog(
                                "https://files.example" + arrayList[position]
                            )
                        }
                    })
                    // The image strip scrolls sideways, unlike the two vertical lists.
                    val mLinearLayoutManager = LinearLayoutManager(mContext)
                    mLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    rvImage.layoutManager = mLinearLayoutManager
                    rvImage.adapter = mImageAdapter
                    rvImage!!.setNestedScrollingEnabled(false);
                    rvImage!!.itemAnimator?.changeDuration = 0
                    mImageAdapter.updateData(arrayList)

                    // Code 1 shows the in-review label with a revoke button, 2 shows approved with
                    // the button hidden, and 3 shows rejected with a delete button. Any other
                    // value, or null, clears the label and hides the button.
                    when (result.data?.staticX) {

                        1 -> {
                            tvStatus.text = "审核中"
                            tvButton.visibility = View.VISIBLE
                            tvButton.text = "撤销"
                        }

                        2 -> {
                            tvStatus.text = "审核通过"
                            tvButton.visibility = View.GONE
                        }

                        3 -> {
                            tvStatus.text = "审核驳回"
                            tvButton.visibility = View.VISIBLE
                            tvButton.text = "删除"
                        }
                        else -> {
                            tvStatus.text = ""
                            tvButton.visibility = View.GONE
                        }
                    }
                    // The listener is set whatever the status, but a hidden button cannot be
                    // tapped.
                    tvButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent()
                            intent.putExtra("id", getIntent().getStringExtra("id"))
                            // When the caller passed no position, -100 is sent back in its place.
                            intent.putExtra("position", getIntent().getIntExtra("position", -100))
                            setResult(1, intent)
                            ActivityStackManager.getInstances().finish()
                        }
                    })
                }

                // On failure the progress dialog closes and the message is toasted, while the
                // fields keep their layout defaults.
                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    // Creates the dialog lazily on the first call and then shows the given URL in it.
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null)
            mImageViewDialog = ImageViewDialog(mContext)
        mImageViewDialog?.showView(url)

    }

}
