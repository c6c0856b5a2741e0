/*
 * Shows a list screen with a back button that closes the activity through ActivityStackManager,
 * and a RecyclerView driven by an InvoiceStatisticListAdapter that bindEvent creates. The adapter
 * starts from an empty list, and nothing in this class adds rows to it. Tapping any row opens
 * ReserveFundDetailsActivity with a right-in, left-out slide and passes no extras, so the details
 * screen is not told which row was chosen.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.InvoiceStatisticListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.InvoiceStatsticsEntity
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_reserve_fund_statistics_list.*

class ReserveFundStatisticsListActivity: BaseAppActivity() {


    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_reserve_fund_statistics_list
    }

    override fun initData() {

    }

    // Because it is lateinit, it is unset until bindEvent assigns it, and reading it earlier
    // throws UninitializedPropertyAccessException.
    private lateinit var  mInvoiceStatisticListAdapter: InvoiceStatisticListAdapter

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }

        var mList : MutableList<InvoiceStatsticsEntity.DataBean.InvoiceListBean> = arrayListOf()
        mInvoiceStatisticListAdapter =
            InvoiceStatisticListAdapter(mContext, mList, R.layout.adapter_invoice_statidtic_list)
        mInvoiceStatisticListAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                startActivity(Intent(mContext,ReserveFundDetailsActivity::class.java))
                // Must follow startActivity, because the transition override applies to the launch
                // that was just requested.
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration makes item change animations finish at once instead of
        // cross-fading.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mRecyclerView.adapter = mInvoiceStatisticListAdapter
    }

}
