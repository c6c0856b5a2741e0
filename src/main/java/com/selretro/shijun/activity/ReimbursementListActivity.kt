/*
 * Shows a list of reimbursement expense records for the date range, pid and type passed in the
 * launching Intent, and opens a detail screen for a tapped record. bindEvent wires the back
 * button, an adapter that starts empty and the RecyclerView; initData reads the extras, sets the
 * title and calls getBaoXiao, whose callback fills the adapter. The "type" extra picks both the
 * title and which detail activity a click opens.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ReimbursementListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.LaoWuListBean
import com.selretro.shijun.client.BaseResponse
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_wages_list.*

class ReimbursementListActivity : BaseAppActivity() {
    // Assigned in bindEvent; the click handler and the onSuccess callback both read it, so it must
    // exist before a result arrives.
    private lateinit var mReimbursementListAdapter: ReimbursementListAdapter
    val mWorkModel: WorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.getInstances().finish(this@ReimbursementListActivity)
        }

        mReimbursementListAdapter =
            ReimbursementListAdapter(mContext, arrayListOf(), R.layout.adapter_wage_list)
        mReimbursementListAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The "type" extra is read again on each click: "1" opens the Zc details screen,
                // while any other value, including a missing extra, opens the Wf details screen.
                if (intent.getStringExtra("type")=="1"){
                    startActivity(
                        Intent(mContext, ReimbursementZcDetailsActivity::class.java).putExtra(
                            "id",
                            mReimbursementListAdapter.getItem(position).id.toString()
                        )
                    )

                    // Applied right after startActivity so the new screen slides in from the
                    // right.
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }else{
                    startActivity(
                        Intent(mContext, ReimbursementWfDetailsActivity::class.java).putExtra(
                            "id",
                            mReimbursementListAdapter.getItem(position).id.toString()
                        )
                    )
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }
            }

        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mReimbursementListAdapter
        mRecyclerView.isNestedScrollingEnabled = false
        // A zero change duration turns off the cross-fade when an item is updated.
        mRecyclerView.itemAnimator?.changeDuration = 0
    }

    override fun initView(): Int {
        return R.layout.activity_wages_list
    }

    override fun initData() {
        var startTime = intent.getStringExtra("start")
        var endTime = intent.getStringExtra("end")
        var pid = intent.getStringExtra("pid")
        var type = intent.getStringExtra("type")

        // Matches the click branch: "1" titles the screen as paid-out expenses, anything else as
        // unpaid.
        if (type=="1"){
            tvTitle.text="报销费用支出"
        }else{
            tvTitle.text="报销费用未付"
        }

        getBaoXiao(startTime, endTime, pid, type)

    }

    /**
     * 获取报销费用列表
     */
    fun getBaoXiao(start: String, end: String, pid: String, type: String) {
        // The loading indicator is cancelled in both onSuccess and onError.
        showLoadingProgress("")
        mWorkModel.getBaoXiao(start, end, pid, type,
            object : BaseCallback<BaseResponse<List<LaoWuListBean>>> {
                override fun onSuccess(result: BaseResponse<List<LaoWuListBean>>) {
                    cancelLoadingProgress()
                    // Null data is replaced with an empty list before being handed to the adapter.
                    mReimbursementListAdapter.updateData((result.data as MutableList<LaoWuListBean>?) ?: mutableListOf())
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    // On failure the message is shown as a toast and the adapter is not touched.
                    EasyToast.getDEFAULT().show(message)
                }

            })
    }


}
