/*
 * Shows the detail list for one approval item. bindEvent creates a MaterialApprovalDetailsAdapter
 * over an empty list with the adapter_material_approval_d row layout. A row tap starts
 * MaterialApprovalDetailsActivity with a slide animation, and the adapter is attached to
 * mRecyclerView. initData then loads five identical entries, and because the adapter is lateinit
 * it depends on bindEvent having run first.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.MaterialApprovalDetailsAdapter
import com.selretro.shijun.base.MJBaseAdapter

import kotlinx.android.synthetic.main.activity_material_approval_d.*

class MaterialApprovalDetailsActivity : BaseAppActivity(){


    private lateinit var mMaterialApprovalDetailsAdapter:MaterialApprovalDetailsAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_material_approval_d
    }

    override fun bindEvent(savedInstanceState: Bundle?) {


        mMaterialApprovalDetailsAdapter = MaterialApprovalDetailsAdapter(mContext, mutableListOf<String>(), R.layout.adapter_material_approval_d)

        mMaterialApprovalDetailsAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {

            override fun onItemClick(view: View, position: Int) {
                startActivity(Intent(mContext, MaterialApprovalDetailsActivity ::class.java))
                // Has to come straight after startActivity for the slide pair to apply to that
                // launch.
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mMaterialApprovalDetailsAdapter
        // Disables nested scrolling so scroll events are not passed on to a scrolling parent.
        mRecyclerView.isNestedScrollingEnabled = false
        // 需添加这行代码解决加载数据时界面闪动问题
        (mRecyclerView.itemAnimator)?.changeDuration = 0
    }

    override fun initData() {
        var dataList = mutableListOf<String>()
        dataList.add(" 1 ")
        dataList.add(" 1 ")
        dataList.add(" 1 ")
        dataList.add(" 1 ")
        dataList.add(" 1 ")
        mMaterialApprovalDetailsAdapter.updateData(dataList)
    }
}
