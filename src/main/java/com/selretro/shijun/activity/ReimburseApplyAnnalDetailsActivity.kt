/*
 * Shows the details of one reimbursement application, using the "id" extra from the starting
 * intent. bindEvent wires the back button and an empty process-step list. initData then passes the
 * id to getClaimClView, whose success callback fills the text fields, loads three images, refills
 * the step list and sets the receipt panel and action button from the status code. Because
 * mReimburseProcessAdapter is lateinit, bindEvent must have run before that callback arrives.
 * Tapping the action button returns result code 4 with the id and list position to the caller.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Intent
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
import com.selretro.shijun.adapter.ReimburseProcessAdapter
import com.selretro.shijun.bean.ReimburseApplyAnnalDetailsEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

class ReimburseApplyAnnalDetailsActivity : BaseAppActivity() {

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        // The adapter starts with an empty list, and getClaimClView later replaces its contents
        // through updateData, so this instance must stay the one attached to rvList.
        mReimburseProcessAdapter = ReimburseProcessAdapter(
                getMContext(),
                mutableListOf(),
                R.layout.adapter_review_process
        )
        findViewById<RecyclerView>(R.id.rvList).layoutManager =
                LinearLayoutManager(getMContext())
        findViewById<RecyclerView>(R.id.rvList).adapter = mReimburseProcessAdapter
        // With nested scrolling off, the step list scrolls with its parent instead of taking
        // scroll events for itself.
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
        // A change duration of zero stops the cross-fade when items change, so refreshed rows swap
        // in without blinking.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration =
                0
    }

    override fun initData() {
        val id = intent.getStringExtra("id")
        getClaimClView(id)
    }

    private lateinit var mReimburseProcessAdapter: ReimburseProcessAdapter

    val mHomeModel: HomeModel = HomeModel()

    /**
     * Shows the "fetching" progress dialog, then asks HomeModel for the record. Both callbacks
     * dismiss the dialog first, so it never stays up after a reply.
     */
    fun getClaimClView(id: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getClaimClView(id, object : BaseCallback<ReimburseApplyAnnalDetailsEntity> {
            override fun onSuccess(result: ReimburseApplyAnnalDetailsEntity) {
                cancelLoadingProgress()
                findViewById<TextView>(R.id.tvName).text = result?.data?.name.toString()
                // If no approver is named, the status is blank. Otherwise it reads "waiting for
                // <approver> approval". For staticX 2 this text is overwritten below, so that
                // branch has to run after this line.
                findViewById<TextView>(R.id.tvStatus).text = if (TextUtils.isEmpty(result?.data?.shenhe))
                    ""
                else
                    "等待${result?.data?.shenhe}审批"
                findViewById<TextView>(R.id.tvCode).text = "审核编码：${result?.data?.l_code}"
                findViewById<TextView>(R.id.tvProject).text = "所在工程：${result?.data?.pname}"
                findViewById<TextView>(R.id.tvBanZu).text = "所在班组：${result?.data?.bname}"
                findViewById<TextView>(R.id.tvType).text = "报销类型：${result?.data?.le}"
                findViewById<TextView>(R.id.tvPrice).text = "报销费用：${result?.data?.amount}"
                findViewById<TextView>(R.id.tvInfo).text = "费用用途：${result?.data?.info}"

                // Each of the three images joins a fixed host with the path from the response. The
                // error drawable shows when a load fails, and dontAnimate skips the fade-in.
                Glide.with(getMContext() as Activity)
                        .load("https://images.example${result?.data?.img}")
                        .apply(
                                RequestOptions()
                                        .error(R.drawable.ic_launcher_background)
                                        .dontAnimate()
                        )
                        .into(findViewById<ImageView>(R.id.ivPhoto))

                Glide.with(getMContext() as Activity)
                        .load("https://images.example${result?.data?.imgs}")
                        .apply(
                                RequestOptions()
                                        .error(R.drawable.ic_launcher_background)
                                        .dontAnimate()
                        )
                        .into(findViewById<ImageView>(R.id.ivImg))

                Glide.with(getMContext() as Activity)
                        .load("https://images.example${result?.data?.f_img}")
                        .apply(
                                RequestOptions()
                                        .error(R.drawable.ic_launcher_background)
                                        .dontAnimate()
                        )
                        .into(findViewById<ImageView>(R.id.ivHImg))

                // The listener uses the same f_img URL that was loaded into ivHImg, so the
                // enlarged view matches the thumbnail.
                findViewById<ImageView>(R.id.ivHImg).setOnClickListener {
                    ImageViewDialog("https://images.example${result?.data?.f_img}")
                }

                // A null list shows no steps.
                mReimburseProcessAdapter.updateData((result?.data?.list as MutableList<ReimburseApplyAnnalDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())

                // staticX picks the layout. 1 hides the receipt and shows a "withdraw" button. 2
                // marks the status "approved", shows the receipt and hides the button. 3 shows a
                // "delete" button. Any other value, null included, shows the receipt with no
                // button.
                when (result?.data?.staticX) {
                    1 -> {
                        findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "撤销"
                    }
                    2 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                        findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    }
                    3 -> {
                        findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "删除"
                    }
                    else -> {
                        findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    }
                }

                // Both button labels lead to the same result. Position falls back to -100 when the
                // starting intent carried none, and the id is read again from that intent rather
                // than from the response.
                findViewById<TextView>(R.id.tvButton).setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("id", getIntent().getStringExtra("id"))
                    intent.putExtra("position", getIntent().getIntExtra("position", -100))
                    // Result code 4 is set before finishing, so the caller receives it together
                    // with these extras.
                    setResult(4, intent)
                    ActivityStackManager.instances.finish()
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * Created on first use and then kept, so repeated taps reuse one dialog.
     */
    private var mImageViewDialog: ImageViewDialog? = null

    /**
     * Builds the dialog with the context only on the first call, then passes each call's URL to
     * showView.
     */
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null)
            mImageViewDialog = ImageViewDialog(getMContext())
        mImageViewDialog?.showView(url)
    }

    override fun initView(): Int {
        return R.layout.activity_raad
    }
}
