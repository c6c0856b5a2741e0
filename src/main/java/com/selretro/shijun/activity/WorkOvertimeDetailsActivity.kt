/*
 * Shows one overtime request's details, fetched by the "id" passed in the launching intent.
 * initData reads that id and getOverJjView asks HomeModel for the record while a loading dialog is
 * shown. On success the callback fills the text views, hands the process steps to the adapter
 * built in bindEvent, loads the photo with Glide and sets the action button from the status.
 * Tapping that button returns result code 5 with the id and position, then closes the screen. On
 * error the dialog is dismissed and the message is toasted.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Context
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
import com.selretro.shijun.adapter.WorkOvertimeDetailsProcessAdapter
import com.selretro.shijun.bean.ReplaceCardDetailsEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

class WorkOvertimeDetailsActivity : BaseAppActivity() {
    val mHomeModel = HomeModel()
    /**
     * Assigned in bindEvent; if onSuccess ran before that, updateData would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mWorkOvertimeDetailsProcessAdapter: WorkOvertimeDetailsProcessAdapter
    /**
     * Created on first use by the ImageViewDialog method and reused afterwards.
     */
    private var mImageViewDialog: ImageViewDialog? = null

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        // Starts empty; rows only appear once getOverJjView succeeds and calls updateData.
        mWorkOvertimeDetailsProcessAdapter = WorkOvertimeDetailsProcessAdapter(
            mContext as Context,
            mutableListOf<ReplaceCardDetailsEntity.DataBean.ListBean>(),
            R.layout.adapter_review_process
        )
        findViewById<RecyclerView>(R.id.rvList).layoutManager =
            LinearLayoutManager(mContext as Context?)
        findViewById<RecyclerView>(R.id.rvList).adapter = mWorkOvertimeDetailsProcessAdapter
        // Nested scrolling is turned off for the list.
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
        // A zero change duration makes updated rows redraw at once instead of cross-fading.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration =
            0
    }

    override fun initData() {
        // The screen requires an "id" extra; a missing one makes !! throw NullPointerException
        // before any request is made.
        val id = intent.getStringExtra("id")!!
        getOverJjView(id)
    }

    fun getOverJjView(id: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getOverJjView(id, object : BaseCallback<ReplaceCardDetailsEntity> {
            override fun onSuccess(result: ReplaceCardDetailsEntity) {
                cancelLoadingProgress()
                findViewById<TextView>(R.id.tvName).text = result.data?.name.toString()
                // An empty or null approver leaves the status blank; otherwise the name is wrapped
                // in the waiting text.
                findViewById<TextView>(R.id.tvStatus).text =
                    if (TextUtils.isEmpty(result.data?.shenhe)) "" else "等待" + result.data?.shenhe + "审批"
                findViewById<TextView>(R.id.tvCode).text = "审核编码：${result.data?.l_code}"
                findViewById<TextView>(R.id.tvProject).text = "所在工程：${result.data?.pname}"
                findViewById<TextView>(R.id.tvBanZu).text = "所在班组：${result.data?.bname}"
                findViewById<TextView>(R.id.tvCause).text = "申请事由：${result.data?.info}"
                findViewById<TextView>(R.id.tvStartTime).text =
                    "加班开始时间：${result.data?.start_time ?: ""}"
                findViewById<TextView>(R.id.tvEndTime).text =
                    "加班结束时间：${result.data?.end_time ?: ""}"
                // A null list shows no steps.
                mWorkOvertimeDetailsProcessAdapter.updateData((result.data?.list as MutableList<ReplaceCardDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                // If the image fails to load, the launcher background drawable is shown instead,
                // with no fade-in.
                Glide.with(mContext as Activity).load(result.data?.img)
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(findViewById<ImageView>(R.id.ivPhoto))
                // Status 1 shows the button as 撤销 and status 3 as 删除; any other value hides it.
                when (result.data?.staticX) {
                    1 -> {
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "撤销"
                    }

                    2 -> {
                        // Status 2 overwrites the approver text set above with a fixed approved
                        // message.
                        findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    }

                    3 -> {
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "删除"
                    }

                    else -> {

                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    }

                }

                // The listener is set on every success, even when the button is hidden. Each new
                // listener replaces the previous one.
                findViewById<TextView>(R.id.tvButton).setOnClickListener {
                    var intent = Intent()
                    intent.putExtra("id", getIntent().getStringExtra("id"))
                    // The caller's position is echoed back, defaulting to -100 when none was
                    // passed, so the caller can tell which row to update.
                    intent.putExtra("position", getIntent().getIntExtra("position", -100))
                    // Result code 5 is what the caller receives; the button's text (撤销 or 删除) is
                    // not sent back.
                    setResult(5, intent)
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
     * Lazily creates a single dialog and shows the given url in it on every call.
     */
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext as Context)
        }
        mImageViewDialog?.showView(url)
    }

    /**
     * Returns the layout resource for this screen.
     */
    override fun initView(): Int {
        return R.layout.activity_workovertime_details
    }
}
