/*
 * Shows a per-person salary total list for the filter passed in the launching Intent (pid, bid,
 * start, end, type). bindEvent builds an empty adapter and wires its two click callbacks. initData
 * reads the five extras and calls getCollectGzKq, which fetches through WorkModel and, on success,
 * fills the two summary labels and swaps the adapter's rows. Tapping a name opens
 * SSTUserInfoActivity with that row's id, and tapping the row opens SalaryAmountDetailsActivity
 * with the same five filter extras plus the row's id and name.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.SalaryAmountListAdapter
import com.selretro.shijun.bean.SalaryAmountListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_salary_amount_list.*

class SalaryAmountListActivity : BaseAppActivity() {

    override fun initView(): Int {
        return R.layout.activity_salary_amount_list
    }

    val mWorkModel = WorkModel()
    // This is lateinit, and the click handlers and the network callback all go through it, so
    // reading it before bindEvent assigns it throws UninitializedPropertyAccessException.
    private lateinit var mSalaryAmountListAdapter: SalaryAmountListAdapter

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        // The adapter starts with an empty list, and rows arrive only when getCollectGzKq
        // succeeds.
        mSalaryAmountListAdapter =
            SalaryAmountListAdapter(
                getMContext(),
                ArrayList(),
                R.layout.adapter_sst_bonus
            )
        mSalaryAmountListAdapter.setOnItemBtnClickListener(object :
            SalaryAmountListAdapter.BtnClickListener {

            override fun onItemNameClick(view: View, position: Int) {
                // The row id is converted with toString, so the receiving screen gets "userId" as
                // a string extra.
                this@SalaryAmountListActivity.startActivity(
                    Intent(
                        getMContext(),
                        SSTUserInfoActivity::class.java
                    )
                        .putExtra("userId", mSalaryAmountListAdapter.getItem(position).id.toString())

                )
                // This slide animation applies to the activity just started, so it has to come
                // after startActivity.
                getMContext().overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }

            override fun onItemClick(view: View, position: Int) {
                // This screen's own filter extras are forwarded unchanged, so the details screen
                // uses the same pid, bid, start, end and type, narrowed to one person by userId
                // and userName.
                this@SalaryAmountListActivity.startActivity(
                    Intent(
                        getMContext(),
                        SalaryAmountDetailsActivity::class.java
                    )
                        .putExtra("pid", intent.getStringExtra("pid"))
                        .putExtra("bid", intent.getStringExtra("bid"))

                        .putExtra("start", intent.getStringExtra("start"))
                        .putExtra("end", intent.getStringExtra("end"))
                        .putExtra("type", intent.getStringExtra("type"))

                        .putExtra("userId", mSalaryAmountListAdapter.getItem(position).id.toString())
                        .putExtra(
                            "userName",
                            mSalaryAmountListAdapter.getItem(position).name.toString()
                        )
                )
                getMContext().overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })



        mRecyclerView.layoutManager =
            LinearLayoutManager(getMContext())//创建默认的垂直布局管理器

        val itemAnimator = mRecyclerView.itemAnimator
        // A zero change duration stops the default cross-fade when rows are rebound after
        // updateData.
        itemAnimator?.changeDuration = 0
        mRecyclerView.adapter = mSalaryAmountListAdapter

    }

    override fun initData() {
        val pid = intent.getStringExtra("pid")
        val bid = intent.getStringExtra("bid")
        val start = intent.getStringExtra("start")
        val end = intent.getStringExtra("end")
        val type = intent.getStringExtra("type")
        // The five extras are passed on exactly as read, and onItemClick forwards the same keys
        // again.
        getCollectGzKq(pid, bid, start,end,type)

    }


    fun getCollectGzKq(
        pid: String,
        bid: String,
        start: String,
        end: String,
        type: String
    ) {
        // The loader is dismissed in both onSuccess and onError, so each request ends with it
        // closed.
        showLoadingProgress("")
        mWorkModel.getCollectGzKq(pid,bid,start,end,type, object : BaseCallback<SalaryAmountListEntity> {
            override fun onSuccess(result: SalaryAmountListEntity) {
                cancelLoadingProgress()
                this@SalaryAmountListActivity.tvAllNum.text = "汇总："+result.data?.num
                this@SalaryAmountListActivity.tvAllPrice.text = "金额："+result.data?.price
                // A null list in the response is replaced by an empty one, so a missing payload
                // clears the rows instead of keeping the previous ones.
                mSalaryAmountListAdapter.updateData((result.data?.data as MutableList<SalaryAmountListEntity.DataBeanX.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                // On failure the rows and totals stay as they were, and only the message is shown.
                EasyToast.DEFAULT.show(message)
            }
        })
    }


    override fun initStatusBar() {
        statusBarColorForImageView()
    }
}
