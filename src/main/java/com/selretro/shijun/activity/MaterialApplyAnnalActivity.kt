/*
 * Shows a list of application records under a four-tab header. bindEvent builds a
 * MaterialApplyAnnalAdapter over an empty list and makes a row tap open
 * MaterialApplyAnnalDetailsActivity. It then attaches the adapter to mRecyclerView and builds the
 * tabs. initData later fills the adapter with four fixed entries. The adapter is lateinit, so
 * initData must run after bindEvent or the access throws.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.MaterialApplyAnnalAdapter
import com.selretro.shijun.base.MJBaseAdapter

import kotlinx.android.synthetic.main.activity_apply_annal.*

class MaterialApplyAnnalActivity : BaseAppActivity(){

    private lateinit var mMaterialApplyAnnalAdapter : MaterialApplyAnnalAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_apply_annal
    }

    override fun bindEvent(savedInstanceState: Bundle?) {


        mMaterialApplyAnnalAdapter = MaterialApplyAnnalAdapter(mContext, mutableListOf<String>(), R.layout.adapter_material_apply_annal)

        mMaterialApplyAnnalAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {

            override fun onItemClick(view: View, position: Int) {
                startActivity(Intent(mContext, MaterialApplyAnnalDetailsActivity ::class.java))
                // Called straight after startActivity so that the new screen slides in from the
                // right while this one slides out to the left.
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mMaterialApplyAnnalAdapter
        // Turns off nested scrolling so the list does not pass its scroll deltas to a scrolling
        // parent.
        mRecyclerView.isNestedScrollingEnabled = false
        // 需添加这行代码解决加载数据时界面闪动问题
        (mRecyclerView.itemAnimator)?.changeDuration = 0

        mTabLayouts()
    }

    override fun initData() {
        var dataList = mutableListOf<String>()
        dataList.add("1")
        dataList.add("2")
        dataList.add("3")
        dataList.add("4")
        mMaterialApplyAnnalAdapter.updateData(dataList)
    }


    /**
     * 上部TAB
     */
    fun mTabLayouts(){
        var list = mutableListOf<String>()
        list.add(" 全部 ")
        list.add("审核中")
        list.add("已通过")
        list.add("已驳回")

        // Registered before any tab is added, so it also sees the selection that TabLayout makes
        // on its own when the first tab goes in.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                // Drops any custom view from the tab being left, so that tab falls back to its
                // plain text label.
                p0?.setCustomView(null)
            }
        })


        for (tab in list) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tab))
        }

        // Selects index 0, " 全部 " (all), by hand. The other tabs in order are under review, passed
        // and rejected.
        mTabLayout.getTabAt(0)?.select()
    }



}
