/*
 * Shows a detail list for one application record, where each row opens
 * MaterialApprovalDetailsActivity. bindEvent creates a MaterialApplyDetailsAdapter over an empty
 * list with the adapter_material_approval_d row layout, sets the click handler and attaches the
 * adapter to mRecyclerView. initData later hands the adapter five identical entries. Because the
 * adapter is lateinit, initData relies on bindEvent having run first.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.MaterialApplyDetailsAdapter
import com.selretro.shijun.base.MJBaseAdapter

import kotlinx.android.synthetic.main.activity_maad.*

class MaterialApplyAnnalDetailsActivity : BaseAppActivity() {

    private lateinit var mMaterialApplyDetailsAdapter: MaterialApplyDetailsAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_maad
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        // The list starts empty, so no rows show until initData calls updateData.
        mMaterialApplyDetailsAdapter = MaterialApplyDetailsAdapter(mContext, mutableListOf<String>(), R.layout.adapter_material_approval_d)

        mMaterialApplyDetailsAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {

            override fun onItemClick(view: View, position: Int) {
                startActivity(Intent(mContext, MaterialApprovalDetailsActivity ::class.java))
                // Must come right after startActivity so that the slide-in-right, slide-out-left
                // pair applies to this launch.
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mMaterialApplyDetailsAdapter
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
        mMaterialApplyDetailsAdapter.updateData(dataList)
    }

}
