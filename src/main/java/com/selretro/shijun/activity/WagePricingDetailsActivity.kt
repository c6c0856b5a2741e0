/*
 * Shows one wage-pricing request, looked up by the "id" extra. bindEvent wires the back button and
 * sets up an empty step list. initData passes the id to getWageDetails, which shows a loading
 * dialog and asks HomeModel for the record. On success it fills the status, the text fields, the
 * step list and the photo; on error it shows the message as a toast. Either way the loading dialog
 * is closed first.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.WagePricingDetailsProcessAdapter
import com.selretro.shijun.bean.WagePricingDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_wage_pricing_details.*

class WagePricingDetailsActivity : BaseAppActivity() {
    // Assigned in bindEvent; it must be set before onSuccess runs, or reading it throws
    // UninitializedPropertyAccessException.
    private lateinit var mWagePricingDetailsProcessAdapter: WagePricingDetailsProcessAdapter
    val mHomeModel = HomeModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        //初始化 适配器
        mWagePricingDetailsProcessAdapter = WagePricingDetailsProcessAdapter(
            mContext,
            arrayListOf(),
            R.layout.adapter_review_process
        )
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mWagePricingDetailsProcessAdapter
        // Keeps the list from handling nested scrolling by itself.
        rvList.isNestedScrollingEnabled = false;
        // A zero change duration drops the cross-fade when rows are updated.
        rvList.itemAnimator?.changeDuration = 0

    }

    override fun initData() {
        var stringExtra = intent.getStringExtra("id")
        getWageDetails(stringExtra)

    }

    fun getWageDetails(id: String) {
        // Both callbacks cancel this dialog, so it never stays open after a reply.
        showLoadingProgress("正在获取")
        mHomeModel.getWageDetails(id, object : BaseCallback<WagePricingDetailsEntity> {
            override fun onSuccess(t: WagePricingDetailsEntity) {
                cancelLoadingProgress()
                // Status 2 means approved and 3 means rejected. Status 1, a null data object and
                // any other value all fall to the waiting text, which is built from shenhe. For
                // example, status 1 with an empty shenhe leaves the status blank.
                when (t?.data?.staticX) {
                    1 -> {
                        tvStatus.text = if (TextUtils.isEmpty(t?.data?.shenhe)) "" else "等待" + t?.data?.shenhe + "审批"
                    }
                    2 -> {
                        tvStatus.text = "审核通过"
                    }
                    3 -> {
                        tvStatus.text = "审核已拒绝"
                    }
                    else -> {
                        tvStatus.text =
                            if (TextUtils.isEmpty(t?.data?.shenhe)) "" else "等待" + t?.data?.shenhe + "审批"
                    }
                }

                tvName.text = t?.data?.name.toString()
                tvCode.text = "审核编码：" + t?.data?.l_code
                tvProject.text = "所在工程：" + t?.data?.pname
                tvBanZu.text = "所在班组：" + t?.data?.bname
                tvTime.text = "申请日期：" + t?.data?.add_time
                tvCause.text = "申请事由：" + t?.data?.info
                tvDay.text = "日劳务薪酬：" + t?.data?.wage + '元'
                tvJB.text = "加班劳务薪酬（小时）：" + t?.data?.jb_price+ '元'
                tvMouth.text = "约定月支付劳务薪酬：" + t?.data?.sq_mouth_wage + '元'
                // A null list shows no steps.
                mWagePricingDetailsProcessAdapter.updateData((t?.data?.list as MutableList<WagePricingDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                // Glide.with(Activity) ties the image load to this activity's lifecycle. The img
                // path is added to a fixed base address. A failed load shows the launcher
                // background, and dontAnimate skips the fade-in.
                Glide.with(mContext as Activity).load("https://assets.example" + t?.data?.img).apply(
                    RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()
                ).into(ivPhoto)
            }

            override fun onError(msg: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(msg)
            }

        })
    }

    override fun initView(): Int {
        return R.layout.activity_wage_pricing_details
    }
}
