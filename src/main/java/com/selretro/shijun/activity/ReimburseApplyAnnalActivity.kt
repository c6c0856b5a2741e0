/*
 * Lists the user's reimbursement claims filtered by status tab, and lets each claim be revoked,
 * deleted or opened in a detail screen. Selecting a tab calls getClaimLists, which replaces the
 * list field with the server result and hands it to the adapter. getClaimDel removes the entry at
 * a position from that same list once the server confirms. The detail screen is started with
 * request code 4; when it returns result code 4 with an id and position, it triggers the same
 * removal path.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ReimburseApplyAnnalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ReimburseApplyAnnalEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_apply_annal.*

class ReimburseApplyAnnalActivity : BaseAppActivity() {
    private lateinit var  mReimburseApplyAnnalAdapter: ReimburseApplyAnnalAdapter
    // Holds the claims last returned for the selected tab; removals index into it by adapter
    // position.
    private var list: MutableList<ReimburseApplyAnnalEntity.DataBean> = ArrayList()
    val mHomeModel = HomeModel()
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        mReimburseApplyAnnalAdapter = ReimburseApplyAnnalAdapter(mContext, ArrayList(), R.layout.adapter_reimburse_apply_annal)
        mReimburseApplyAnnalAdapter.setOnItemClickListener { view, position ->

        }

        // Revoke and delete both go through getClaimDel with the same id and position, so they
        // have identical effects here.
        mReimburseApplyAnnalAdapter.setOnItemBtnClickListener(object : ReimburseApplyAnnalAdapter.BtnClickListener{
             override fun onItemRevokeClick(view: View, position: Int) {
                 getClaimDel("${(mReimburseApplyAnnalAdapter.getItem(position) as ReimburseApplyAnnalEntity.DataBean).id}", position)
             }

            override fun onItemDeleteClick(view: View, position: Int) {
                getClaimDel("${(mReimburseApplyAnnalAdapter.getItem(position) as ReimburseApplyAnnalEntity.DataBean).id}", position)
            }

            override fun onItemClick(view: View, position: Int) {
                // Request code 4 and the passed position are what onActivityResult needs to remove
                // this claim later without reloading.
                startActivityForResult(Intent(mContext, ReimburseApplyAnnalDetailsActivity::class.java)
                    .putExtra("id","${(mReimburseApplyAnnalAdapter.getItem(position) as ReimburseApplyAnnalEntity.DataBean).id}")
                    .putExtra("position",position),4)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mReimburseApplyAnnalAdapter
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.itemAnimator?.changeDuration = 0
        mTabLayouts()
    }


    fun mTabLayouts(){
        // Tab labels in order are all, under review, approved and rejected; onTabSelected maps
        // these positions to the status filters "", "1", "2" and "3".
        val list = ArrayList<String>()
        list.add(" 全部 ")
        list.add("审核中")
        list.add("已通过")
        list.add("已驳回")
        // The listener is registered before the tabs are added, so that selecting the first tab at
        // the end loads the unfiltered list.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            // The tab position selects the status filter; the first tab loads all claims
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        getClaimLists("")
                    }
                    1 -> {
                        getClaimLists("1")
                    }
                    2 -> {
                        getClaimLists("2")
                    }
                    3 -> {
                        getClaimLists("3")
                    }
                }
            }

        })
        for (i in list) {
            mTabLayout.addTab(mTabLayout.newTab().setText(i))
        }
        mTabLayout.getTabAt(0)?.select()
    }

    fun getClaimLists(static : String){
        showLoadingProgress("正在获取")
        mHomeModel.getClaimLists(
            static,
            object : BaseCallback<ReimburseApplyAnnalEntity> {

                override fun onSuccess(result: ReimburseApplyAnnalEntity) {
                    cancelLoadingProgress()
                    // A null data field becomes an empty list, which clears the adapter instead of
                    // failing.
                    list = (result.data as MutableList<ReimburseApplyAnnalEntity.DataBean>?) ?: mutableListOf()
                    mReimburseApplyAnnalAdapter.updateData(list)
                    // Returns to the top after each reload, since switching tabs replaces the
                    // whole list.
                    mRecyclerView.smoothScrollToPosition(0)
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    fun getClaimDel(id: String, position: Int){
        showLoadingProgress("正在撤回")
        mHomeModel.getClaimDel(
            id,
            object : BaseCallback<CommonEntity> {

                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    // Removes the entry locally instead of reloading. For example, revoking
                    // position 2 of five loaded claims leaves four, and the later items shift up
                    // by one.
                    list.removeAt(position)
                    mReimburseApplyAnnalAdapter.updateData(list)
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only result 4 on request 4 triggers a removal; any other result, such as returning with
        // the back button, is ignored.
        if(resultCode != 4)return

        if(requestCode != 4)return

        // A null result intent throws before any request is sent, and a missing position arrives
        // as -100.
        getClaimDel("${data?.getStringExtra("id") ?: throw NullPointerException()}"
            ,data?.getIntExtra("position",-100) ?: throw NullPointerException())
    }


    override fun initView(): Int {
        return R.layout.activity_apply_annal
    }


}
