/*
 * Shows one resignation application in detail and lets the user act on it. The id passed in the
 * launching intent drives a single fetch through the model; the success callback fills the header
 * fields, the review-step list and the photo, then picks the action button from the record's
 * status. Pressing that button returns the id and list position to the caller with result code 3
 * and closes the screen. The adapter is created empty in bindEvent and only filled when the fetch
 * succeeds.
 */
package com.selretro.shijun.activity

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
import com.selretro.shijun.adapter.LiZhiProcessAdapter
import com.selretro.shijun.bean.QuitApplyAnnalDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

class QuitApplyAnnalDetailsActivity : BaseAppActivity() {

    val mHomeModel: HomeModel = HomeModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /**
     * Accessed by the success callback through updateData, so bindEvent must have created it
     * first; reading an uninitialised lateinit property throws.
     */
    private lateinit var mLiZhiProcessAdapter: LiZhiProcessAdapter

    override fun bindEvent(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        mLiZhiProcessAdapter = LiZhiProcessAdapter(
            mContext,
            ArrayList<QuitApplyAnnalDetailsEntity.DataBean.ListBean>(),
            R.layout.adapter_review_process
        )
        findViewById<RecyclerView>(R.id.rvList).layoutManager =
            LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rvList).adapter = mLiZhiProcessAdapter
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
        // A zero change duration removes the change animation when items are rebound.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
    }

    override fun initView(): Int = R.layout.activity_qaad

    override fun initData() {
        // The same extra is read again in the button handler, so the result carries the id this
        // screen was opened with.
        val id = intent.getStringExtra("id");
        getLeaveLeView(id)
    }


    fun getLeaveLeView(id: String) {

        // Both callbacks dismiss this indicator, so it is closed on success and on error alike.
        showLoadingProgress("正在获取")
        mHomeModel.getLeaveLeView(
            id,
            object : BaseCallback<QuitApplyAnnalDetailsEntity> {
                override fun onSuccess(result: QuitApplyAnnalDetailsEntity) {
                    cancelLoadingProgress()
                    // If data or name is null, toString gives the literal text null; the
                    // concatenations below likewise print null for missing fields.
                    findViewById<TextView>(R.id.tvName).text = result.data?.name.toString()
                    // The waiting text appears only when shenhe is non-empty; status 2 below
                    // overwrites this label, so the order of these two steps matters.
                    findViewById<TextView>(R.id.tvStatus).text =
                        if (TextUtils.isEmpty(result.data?.shenhe)) "" else "等待" + result.data?.shenhe + "审批"
                    findViewById<TextView>(R.id.tvCode).text =
                        "审核编码：" + result.data?.l_code
                    findViewById<TextView>(R.id.tvProject).text =
                        "所在工程：" + result.data?.pname

                    findViewById<TextView>(R.id.tvBanZu).text =
                        "所在班组：" + result.data?.bname

                    findViewById<TextView>(R.id.tvApplyTime).text =
                        "申请日期：" + result.data?.add_time

                    findViewById<TextView>(R.id.tvPeople).text =
                        "申请人：" + result.data?.name

                    findViewById<TextView>(R.id.tvRZTime).text =
                        "入职时间：" + result.data?.rz_time
                    findViewById<TextView>(R.id.tvLZTime).text =
                        "离职时间：" + result.data?.lz_time
                    findViewById<TextView>(R.id.tvInfo).text =
                        "离职原因：" + result.data?.info

                    // A null data or list falls back to an empty list, which clears any rows
                    // already shown.
                    mLiZhiProcessAdapter.updateData((result.data?.list as MutableList<QuitApplyAnnalDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())

                    Glide.with(mContext)
                        .load("https://media.example" + result.data?.img)
                        .apply(
                            RequestOptions()
                                .error(R.drawable.ic_launcher_background)
                                .dontAnimate()
                        )
                        .into(findViewById<ImageView>(R.id.ivImg))

                    // 1 and 3 show the button with different labels, 2 hides it and marks the
                    // status as approved, and any other value, including null, hides it.
                    when (result.data?.staticX) {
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

                    // hand the record id and its list position back to the caller
                    findViewById<TextView>(R.id.tvButton).setOnClickListener {
                        val intent = Intent()
                        intent.putExtra("id", getIntent().getStringExtra("id"))
                        // If the caller passed no position, the result carries -100.
                        intent.putExtra("position", getIntent().getIntExtra("position", -100))
                        // The handler is attached for every status, but it can only be reached
                        // when the button is visible, that is for statuses 1 and 3.
                        setResult(3, intent)
                        ActivityStackManager.instances.finish()
                    }
                }

                // The message is shown as a toast and no fields are filled, so the screen keeps
                // its layout defaults.
                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }


}
