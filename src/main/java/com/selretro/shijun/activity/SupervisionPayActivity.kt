/*
 * Shows a pay summary for the pid, bid, start and end passed in the launching intent: initData
 * reads those extras and asks WorkModel for collected totals with type "2", and the callback
 * writes the total price into tvAllPrice and replaces the rows held by TotalSalaryAdapter.
 * bindEvent builds that adapter and attaches it to mRecyclerView, so a result must not arrive
 * before bindEvent has run. Tapping a row's name opens SSTUserInfoActivity for that user. Tapping
 * the row itself opens TotalSalaryPersonalActivity with the same four extras plus type "2" and the
 * user's id and name.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.TotalSalaryAdapter
import com.selretro.shijun.bean.TotalSalaryEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_supervision_pay.*

class SupervisionPayActivity : BaseAppActivity() {

    val mWorkModel = WorkModel()
    // Assigned in bindEvent with an empty list; onSuccess and both click handlers read it, so none
    // of them may run before that assignment.
    private lateinit var mCommpanyPayAdapter: TotalSalaryAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_supervision_pay
    }

    override fun initData() {
        val pid = intent.getStringExtra("pid")
        val bid = intent.getStringExtra("bid")
        val start = intent.getStringExtra("start")
        val end = intent.getStringExtra("end")
        getCollectGz(pid, bid, start, end, "2")
    }

    fun getCollectGz(pid: String, bid: String, start: String, end: String, type: String) {
        // Shown here and closed in both onSuccess and onError, so each request ends with the
        // dialog dismissed whichever way it finishes.
        showLoadingProgress("")
        mWorkModel.getCollectGz(
            pid, bid, start, end, type,
            object : BaseCallback<TotalSalaryEntity> {
                override fun onSuccess(result: TotalSalaryEntity) {
                    // The loading dialog closes first.
                    cancelLoadingProgress()
                    // When result.data is null the safe call yields null, and string concatenation
                    // then shows the prefix followed by "null".
                    tvAllPrice.text = "金额：" + result.data?.price
                    // If result.data or its list is null, an empty list is shown.
                    mCommpanyPayAdapter.updateData((result.data?.data as MutableList<TotalSalaryEntity.DataBeanX.DataBean>?) ?: mutableListOf())
                }

                override fun onError(message: String) {
                    // On failure the adapter is left untouched, so the list keeps whatever it
                    // showed before and only the message is toasted.
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }
        mCommpanyPayAdapter = TotalSalaryAdapter(mContext, mutableListOf(), R.layout.adapter_sst_bonus)
        //监听
        mCommpanyPayAdapter.setOnItemBtnClickListener(object : TotalSalaryAdapter.BtnClickListener {
            override fun onItemNameClick(view: View, position: Int) {
                // The id comes from the tapped row's item and is sent as the string extra
                // "userId".
                startActivity(
                    Intent(mContext, SSTUserInfoActivity::class.java).putExtra(
                        "userId", mCommpanyPayAdapter.getItem(position).id.toString()
                    )
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }

            override fun onItemClick(view: View, position: Int) {
                // Forwards this screen's own pid, bid, start and end extras unchanged, so the
                // personal screen gets the same query values used for this summary; type "2"
                // matches the value sent from initData.
                startActivity(
                    Intent(mContext, TotalSalaryPersonalActivity::class.java).putExtra(
                        "pid", intent.getStringExtra("pid")
                    )
                        .putExtra(
                            "bid", intent.getStringExtra("bid")
                        )
                        .putExtra(
                            "start", intent.getStringExtra("start")
                        )
                        .putExtra(
                            "end", intent.getStringExtra("end")
                        )
                        .putExtra("type", "2")
                        .putExtra(
                            "userId", mCommpanyPayAdapter.getItem(position).id.toString()
                        )
                        .putExtra("userName", mCommpanyPayAdapter.getItem(position).name.toString())
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })
        //列表
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration makes item updates redraw at once instead of cross-fading.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mRecyclerView.adapter = mCommpanyPayAdapter
    }
}
