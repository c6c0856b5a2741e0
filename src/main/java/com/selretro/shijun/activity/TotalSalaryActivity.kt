/*
 * Shows a salary summary screen: it reads pid, bid, start and end from the launching Intent, asks
 * WorkModel for the collected salary with an empty type, then shows the total amount and fills a
 * list. The adapter is lateinit and only created in bindEvent, so the request callback in
 * getCollectGz can use it only if bindEvent has run first. Tapping a row's name opens a user
 * profile, and tapping the row opens a personal salary screen.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.TotalSalaryAdapter
import com.selretro.shijun.bean.TotalSalaryEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

class TotalSalaryActivity : BaseAppActivity() {

    /**
     * Created in bindEvent and used later by the click listeners and by the success callback that
     * replaces its rows.
     */
    private lateinit var mTotalSalaryAdapter: TotalSalaryAdapter
    val mWorkModel: WorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ActivityStackManager.getInstances().finish(this@TotalSalaryActivity)
                }
            })
        }
        //薪酬列表
        mTotalSalaryAdapter = TotalSalaryAdapter(mContext, ArrayList(), R.layout.adapter_bonus_amount)
        // Two click paths per row: the name opens the user profile with only the row's id, and the
        // whole row opens the personal breakdown.
        mTotalSalaryAdapter.setOnItemBtnClickListener(object : TotalSalaryAdapter.BtnClickListener {
            override fun onItemNameClick(view: View, position: Int) {
                startActivity(Intent(mContext, SSTUserInfoActivity::class.java).putExtra("userId", mTotalSalaryAdapter.getItem(position).id.toString()))
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

            override fun onItemClick(view: View, position: Int) {
                // Forwards this activity's own four extras unchanged and the empty type used by
                // initData, so the personal screen covers the same range and filter.
                startActivity(
                    Intent(mContext, TotalSalaryPersonalActivity::class.java)
                        .putExtra("pid", intent.getStringExtra("pid"))
                        .putExtra("bid", intent.getStringExtra("bid"))
                        .putExtra("start", intent.getStringExtra("start"))
                        .putExtra("end", intent.getStringExtra("end"))
                        .putExtra("type", "")
                        .putExtra("userId", mTotalSalaryAdapter.getItem(position).id.toString())
                        .putExtra("userName", mTotalSalaryAdapter.getItem(position).name.toString())
                )
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })
        findViewById<RecyclerView>(R.id.mRecyclerView).run {
            layoutManager = LinearLayoutManager(mContext)
            (findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator)?.changeDuration = 0
            adapter = mTotalSalaryAdapter
        }
    }

    override fun initData() {
        // All four extras must be present, because getCollectGz takes non-null String parameters
        // and Kotlin throws when a null is passed in.
        var pid = intent.getStringExtra("pid")
        var bid = intent.getStringExtra("bid")
        var start = intent.getStringExtra("start")
        var end = intent.getStringExtra("end")
        getCollectGz(pid, bid, start, end, "")
    }

    override fun initView(): Int {
        return R.layout.activity_totalsalary
    }

    fun getCollectGz(
        pid: String,
        bid: String,
        start: String,
        end: String,
        type: String
    ) {
        // The loading indicator is cancelled in both onSuccess and onError, so every request ends
        // with it hidden.
        showLoadingProgress("")
        mWorkModel.getCollectGz(pid, bid, start, end, type, object : BaseCallback<TotalSalaryEntity> {
            override fun onSuccess(result: TotalSalaryEntity) {
                cancelLoadingProgress()
                findViewById<TextView>(R.id.tvAllPrice).setText("金额：${result.data?.price}")
                // A missing data list becomes an empty list, so the rows are cleared rather than
                // left showing the previous result.
                mTotalSalaryAdapter.updateData((result.data?.data as MutableList<TotalSalaryEntity.DataBeanX.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
