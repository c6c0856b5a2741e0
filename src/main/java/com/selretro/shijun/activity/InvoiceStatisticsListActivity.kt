/*
 * Lists invoice statistics entries passed in by the caller and opens the details screen for the
 * tapped entry. bindEvent creates the adapter with an empty list and wires the back button, the
 * item click and the RecyclerView. initData then fills the adapter from the "list" extra. initData
 * depends on bindEvent having assigned the adapter first.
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
import kotlinx.android.synthetic.main.activity_invoice_statistics_list.*

class InvoiceStatisticsListActivity : BaseAppActivity() {

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int = R.layout.activity_invoice_statistics_list
    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        // The adapter starts with an empty list; rows appear only after initData calls updateData.
        mInvoiceStatisticListAdapter = InvoiceStatisticListAdapter(mContext, mutableListOf(), R.layout.adapter_invoice_statidtic_list)

        mInvoiceStatisticListAdapter.setOnItemClickListener(object :MJBaseAdapter.MJItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                // The tapped item is cast to InvoiceListBean, and its id is sent as a string "id"
                // extra. InvoiceStatisticDetailsActivity reads that extra in initData.
                startActivity(Intent(mContext, InvoiceStatisticDetailsActivity::class.java)
                        .putExtra("id",
                               (mInvoiceStatisticListAdapter.getItem(position) as InvoiceStatsticsEntity.DataBean.InvoiceListBean).id.toString()))
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration turns off the animation when an item changes.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mRecyclerView.adapter = mInvoiceStatisticListAdapter
    }

    override fun initData() {
        // If the "list" extra is missing, the screen shows an empty list.
        val list = (intent.getSerializableExtra("list") as MutableList<InvoiceStatsticsEntity.DataBean.InvoiceListBean>?) ?: mutableListOf()
        mInvoiceStatisticListAdapter.updateData(list)
    }

    // Assigned in bindEvent; reading it before then throws, because the property is lateinit.
    private lateinit var mInvoiceStatisticListAdapter :InvoiceStatisticListAdapter
}
