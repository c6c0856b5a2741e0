/*
 * Shows one reimbursement record fetched by id. bindEvent wires the back button and an empty
 * process adapter on rvList, then initData reads the "id" extra and calls getClaimClView, so the
 * adapter must exist before the request returns. On success the callback fills the text views,
 * loads three images through Glide and replaces the adapter rows. It then shows or hides the
 * receipt panel by the record's staticX value. On error it only hides the progress and shows the
 * message as a toast.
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
import com.selretro.shijun.adapter.ReimburseProcessAdapter
import com.selretro.shijun.bean.ReimburseApplyAnnalDetailsEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_raad.*

/**
 * 报销详情
 */
class ReimbursementWfDetailsActivity :BaseAppActivity(){

    // Built on the first tap and reused for every later tap.
    private var mImageViewDialog: ImageViewDialog?=null
    lateinit var mReimburseProcessAdapter: ReimburseProcessAdapter
    val mHomeModel=HomeModel()
    override fun initView(): Int {
        return R.layout.activity_raad
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        // Starts empty; getClaimClView fills it once the request succeeds.
        val mData = mutableListOf<ReimburseApplyAnnalDetailsEntity.DataBean.ListBean>()
        mReimburseProcessAdapter = ReimburseProcessAdapter(mContext, mData, R.layout.adapter_review_process)
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mReimburseProcessAdapter
        rvList.isNestedScrollingEnabled = false
        // A zero change duration makes row updates apply without a change animation.
        rvList.itemAnimator?.changeDuration = 0L
    }

    override fun initData() {
        val id = intent.getStringExtra("id")
        // The launching intent must carry a non-null "id" string extra, or this throws a
        // NullPointerException.
        getClaimClView(id!!)
    }

    /**
     *获取报销详情
     */
    fun getClaimClView(id: String) {
        // Hidden again in both onSuccess and onError, so every request path closes it.
        showLoadingProgress("正在获取")
        mHomeModel.getClaimClView(id,object : BaseCallback<ReimburseApplyAnnalDetailsEntity>{
            override fun onSuccess(result: ReimburseApplyAnnalDetailsEntity) {
                cancelLoadingProgress()
                // If data or name is null, toString() yields the text "null"; the labelled
                // templates below print "null" the same way.
                tvName.text = result.data?.name.toString()
                // A null or empty shenhe leaves the status blank; otherwise it names the pending
                // approver.
                tvStatus.text = if (TextUtils.isEmpty(result.data?.shenhe)) {
                    ""
                } else {
                    "等待${result.data?.shenhe}审批"
                }
                tvCode.text = "审核编码：${result.data?.l_code}"
                tvProject.text = "所在工程：${result.data?.pname}"
                tvBanZu.text = "所在班组：${result.data?.bname}"
                tvType.text = "报销类型：${result.data?.le}"
                tvPrice.text = "报销费用：${result.data?.amount}"
                tvInfo.text = "费用用途：${result.data?.info}"

                // Each image path is appended to the same host prefix; a failed load shows
                // ic_launcher_background instead.
                Glide.with(mContext).load("https://files.example${result.data?.img}")
                        .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()).into(ivPhoto)


                Glide.with(mContext).load("https://files.example${result.data?.imgs}")
                        .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()).into(ivImg)

                Glide.with(mContext).load("https://files.example${result.data?.f_img}")
                        .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()).into(ivHImg)

                // Only this image gets a tap listener that opens the enlarged view.
                ivHImg.setOnClickListener {
                    // With a String argument this calls the activity's own ImageViewDialog method,
                    // not the dialog class constructor.
                    ImageViewDialog("https://files.example${result.data?.f_img}")
                }

                // The adapter's rows are replaced by the server list, or emptied when it is null.
                mReimburseProcessAdapter.updateData((result.data?.list as MutableList<ReimburseApplyAnnalDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())

                // This runs after tvStatus is set, so value 2 overwrites that text. Values 1 and 3
                // hide the receipt panel, while 2, null and anything else show it. tvButton is
                // hidden in every branch.
                when(result.data?.staticX){
                    1->{
                        rlSingleReceipt.visibility=View.GONE
                        tvButton.visibility=View.GONE
                    }
                    2->{
                        tvStatus.text="审核通过"
                        rlSingleReceipt.visibility=View.VISIBLE
                        tvButton.visibility=View.GONE
                    }
                    3->{
                        rlSingleReceipt.visibility=View.GONE
                        tvButton.visibility=View.GONE
                    }
                    else->{
                        rlSingleReceipt.visibility=View.VISIBLE
                        tvButton.visibility=View.GONE
                    }
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
    // Passing a Context on the next line resolves to the dialog class constructor, so the dialog
    // is created at most once and reused with each new url.
    fun ImageViewDialog(url:String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }
}
