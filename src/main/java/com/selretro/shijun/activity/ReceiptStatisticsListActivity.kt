/*
 * Shows a list of receipt statistics entries handed in by the caller and opens a detail screen for
 * a tapped entry. bindEvent creates the adapter with an empty list and wires up the RecyclerView.
 * initData then fills the adapter from the "list" intent extra, so bindEvent must run before
 * initData or the lateinit adapter is still unset.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ReceiptStatisticListAdapter
import com.selretro.shijun.bean.ReceiptStatisticsEntity
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_receipt_statistics_list.*

class ReceiptStatisticsListActivity : BaseAppActivity() {
    private lateinit var mReceiptStatisticListAdapter: ReceiptStatisticListAdapter
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {
        // A missing "list" extra shows an empty list.
        val list = (intent.getSerializableExtra("list") as MutableList<ReceiptStatisticsEntity.DataBean.ListBean>?) ?: mutableListOf()
        mReceiptStatisticListAdapter.updateData(list)
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        mReceiptStatisticListAdapter =
                ReceiptStatisticListAdapter(mContext, ArrayList(), R.layout.adapter_invoice_statidtic_list)
        mReceiptStatisticListAdapter.setOnItemClickListener { view, position ->
            startActivity(Intent(mContext, ReceiptStatisticDetailsActivity::class.java)
                .putExtra("id", (mReceiptStatisticListAdapter.getItem(position) as ReceiptStatisticsEntity.DataBean.ListBean).id.toString()))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration stops rows from cross-fading when their content is updated.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mRecyclerView.adapter = mReceiptStatisticListAdapter
    }

    override fun initView(): Int {
        return R.layout.activity_receipt_statistics_list
    }
}
