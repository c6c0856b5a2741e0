/*
 * Lists material approval items under a four-tab header, with a back arrow that closes the screen.
 * bindEvent sets the title and routes ivReturn to ActivityStackManager. It builds a
 * MaterialApprovalAdapter over an empty list, with a row tap that opens
 * MaterialApprovalDetailsActivity, attaches it to mRecyclerView and builds the tabs. initData then
 * fills the adapter with five fixed entries, so it must run after bindEvent because the adapter is
 * lateinit. The starting tab comes from the launching Intent's "type" extra.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.MaterialApprovalAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.manager.ActivityStackManager

import kotlinx.android.synthetic.main.activity_approval.*

class MaterialApprovalActivity : BaseAppActivity() {

    private lateinit var mMaterialApprovalAdapter : MaterialApprovalAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_approval
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        tvTitle.text = "材料审批"

        ivReturn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes this@MaterialApprovalActivity because a plain this inside the listener
                // would be the anonymous OnClickListener, not the activity.
                ActivityStackManager.getInstances().finish(this@MaterialApprovalActivity)
            }
        })

        mMaterialApprovalAdapter = MaterialApprovalAdapter(mContext, mutableListOf<String>(), R.layout.adapter_material_approval)

        mMaterialApprovalAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {

            override fun onItemClick(view: View, position: Int) {
                startActivity(Intent(mContext, MaterialApprovalDetailsActivity ::class.java))
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mMaterialApprovalAdapter
        // Turns off nested scrolling so the list does not pass its scroll events to a scrolling
        // parent.
        mRecyclerView.isNestedScrollingEnabled = false
        // 需添加这行代码解决加载数据时界面闪动问题
        (mRecyclerView.itemAnimator)?.changeDuration = 0

        mTabLayouts()
    }

    override fun initData() {
        var dataList = mutableListOf<String>()
        dataList.add(" 1 ")
        dataList.add(" 1 ")
        dataList.add(" 1 ")
        dataList.add(" 1 ")
        dataList.add(" 1 ")
        mMaterialApprovalAdapter.updateData(dataList)
    }


    /**
     * 上部TAB
     */
    fun mTabLayouts(){
        var list = mutableListOf<String>()
        list.add(" 全部 ")
        list.add("待审批")
        list.add("已通过")
        list.add("已驳回")

        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                var position = tab?.position
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                // Clears any custom view from the tab being left, so that tab shows its text label
                // again.
                p0?.setCustomView(null)
            }
        })

        // Tabs are added in list order: 0 is " 全部 " (all), 1 is 待审批 (pending), 2 is 已通过 (passed)
        // and 3 is 已驳回 (rejected). A "type" extra of 2 opens on 已通过, and a missing extra falls
        // back to 0. An out-of-range value makes getTabAt return null, so nothing is selected by
        // hand.
        for (tab in list) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tab))
        }

        // 按传入的 type 选中初始标签
        mTabLayout.getTabAt(intent.getIntExtra("type",0))?.select()
    }

}
