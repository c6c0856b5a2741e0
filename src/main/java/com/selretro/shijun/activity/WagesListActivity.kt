/*
 * Lists wage records for a project and date range. The start, end, pid and type extras are passed
 * unchanged to WorkModel.getlaoWu, and the returned rows fill the list. The type extra is read
 * twice: in initData to choose the title, and again on each row tap to choose which detail screen
 * opens. The tapped row's id goes to that screen as the "id" extra.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.WagesListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.LaoWuListBean
import com.selretro.shijun.client.BaseResponse
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_wages_list.*

/*
* 劳务薪酬列表
* */
class WagesListActivity : BaseAppActivity() {
    // Assigned in bindEvent; the click listener and the load callback both use it.
    private lateinit var mWagesListAdapter: WagesListAdapter
    val mWorkModel = WorkModel()
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        ivReturn.setOnClickListener {
            ActivityStackManager.instances.finish(this)
        }
        mWagesListAdapter = WagesListAdapter(mContext, arrayListOf(), R.layout.adapter_wage_list)
        mWagesListAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The type is read from the intent at tap time. A value of "1" opens the
                // expenditure details screen; any other value, including null, opens
                // WagesWfDetailsActivity.
                if ("1" == intent.getStringExtra("type")) {
                    startActivity(
                        Intent(
                            mContext, WagesZcDetailsActivity::class.java
                        ).putExtra("id", mWagesListAdapter.getItem(position).id.toString())
                    )
                    // Called right after startActivity so that the slide-in animation applies to
                    // this transition.
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                } else {
                    startActivity(
                        Intent(
                            mContext, WagesWfDetailsActivity::class.java
                        ).putExtra("id", mWagesListAdapter.getItem(position).id.toString())
                    )
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }
            }

        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mWagesListAdapter
        mRecyclerView.isNestedScrollingEnabled = false;
        mRecyclerView.itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        var start = intent.getStringExtra("start")
        var end = intent.getStringExtra("end")
        var pid = intent.getStringExtra("pid")
        var type = intent.getStringExtra("type")
        // Only "1" sets the expenditure title. Every other value, for example "2" or null, sets
        // the unpaid title.
        if (type == "1") {
            tvTitle.text = "劳务薪酬支出"
        } else {
            tvTitle.text = "劳务薪酬未付"
        }
        getlaoWu(start, end, pid, type)
    }

    fun getlaoWu(start: String, end: String, pid: String, type: String) {
        // The dialog has an empty message and is closed in both callbacks.
        showLoadingProgress("")
        mWorkModel.getlaoWu(start, end, pid, type, object : BaseCallback<BaseResponse<List<LaoWuListBean>>> {
            override fun onSuccess(t: BaseResponse<List<LaoWuListBean>>) {
                cancelLoadingProgress()
                // A null or empty list clears the rows.
                mWagesListAdapter.updateData((t.data as MutableList<LaoWuListBean>?) ?: mutableListOf())
            }

            override fun onError(msg: String) {
                cancelLoadingProgress()
                // The rows already in the list stay as they are; only a toast reports the failure.
                EasyToast.DEFAULT.show(msg)
            }

        })
    }

    // The layout resource for this screen, which holds ivReturn, tvTitle and mRecyclerView.
    override fun initView(): Int {
        return R.layout.activity_wages_list
    }
}
