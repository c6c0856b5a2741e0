/*
 * Shows the detail record for one id and lets the user answer it. bindEvent wires the back button
 * and installs the process-list adapter with an empty list. initData reads the "id" extra and
 * passes it to getReplaceDetails, which asks HomeModel for the record and, on success, fills the
 * labels, swaps in the process list, loads the photo and configures the action buttons by status.
 * Each action button returns result code 1, 2 or 3 with "id" and "position" extras, then finishes
 * through ActivityStackManager. The success callback needs bindEvent to have run first, because it
 * uses the lateinit adapter.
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
import com.selretro.shijun.adapter.WorkOvertimeDetailsProcessAdapter
import com.selretro.shijun.bean.ReplaceCardDetailsEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_replace_card_approve_details.*

import java.util.ArrayList

class ReplaceCardApproveDetailsActivity : BaseAppActivity() {

    /**
     * Created lazily on the first ImageViewDialog(url) call and reused for later urls.
     */
    private var mImageViewDialog: ImageViewDialog? = null

    override fun initView(): Int {
        return R.layout.activity_replace_card_approve_details
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }

        // The adapter starts empty; the list is replaced wholesale once the fetch succeeds.
        val mList = ArrayList<ReplaceCardDetailsEntity.DataBean.ListBean>()
        mReplaceDetailsProcessAdapter = WorkOvertimeDetailsProcessAdapter(mContext, mList, R.layout.adapter_review_process)
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mReplaceDetailsProcessAdapter
        rvList.isNestedScrollingEnabled = false
        // A zero change duration makes item updates redraw at once instead of cross-fading.
        rvList.itemAnimator?.changeDuration = 0
    }

    /**
     * Reading this before bindEvent has assigned it throws UninitializedPropertyAccessException.
     */
    private lateinit var mReplaceDetailsProcessAdapter: WorkOvertimeDetailsProcessAdapter
    override fun initData() {
        // The !! throws a NullPointerException if the launching intent carries no "id" extra.
        val id: String = intent.getStringExtra("id")!!
        getReplaceDetails(id)
    }

    val mHomeModel = HomeModel()
    fun getReplaceDetails(id: String) {
        // The progress indicator stays up until onSuccess or onError cancels it.
        showLoadingProgress("正在获取")
        mHomeModel.getReplaceDetails(id, object : BaseCallback<ReplaceCardDetailsEntity> {
            override fun onSuccess(result: ReplaceCardDetailsEntity) {
                cancelLoadingProgress()
                // These five labels have no fallback, so a null field renders as the text "null".
                // The four punch-time labels below fall back to an empty string instead.
                tvCode.text = "审核编码：${result.data?.l_code}"
                tvProject.text = "所在工程：${result.data?.pname}"
                tvBanZu.text = "所在班组：${result.data?.bname}"
                tvTime.text = "补卡日期：${result.data?.gz_time}"
                tvCause.text = "备注：${result.data?.info}"
                tvMST.text = "上午上班补卡：${result.data?.morning_start_time ?: ""}"
                tvMET.text = "上午下班补卡：${result.data?.morning_end_time ?: ""}"
                tvAST.text = "下午上班补卡：${result.data?.afternoon_start_time ?: ""}"
                tvAET.text = "下午下班补卡：${result.data?.afternoon_end_time ?: ""}"
                // A null data object or a null list falls back to an empty list, so the adapter is
                // cleared rather than left with old rows.
                mReplaceDetailsProcessAdapter.updateData((result.data?.list as MutableList<ReplaceCardDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                val requestOptions = RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate() //不显示动画效果
                // The URL is the fixed host plus the img path. A failed load shows the error
                // drawable, and dontAnimate skips the fade-in.
                Glide.with(mContext as Activity).load("https://server.example" + result.data?.img).apply(requestOptions).into(ivPhoto)
                // Status 1 (pending) shows the two action buttons and 3 shows 删除. Any unknown status clears
                // the label and hides both buttons.
                when (result.data?.staticX) {
                    1 -> {
                        tvStatus.text = "审核状态：待审核"
                        tvButton.visibility = View.VISIBLE
                        tvButton1.visibility = View.VISIBLE
                        tvButton.text = "同意"
                        tvButton1.text = "拒绝"
                        tvButton.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View) {
                                val intent = Intent()
                                // Accept and reject send back the "flow_id" extra under the key
                                // "id". The position extra defaults to -100 when the caller
                                // supplied none.
                                intent.putExtra("id", getIntent().getStringExtra("flow_id"))
                                intent.putExtra("position", getIntent().getIntExtra("position", -100))
                                // Result code 1 marks the first button (同意). The second button
                                // returns 2.
                                setResult(1, intent)
                                ActivityStackManager.getInstances().finish()
                            }
                        })

                        tvButton1.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View) {
                                val intent = Intent()
                                intent.putExtra("id", getIntent().getStringExtra("flow_id"))
                                intent.putExtra("position", getIntent().getIntExtra("position", -100))
                                setResult(2, intent)
                                ActivityStackManager.getInstances().finish()
                            }
                        })
                    }
                    // Status 2 is final here, so both buttons are hidden.
                    2 -> {
                        tvStatus.text = "审核状态：审核通过"
                        tvButton.visibility = View.GONE
                        tvButton1.visibility = View.GONE
                    }
                    3 -> {
                        tvStatus.text = "审核状态：已驳回"
                        tvButton.visibility = View.GONE
                        // Only the second button remains, relabelled 删除. Its listener replaces the
                        // one set in the status-1 branch if the same view was configured before.
                        tvButton1.visibility = View.VISIBLE
                        tvButton1.text = "删除"
                        tvButton1.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View) {
                                val intent = Intent()
                                // Unlike accept and reject, delete returns the record's own "id"
                                // extra rather than "flow_id".
                                intent.putExtra("id", getIntent().getStringExtra("id"))
                                intent.putExtra("position", getIntent().getIntExtra("position", -100))
                                setResult(3, intent)
                                ActivityStackManager.getInstances().finish()
                            }
                        })
                    }
                    else -> {
                        tvStatus.text = ""
                        tvButton.visibility = View.GONE
                        tvButton1.visibility = View.GONE
                    }
                }
            }

            // On failure the loading indicator closes and the message is toasted. The views keep
            // their layout defaults, and no result is set.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * The dialog is built from mContext only on the first call. Later calls reuse it and show the
     * new url.
     */
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }
}
