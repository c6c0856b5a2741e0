/*
 * Shows one person's salary detail list. The filter values arrive as Intent extras, initData
 * forwards them to WorkModel, and the success callback fills the two total labels and the
 * RecyclerView adapter. The adapter is a lateinit field created in bindEvent, so it must exist
 * before the callback calls updateData. Tapping a row opens TotalSalaryDetailsActivity for that
 * row's id.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.TotalSalaryPersonalAdapter
import com.selretro.shijun.bean.TotalSalaryPersonalEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_totalsalary_personal.*

class TotalSalaryPersonalActivity : BaseAppActivity() {

    val mWorkModel: WorkModel = WorkModel()

    private lateinit var mTotalSalaryPersonalAdapter: TotalSalaryPersonalAdapter

    override fun initView() = R.layout.activity_totalsalary_personal

    override fun initStatusBar() = statusBarColorForImageView()

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }
        // The adapter starts with an empty list; rows appear only when the request succeeds and
        // updateData replaces the list.
        mTotalSalaryPersonalAdapter = TotalSalaryPersonalAdapter(mContext, mutableListOf(), R.layout.adapter_sst_bonus).apply {
            setOnItemBtnClickListener(object : TotalSalaryPersonalAdapter.BtnClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Only the tapped item's id is passed on, under the key "id", and the details
                    // screen is left to load the rest.
                    startActivity(
                        Intent(mContext, TotalSalaryDetailsActivity::class.java)
                            .putExtra("id", mTotalSalaryPersonalAdapter.getItem(position).id)
                    )
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }
            })
        }
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // Setting the change animation to zero stops rows from cross-fading when their data
        // changes.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mRecyclerView.adapter = mTotalSalaryPersonalAdapter
    }

    override fun initData() {
        // These extras are sent to the request exactly as the launching screen supplied them.
        val pid = intent.getStringExtra("pid")
        val bid = intent.getStringExtra("bid")
        val start = intent.getStringExtra("start")
        val end = intent.getStringExtra("end")
        val type = intent.getStringExtra("type")
        val userId = intent.getStringExtra("userId")

        val userName = intent.getStringExtra("userName")
        // An empty or missing name gives the generic title; a name such as "X" gives "X明细".
        if (TextUtils.isEmpty(userName)) {
            tvTitle.text = "个人明细"
        } else {
            tvTitle.text = userName + "明细"
        }
        getCollectGzIndex(pid, bid, start, end, type, userId)
    }

    //获取个人明细
    fun getCollectGzIndex(
        pid: String,
        bid: String,
        start: String,
        end: String,
        type: String,
        userId: String
    ) {
        // Both callbacks below close this loading indicator, so it cannot stay open after the
        // request ends.
        showLoadingProgress("")
        mWorkModel.getCollectGzIndex(pid, bid, start, end, type, userId, object : BaseCallback<TotalSalaryPersonalEntity> {
            override fun onSuccess(result: TotalSalaryPersonalEntity) {
                cancelLoadingProgress()
                tvAllNum.text = "汇总：${result.data?.num}"
                tvAllPrice.text = "金额：${result.data?.price}"
                // A null list falls back to an empty one, so a response without rows clears the
                // adapter instead of leaving old rows.
                mTotalSalaryPersonalAdapter.updateData((result.data?.data as MutableList<TotalSalaryPersonalEntity.DataBeanX.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                // On failure only the message is shown; the totals and the list keep what they
                // held before.
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
