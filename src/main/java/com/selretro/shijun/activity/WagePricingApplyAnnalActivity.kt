/*
 * Lists the user's wage pricing applications, filtered by four status tabs. bindEvent sets up the
 * adapter with an empty list and wires item clicks to WagePricingDetailsActivity, passing the
 * row's id. It then calls mTabLayouts, which registers the tab listener before adding tabs. Any
 * selected tab loads that status through getWageList. Each successful load replaces the adapter's
 * rows and scrolls back to the top.
 */
package com.selretro.shijun.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.WagePricingApplyAnnalAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.WagePricingEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_wage_pricing_apply_annal.*

class WagePricingApplyAnnalActivity: BaseAppActivity() {
    val mHomeModel: HomeModel = HomeModel()
    private lateinit var mWagePricingApplyAnnalAdapter: WagePricingApplyAnnalAdapter
    // This is reassigned on every successful load and always holds the rows most recently given to
    // the adapter.
    private var list = mutableListOf<WagePricingEntity.DataBean>()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_wage_pricing_apply_annal
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        //列表
        mWagePricingApplyAnnalAdapter =
            WagePricingApplyAnnalAdapter(
                mContext as Context, mutableListOf<WagePricingEntity.DataBean>(),
                R.layout.adapter_wage_pricing_apply_annal
            )
        mWagePricingApplyAnnalAdapter.setOnItemClickListener(object :
            MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The id travels as a String under "id", converted with toString from the clicked
                // row's id.
                startActivity(
                    Intent(
                        mContext as Context,
                        WagePricingDetailsActivity::class.java
                    ).putExtra("id", mWagePricingApplyAnnalAdapter.getItem(position).id.toString())
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity, R.anim.move_left_out_activity
                )
            }

        })

        mRecyclerView.layoutManager =
            LinearLayoutManager(mContext as Context)
        mRecyclerView.adapter = mWagePricingApplyAnnalAdapter
        // Nested scrolling is turned off, and a change duration of 0 makes item changes redraw
        // without the change animation.
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.itemAnimator?.changeDuration = 0

        mTabLayouts()
    }
    fun mTabLayouts(){
        //TabLayout
        var mTabList:MutableList<String> =ArrayList()
        mTabList.add(" 全部 ")
        mTabList.add("审核中")
        mTabList.add("已通过")
        mTabList.add("已驳回")

        // The listener is added before any tab exists, so the selection that happens as tabs are
        // added or selected below reaches onTabSelected and starts a load.
        mTabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Any custom view on a tab that loses selection is dropped; the tabs added here
                // only set text.
                tab?.customView=null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Positions follow the order of mTabList: position 0 sends an empty status (the
                // first tab), and positions 1 to 3 send "1", "2" and "3".
                when(tab?.position){
                    0->getWageList("")
                    1->getWageList("1")
                    2->getWageList("2")
                    3->getWageList("3")
                }
            }
        })
        for (item in mTabList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(item))
        }

        //把第一个tab设为选中状态
        mTabLayout.getTabAt(0)?.select()
    }
    override fun initData() {
    }
    fun getWageList(status:String){
        // Every tab selection sends a new request and shows its own progress dialog.
        showLoadingProgress("正在获取")
        mHomeModel.getWageList(status, object : BaseCallback<WagePricingEntity> {
            override fun onSuccess(result: WagePricingEntity) {
                cancelLoadingProgress()
                // Null data becomes an empty list, so a tab with no rows clears the list instead
                // of keeping the old rows.
                list= (result.data as MutableList<WagePricingEntity.DataBean>?) ?: mutableListOf()
                mWagePricingApplyAnnalAdapter.updateData(list)
                // Returning to the top keeps a new tab's list from opening at the previous tab's
                // scroll position.
                mRecyclerView.smoothScrollToPosition(0)
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                // On error updateData is not called, so the rows from the previous successful load
                // stay on screen.
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
