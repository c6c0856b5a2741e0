/*
 * Shows a list of expense entries handed over by the launching screen, and opens a detail screen
 * for the entry that is tapped. bindEvent sets up the back button, adapter and RecyclerView.
 * initData then reads the list from the intent and passes it to the adapter, so it needs the
 * adapter that bindEvent creates.
 */
package com.selretro.shijun.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.TotalExpensesDetailAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.TotalExpensesEntity
import com.selretro.shijun.manager.ActivityStackManager

class TotalExpensesDetailActivity : BaseAppActivity() {

    private lateinit var mTotalExpensesDetailAdapter: TotalExpensesDetailAdapter
    /**
     * Item clicks look up ids here by adapter position, so this list must hold the same entries in
     * the same order as the adapter.
     */
    var list = mutableListOf<TotalExpensesEntity.DataBeanX.DataBean>()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        // The adapter starts empty and gets its rows only when initData runs.
        mTotalExpensesDetailAdapter = TotalExpensesDetailAdapter(
            mContext as Context,
            mutableListOf(),
            R.layout.adapter_total_expenses_detail
        )
        mTotalExpensesDetailAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                startActivity(
                    Intent(mContext, TotalExpensesDetailsActivity::class.java).putExtra(
                        "id",
                        list[position].id
                    )
                )
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

        })
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
        (findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator)?.changeDuration = 0
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mTotalExpensesDetailAdapter

    }

    override fun initData() {
        // The caller must put a serialized list of DataBean under "data".
        list = intent.getSerializableExtra("data") as MutableList<TotalExpensesEntity.DataBeanX.DataBean>

        mTotalExpensesDetailAdapter.updateData(list)
    }

    override fun initView(): Int {
        return R.layout.activity_total_expenses_detail
    }
}
