/*
 * Shows one record fetched by the string extra "id" and returns that id to the caller when its
 * action button is tapped. bindEvent wires the back button and an empty list adapter. initData
 * reads the id and calls getAuditsQjview, which shows a loading dialog and asks HomeModel for the
 * record. On success it fills the text views, replaces the adapter data, loads the photo and
 * configures the button from statusX. The success callback uses mLeaveProcessAdapter, so bindEvent
 * must run before a result arrives or the lateinit read throws.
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
import com.selretro.shijun.adapter.LeaveProcessAdapter
import com.selretro.shijun.bean.LeaveApplyAnnalDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

class LeaveApplyAnnalDetailsActivity: BaseAppActivity() {

    val mHomeModel = HomeModel()
    /**
     * Assigned in bindEvent; its only other use is updateData in the success callback.
     */
    lateinit var mLeaveProcessAdapter: LeaveProcessAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView() = R.layout.activity_laad

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        // Starts empty; the adapter shows no steps until updateData swaps in the fetched list.
        val mDataList = arrayListOf<LeaveApplyAnnalDetailsEntity.DataBean.ListBean>()

        mLeaveProcessAdapter = LeaveProcessAdapter(mContext, mDataList, R.layout.adapter_review_process)

        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rvList).adapter = mLeaveProcessAdapter
        // Disabling nested scrolling makes the list scroll with its parent; a zero change duration
        // drops the cross-fade when rows are updated.
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        // The !! throws NullPointerException when the caller passed no "id" extra.
        val id = intent.getStringExtra("id")
        getAuditsQjview(id!!)
    }

    fun getAuditsQjview(id: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getAuditsQjview(id, object : BaseCallback<LeaveApplyAnnalDetailsEntity> {
            override fun onSuccess(result: LeaveApplyAnnalDetailsEntity) {
                cancelLoadingProgress()
                // String.format and the string templates below render a null field as the text
                // "null" rather than blank.
                findViewById<TextView>(R.id.tvName).text = String.format("%s", result.data?.name)

                // A null or empty shenhe blanks the status; statusX 2 later overwrites this line
                // with its own text.
                findViewById<TextView>(R.id.tvStatus).text =
                    if (TextUtils.isEmpty(result.data?.shenhe)) "" else "等待${result.data?.shenhe}审批"

                findViewById<TextView>(R.id.tvCode).text = "审批编号：${result.data?.l_code}"

                findViewById<TextView>(R.id.tvProject).text = "所在工程：${result.data?.pname}"

                findViewById<TextView>(R.id.tvBanZu).text = "所在班组：${result.data?.bname}"

                // A null or unlisted qingjia_type, such as 5, falls to else and shows the label
                // with no value.
                val qingjiaType = when (result.data?.qingjia_type) {
                    1 -> "请假类型：事假"
                    2 -> "请假类型：病假"
                    3 -> "请假类型：休班"
                    4 -> "请假类型：回家"
                    else -> "请假类型："
                }
                findViewById<TextView>(R.id.tvQJType).text = qingjiaType

                findViewById<TextView>(R.id.tvStarTime).text = "请假开始时间：${result.data?.start_time}"

                findViewById<TextView>(R.id.tvEndTime).text = "请假结束时间：${result.data?.end_time}"

                findViewById<TextView>(R.id.tvDuration).text = "请假时长：${result.data?.shichang}"

                findViewById<TextView>(R.id.tvCause).text = "请假事由：${result.data?.note}"

                // A null list field shows no steps.
                mLeaveProcessAdapter.updateData((result.data?.list as MutableList<LeaveApplyAnnalDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())

                // If img is null, the concatenation ends in "null"; a failed load shows the error
                // drawable, and dontAnimate skips the fade-in.
                Glide.with(mContext as Activity).load("https://media.example" + result.data?.img)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(findViewById<ImageView>(R.id.ivPhoto))

                // Values 1 and 3 show the button with different captions, 2 hides it and replaces
                // the status text, and any other value or null hides it.
                when (result.data?.statusX) {
                    1 -> {
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "撤销"
                    }
                    2 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    }
                    3 -> {
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "删除"
                    }
                    else -> findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                }

                // The tap does the same thing for either caption: it returns result code 2 with
                // the id and the caller's "position" extra, or -100 if none was passed, then
                // finishes.
                findViewById<TextView>(R.id.tvButton).setOnClickListener {
                    val resultIntent = Intent()
                    resultIntent.putExtra("id", intent.getStringExtra("id"))
                    resultIntent.putExtra("position", intent.getIntExtra("position", -100))
                    setResult(2, resultIntent)
                    ActivityStackManager.getInstances().finish()
                }
            }

            // On failure only the dialog closes and a toast shows, so every field keeps its layout
            // default.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }

}
