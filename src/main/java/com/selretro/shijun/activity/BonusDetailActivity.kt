/*
 * Shows a list of per-person bonus rows that the caller passes in as one serialized object, with
 * totals of days and amount above it. bindEvent builds the adapter and the RecyclerView, and
 * initData then fills the adapter, so the adapter must exist before initData runs. Tapping a row
 * opens the personal detail screen with that row's name and id. The start, end, pid and bid extras
 * of this screen's own Intent are forwarded unchanged.
 */
package com.selretro.shijun.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.WageIssueDetailAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.WageIssueCountEntity
import com.selretro.shijun.manager.ActivityStackManager

class BonusDetailActivity : BaseAppActivity() {
    /**
     * Assigned in bindEvent and read in initData; any access before bindEvent assigns it throws.
     */
    private lateinit var mBonusDetailAdapter: WageIssueDetailAdapter
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        // Starts empty; rows arrive only through updateData in initData.
        mBonusDetailAdapter = WageIssueDetailAdapter(
            mContext as Context, ArrayList(),
            R.layout.adapter_wage_issue_detail
        )
        mBonusDetailAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Row data is read from the adapter at the clicked position, so it reflects
                // whatever list updateData last set.
                startActivity(
                    Intent(mContext as Context, PersonalBonusDetailsActivity::class.java)
                        .putExtra("name", mBonusDetailAdapter.getItem(position).name)
                        .putExtra("id", mBonusDetailAdapter.getItem(position).id)
                        .putExtra("start", intent.getStringExtra("start"))
                        .putExtra("end", intent.getStringExtra("end"))
                        .putExtra("pid", intent.getStringExtra("pid"))
                        .putExtra("bid", intent.getStringExtra("bid"))
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(mContext as Context)
        // A zero change duration makes item updates redraw without the default change animation.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
        findViewById<RecyclerView>(R.id.rvList).adapter = mBonusDetailAdapter
    }

    override fun initData() {
        // The "data" extra must be a serialized GzBean; a missing or differently typed extra makes
        // this cast throw.
        val gzBean = intent.getSerializableExtra("data") as WageIssueCountEntity.DataBeanX.GzBean
        mBonusDetailAdapter.updateData(gzBean.data as MutableList<WageIssueCountEntity.DataBeanX.GzBean.DataBean>)
        // For example, num 12 and price 3600 show as the summary label followed by "12 天" and the
        // amount label followed by "3600".
        findViewById<TextView>(R.id.tvAllNum).text = "汇总：" + gzBean.num + " 天"
        findViewById<TextView>(R.id.tvAllPrice).text = "金额：" + gzBean.price
    }

    override fun initView(): Int {
        return R.layout.activity_bonus_detail
    }
}
