/*
 * Shows one make-up clock-in request. The id from the launching intent is fetched through
 * HomeModel, and the success callback fills the text fields, the review-process list and the
 * photo. The review status decides whether an action button appears and what it says. Tapping it
 * returns the id and list position to the caller as result code 5 and closes the screen. The
 * process adapter is created in bindEvent and reused by every response, and a dialog built on
 * first use can show an image by URL.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.WorkOvertimeDetailsProcessAdapter
import com.selretro.shijun.bean.ReplaceCardDetailsEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_replace_card_details.*

class ReplaceCardDetailsActivity : BaseAppActivity() {
    override fun initView(): Int {
        return R.layout.activity_replace_card_details
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }
        // The adapter starts empty and gets rows only when a details response arrives. It must
        // exist before onSuccess runs, because that callback writes to it.
        mReplaceDetailsProcessAdapter = WorkOvertimeDetailsProcessAdapter(mContext, mutableListOf(), R.layout.adapter_review_process)
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mReplaceDetailsProcessAdapter
        // Turning off nested scrolling makes the list move with its parent container instead of
        // scrolling on its own.
        rvList.isNestedScrollingEnabled = false
        // A zero change duration makes updated rows redraw without the default change animation.
        rvList.itemAnimator?.changeDuration = 0
    }

    private lateinit var mReplaceDetailsProcessAdapter: WorkOvertimeDetailsProcessAdapter

    override fun initData() {
        // The same id extra is read again in the button handler and returned to the caller
        // unchanged.
        getReplaceDetails(intent.getStringExtra("id"))
    }

    val mHomeModel = HomeModel()
    fun getReplaceDetails(id: String) {
        // Both onSuccess and onError cancel this indicator, so either response closes it.
        showLoadingProgress("正在获取")
        mHomeModel.getReplaceDetails(id, object : BaseCallback<ReplaceCardDetailsEntity> {
            override fun onSuccess(result: ReplaceCardDetailsEntity) {
                cancelLoadingProgress()
                tvName.text = result.data?.name.toString()
                // The waiting-for-reviewer line stays blank when no reviewer name comes back.
                // Status 2 below overwrites it.
                tvStatus.text = if (TextUtils.isEmpty(result.data?.shenhe)) "" else "等待${result.data?.shenhe}审批"
                tvCode.text = "审核编码：${result.data?.l_code}"
                tvProject.text = "所在工程：${result.data?.pname}"
                tvBanZu.text = "所在班组：${result.data?.bname}"
                tvTime.text = "补卡日期：${result.data?.gz_time}"
                tvCause.text = "申请事由：${result.data?.info}"
                // Each of the four punch times falls back to an empty value, so a missing time
                // shows only its label.
                tvMST.text = "上午上班补卡：${result.data?.morning_start_time ?: ""}"
                tvMET.text = "上午下班补卡：${result.data?.morning_end_time ?: ""}"
                tvAST.text = "下午上班补卡：${result.data?.afternoon_start_time ?: ""}"
                tvAET.text = "下午下班补卡：${result.data?.afternoon_end_time ?: ""}"
                // A null list becomes an empty one, which clears any rows from an earlier
                // response.
                mReplaceDetailsProcessAdapter.updateData((result.data?.list as MutableList<ReplaceCardDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                // The image path from the response is appended to a fixed host. A failed load
                // shows the launcher background drawable instead.
                Glide.with(mContext).load(
                    "https://images.example" + result.data?.img).apply(
                    RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()
                ).into(ivPhoto)
                // The action button depends on the review status of the record
                when (result.data?.staticX) {
                    // Status 2 replaces the waiting text with an approved text and hides the
                    // button.
                    2 -> {
                        tvStatus.text = "审核通过"
                        tvButton.visibility = View.GONE
                    }
                    // Statuses 1 and 3 show the button with different labels, but the same handler
                    // below runs for both. The result carries only id and position, not the
                    // status.
                    1 -> {
                        tvButton.visibility = View.VISIBLE
                        tvButton.text = "撤销"
                    }
                    3 -> {
                        tvButton.visibility = View.VISIBLE
                        tvButton.text = "删除"
                    }
                    else -> {
                        tvButton.visibility = View.GONE
                    }
                }
                // Each response binds a new listener in place of the previous one. It returns
                // result code 5 with the id and the position, which is -100 when the caller passed
                // none, then finishes the screen.
                tvButton.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("id", this@ReplaceCardDetailsActivity.intent.getStringExtra("id"))
                    intent.putExtra("position", this@ReplaceCardDetailsActivity.intent.getIntExtra("position", -100))
                    setResult(5, intent)
                    ActivityStackManager.getInstances().finish()
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }

    private var mImageViewDialog: ImageViewDialog? = null
    // The dialog is built once with the activity context and kept in mImageViewDialog. Later calls
    // reuse that instance and only change the URL shown.
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }
}
