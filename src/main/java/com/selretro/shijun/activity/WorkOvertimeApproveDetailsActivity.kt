/*
 * Shows the details of one overtime approval record and lets the user approve, reject or delete
 * it. The record id comes from the launching intent, and HomeModel fetches it through a callback.
 * The callback fills the text fields, the photo and the process list, then picks the buttons by
 * status. Each button click returns a result code plus the id and list position to the caller,
 * then closes the screen. The adapter is created in bindEvent, so it must exist before the fetch
 * succeeds.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

class WorkOvertimeApproveDetailsActivity : BaseAppActivity() {

    private lateinit var mWorkOvertimeDetailsProcessAdapter: WorkOvertimeDetailsProcessAdapter
    val mHomeModel = HomeModel()

    override fun initView(): Int {
        return R.layout.activity_work_overtime_approve_details
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {
        // The "id" extra is required: the non-null assertion throws if the launching intent omits
        // it.
        val id = intent.getStringExtra("id")!!
        getOverJjView(id)
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        // Starts with an empty list; the real process rows arrive later through updateData in the
        // fetch callback.
        mWorkOvertimeDetailsProcessAdapter =
            WorkOvertimeDetailsProcessAdapter(
                mContext,
                ArrayList<ReplaceCardDetailsEntity.DataBean.ListBean>(),
                R.layout.adapter_review_process
            )
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rvList).adapter = mWorkOvertimeDetailsProcessAdapter
        // Turning off nested scrolling lets this list scroll together with its parent instead of
        // on its own.
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
        // A zero change duration removes the cross-fade when rows change. The safe call skips this
        // if no item animator is set.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration =
            0
    }

    fun getOverJjView(id: String) {
        // The loading dialog is dismissed in both onSuccess and onError, so each outcome closes it
        // exactly once.
        showLoadingProgress("正在获取")
        mHomeModel.getOverJjView(id, object : BaseCallback<ReplaceCardDetailsEntity> {
            override fun onSuccess(result: ReplaceCardDetailsEntity) {
                cancelLoadingProgress()
                // A null data object makes these string templates print "null"; only the start and
                // end times fall back to an empty string.
                findViewById<TextView>(R.id.tvCode).text = "审核编码：${result.data?.l_code}"
                findViewById<TextView>(R.id.tvProject).text = "所在工程：${result.data?.pname}"
                findViewById<TextView>(R.id.tvBanZu).text = "所在班组：${result.data?.bname}"
                findViewById<TextView>(R.id.tvTime).text = "补卡日期：${result.data?.gz_time}"
                findViewById<TextView>(R.id.tvCause).text = "备注：${result.data?.info}"
                findViewById<TextView>(R.id.tvStartTime).text =
                    "加班开始时间：${result.data?.start_time ?: ""}"
                findViewById<TextView>(R.id.tvEndTime).text =
                    "加班结束时间：${result.data?.end_time ?: ""}"
                // The list is cast to a mutable list for the adapter, and a null list becomes an
                // empty one, so the adapter is never given null.
                mWorkOvertimeDetailsProcessAdapter.updateData((result.data?.list as MutableList<ReplaceCardDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                // If the image URL is null or fails to load, the launcher background drawable is
                // shown instead.
                Glide.with(mContext)
                    .load(result.data?.img)
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(findViewById<ImageView>(R.id.ivPhoto))

                // 1: pending, 2: approved, 3: rejected
                when (result.data?.staticX) {
                    1 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "审核状态：待审核"
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "同意"
                        findViewById<TextView>(R.id.tvButton1).text = "拒绝"
                        // Approve returns result code 1 with the "flow_id" extra as the id. If
                        // "position" is missing, -100 is returned.
                        findViewById<TextView>(R.id.tvButton).setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("id", getIntent().getStringExtra("flow_id"))
                            intent.putExtra("position", getIntent().getIntExtra("position", -100))
                            setResult(1, intent)
                            ActivityStackManager.getInstances().finish()
                        }

                        // Reject mirrors approve but returns result code 2.
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("id", getIntent().getStringExtra("flow_id"))
                            intent.putExtra("position", getIntent().getIntExtra("position", -100))
                            setResult(2, intent)
                            ActivityStackManager.getInstances().finish()
                        }
                    }
                    2 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "审核状态：审核通过"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                    // Rejected records show only the second button, relabelled as delete.
                    3 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "审核状态：已驳回"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton1).text = "删除"
                        // Delete returns result code 3 and sends the original "id" extra, not
                        // "flow_id", so the caller receives the record id here.
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("id", getIntent().getStringExtra("id"))
                            intent.putExtra("position", getIntent().getIntExtra("position", -100))
                            setResult(3, intent)
                            ActivityStackManager.getInstances().finish()
                        }
                    }
                    else -> {
                        findViewById<TextView>(R.id.tvStatus).text = ""
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                }
            }

            // On failure, only the message is shown and the fields keep their layout defaults.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * Holds a single dialog that is created on first use and reused afterwards.
     */
    private var mImageViewDialog: ImageViewDialog? = null

    /**
     * Builds the dialog lazily on the first call, then shows the given URL in it on every call.
     */
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }
}
