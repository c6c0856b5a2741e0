/*
 * Lists the per-person entries of one wage category handed in by the previous screen, and opens a
 * person's salary details on tap. bindEvent creates the adapter with an empty list and attaches it
 * to the RecyclerView. initData then reads the serialized GzBean from the "data" extra, loads its
 * entries, and shows its day count and amount. The adapter is lateinit and set in bindEvent, so
 * bindEvent has to run before initData.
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
import com.selretro.shijun.adapter.WageIssueDetailAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.WageIssueCountEntity
import com.selretro.shijun.manager.ActivityStackManager

class WageIssueDetailActivity : BaseAppActivity() {
    //工资发放页面
    // Adapter适配器
    private lateinit var mWageIssueDetailAdapter: WageIssueDetailAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        //Adapter适配器
        mWageIssueDetailAdapter = WageIssueDetailAdapter(
            mContext,
            mutableListOf(),
            R.layout.adapter_wage_issue_detail
        )

        mWageIssueDetailAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                //跳转详情页面
                startActivity(
                    Intent(mContext, PersonalSalaryDetailsActivity::class.java)
                        .putExtra("name", mWageIssueDetailAdapter.getItem(position).name)
                        .putExtra("id", mWageIssueDetailAdapter.getItem(position).id)
                        .putExtra("start", intent.getStringExtra("start"))
                        .putExtra("end", intent.getStringExtra("end"))
                        .putExtra("pid", intent.getStringExtra("pid"))
                        .putExtra("bid", intent.getStringExtra("bid"))
                )
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })

        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(mContext)
        // A zero change duration stops the item change crossfade when the list updates.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
        findViewById<RecyclerView>(R.id.rvList).adapter = mWageIssueDetailAdapter
    }

    override fun initData() {
        // The "data" extra is required: the non-null cast throws if it is absent or of another
        // type.
        val bean = intent.getSerializableExtra("data") as WageIssueCountEntity.DataBeanX.GzBean
        mWageIssueDetailAdapter.updateData(bean.data as MutableList<WageIssueCountEntity.DataBeanX.GzBean.DataBean>)
        findViewById<TextView>(R.id.tvAllNum).text = "汇总：${bean.num} 天"
        findViewById<TextView>(R.id.tvAllPrice).text = "金额：${bean.price}"
    }

    override fun initView(): Int {
        return R.layout.activity_wage_issue_detail
    }

}
