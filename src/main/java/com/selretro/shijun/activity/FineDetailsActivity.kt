/*
 * Shows one fine summary passed in by the caller and lists its per-person entries, each of which
 * opens a personal detail screen. The serialized "data" extra supplies both the list and the
 * totals. bindEvent must create the adapter before initData fills it, because mFineDetailAdapter
 * is lateinit and reading it earlier throws. Tapping a row forwards that row's name and id,
 * together with the start, end, bid and pid extras this screen itself received.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.FineDetailAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.WageIssueCountEntity
import com.selretro.shijun.manager.ActivityStackManager

import kotlinx.android.synthetic.main.activity_fine_detail.*

class FineDetailsActivity : BaseAppActivity() {
    // Created empty in bindEvent and filled from the intent in initData.
    private lateinit var mFineDetailAdapter: FineDetailAdapter
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_fine_detail
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        mFineDetailAdapter = FineDetailAdapter(mContext, ArrayList(), R.layout.adapter_wage_issue_detail)
        mFineDetailAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // 每个人的详情
                startActivity(Intent(mContext, PersonalFineDetailsActivity::class.java)
                        .putExtra("name", mFineDetailAdapter.getItem(position).name)
                        .putExtra("id", mFineDetailAdapter.getItem(position).id)
                        .putExtra("start", intent.getStringExtra("start"))
                        .putExtra("end", intent.getStringExtra("end"))
                        .putExtra("bid", intent.getStringExtra("bid"))
                        .putExtra("pid", intent.getStringExtra("pid"))
                )
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })
        rvList.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration makes item change updates appear at once, without the change
        // animation.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
        rvList.adapter = mFineDetailAdapter

        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
    }

    override fun initData() {
        val data = intent.getSerializableExtra("data") as WageIssueCountEntity.DataBeanX.GzBean
        // Replaces the adapter's empty starting list with the entries held inside the summary
        // bean.
        mFineDetailAdapter.updateData(data?.data as MutableList<WageIssueCountEntity.DataBeanX.GzBean.DataBean>)
        tvAllNum.text = "汇总：${data.num} 天"
        tvAllPrice.text = "罚款金额：${data.price}"
    }

}
