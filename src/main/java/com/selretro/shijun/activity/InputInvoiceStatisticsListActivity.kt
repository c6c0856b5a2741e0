/*
 * Shows a list of invoice statistics entries that the caller passes in, and opens the detail
 * screen for the row the user taps. bindEvent creates the adapter with an empty list and attaches
 * it to the RecyclerView, and initData then fills it from the "list" extra. Because the adapter is
 * lateinit, bindEvent must run before initData. A tap sends the item id as the "id" extra, which
 * the detail screen requires.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.InvoiceStatisticListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.InvoiceStatsticsEntity
import com.selretro.shijun.manager.ActivityStackManager

class InputInvoiceStatisticsListActivity : BaseAppActivity() {

    /**
     * Assigned in bindEvent and read by initData and by the click listener.
     */
    private lateinit var mInvoiceStatisticListAdapter: InvoiceStatisticListAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { ActivityStackManager.instances.finish() }
        mInvoiceStatisticListAdapter = InvoiceStatisticListAdapter(mContext, arrayListOf(), R.layout.adapter_invoice_statidtic_list)
        // The position comes from the adapter, so getItem returns the entry from the list loaded
        // in initData.
        mInvoiceStatisticListAdapter.setOnItemClickListener(object :MJBaseAdapter.MJItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                startActivity(Intent(mContext, InputInvoiceStatisticDetailsActivity::class.java)
                    .putExtra("id", mInvoiceStatisticListAdapter.getItem(position).id.toString())
                )
                // The new screen slides in from the right while this one slides out to the left.
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

            }
        } )
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
        // A change duration of zero makes item updates redraw at once, without the default change
        // animation.
        findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator?.changeDuration = 0
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mInvoiceStatisticListAdapter
    }

    override fun initData() {
        // The caller puts this list under "list" as a Serializable; a missing extra shows an empty
        // list.
        val list = (intent.getSerializableExtra("list") as MutableList<InvoiceStatsticsEntity.DataBean.InvoiceListBean>?) ?: mutableListOf()
        mInvoiceStatisticListAdapter.updateData(list)
    }

    override fun initView(): Int {
        return R.layout.activity_input_invoice_statistics_list
    }
}
