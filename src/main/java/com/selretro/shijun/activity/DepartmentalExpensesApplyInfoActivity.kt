/*
 * Shows one departmental expense application, fetched using the "id" extra, and lets the user
 * leave or hand a result back to the caller. bindEvent wires the back button and an empty process
 * list. initData then calls getBmsqView, whose callback fills the text fields, the list, two
 * images and a layout that depends on the status. The adapter must be assigned in bindEvent before
 * that callback runs, because onSuccess calls updateData on it.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.DepartmentalExpensesProcessAdapter
import com.selretro.shijun.bean.BmsqViewEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_departmental_expenses_apply_info.*

//部门费用审核
class DepartmentalExpensesApplyInfoActivity: BaseAppActivity() {

    val mWorkModel=WorkModel()
    // This is lateinit and is first used in onSuccess, so bindEvent has to run before the request
    // returns.
    private lateinit var mDepartmentalExpensesProcessAdapter: DepartmentalExpensesProcessAdapter
    override fun initStatusBar() {
        statusBarColorForImageView()
    }
    override fun initView(): Int = R.layout.activity_departmental_expenses_apply_info

    override fun bindEvent(savedInstanceState: Bundle?) {


        ivReturn.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        // The adapter starts with an empty list, and rows arrive only through updateData after a
        // successful request.
        mDepartmentalExpensesProcessAdapter =
            DepartmentalExpensesProcessAdapter(mContext as Context, mutableListOf(), R.layout.adapter_review_process)
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mDepartmentalExpensesProcessAdapter
        // With nested scrolling off, the list scrolls together with its enclosing layout instead
        // of on its own.
        rvList.isNestedScrollingEnabled = false
        // A change duration of zero avoids an animation when updateData rebinds the rows.
        rvList.itemAnimator?.changeDuration=0

    }

    override fun initData() {
        val intExtra = intent.getStringExtra("id");
        getBmsqView(intExtra)
    }

    fun getBmsqView(id: String) {
        showLoadingProgress("")
        mWorkModel.getBmsqView(id, object : BaseCallback<BmsqViewEntity> {
            override fun onSuccess(result: BmsqViewEntity) {
                cancelLoadingProgress()
                // Each missing field falls back to empty text, so a partial response still
                // renders.
                tvCode.text = result.data?.l_code?:""
                tvName.text = result.data?.sq_name?:""
                tvBankCard.text = result.data?.yh_code?:""
                tvBankTitle.text = result.data?.yh_name?:""
                tvAmount.text = result.data?.amount?:""
                tvCause.text = result.data?.info?:""
                // A null list replaces the rows with an empty list rather than leaving any old
                // ones in place.
                mDepartmentalExpensesProcessAdapter.updateData((result.data?.list as MutableList<BmsqViewEntity.ListBean>?) ?: mutableListOf())

                // The relative image path is appended to a fixed host, and the launcher background
                // drawable is shown if loading fails.
                Glide.with(mContext as Activity).load("https://sc6.backend.example${result.data?.img}")
                    .apply(
                        RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()
                    ).into(ivPhoto)
                Glide.with(mContext as Activity).load("https://sc6.backend.example${result.data?.fk_img}")
                    .apply(
                        RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()
                    ).into(ivImg)
                // Statuses 1 and 3 hide the receipt row and show the action button with different
                // labels. Status 2 and any other value, including null, show the receipt row and
                // hide the button.
                when (result.data?.staticX) {

                    1 -> {
                        tvStatus.text = "审核中";
                        rlSingleReceipt.visibility=View.GONE
                        tvButton.visibility=View.VISIBLE
                        tvButton.text="撤销"
                    }
                    2 -> {
                        tvStatus.text = "审核通过";
                        rlSingleReceipt.visibility=View.VISIBLE
                        tvButton.visibility=View.GONE

                    }
                    3 -> {
                        tvStatus.text = "审核驳回";
                        rlSingleReceipt.visibility=View.GONE
                        tvButton.visibility=View.VISIBLE
                        tvButton.text="删除"
                    }
                    else->{
                        tvStatus.text = "";
                        rlSingleReceipt.visibility=View.VISIBLE
                        tvButton.visibility=View.GONE
                    }

                }
                // The button passes the original id and position back with result code 1. Position
                // is -100 when the caller gave none.
                tvButton.setOnClickListener {
                    val intent=Intent()
                    intent.putExtra("id",getIntent().getStringExtra("id"))
                    intent.putExtra("position",getIntent().getIntExtra("position",-100))
                    setResult(1,intent)
                    ActivityStackManager.getInstances().finish()
                }

            }

            // On failure the fields keep their layout defaults and only the message is shown.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

}
