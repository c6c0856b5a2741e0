/*
 * Shows the user's leave application records in a list filtered by status tabs, and lets each
 * record be revoked or deleted. bindEvent wires the back button, builds the adapter with its item
 * callbacks, attaches it to the RecyclerView and then builds the tabs, whose first selection
 * triggers the initial load. Every load replaces the shared list field and the adapter's data.
 * Revoke, delete and a result code of 2 from the details screen all go through getAuditsDel, which
 * on success removes the row at the given position from that same list.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.LeaveApplyAnnalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.LeaveAPPlyAnnalListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_apply_annal.*

//请假申请记录
class LeaveApplyAnnalActivity : BaseAppActivity() {

    val mHomeModel = HomeModel()
    // Created in bindEvent before the tabs are built, because the first tab selection starts a
    // fetch whose callback writes to it.
    private lateinit var mLeaveApplyAnnalAdapter: LeaveApplyAnnalAdapter
    // Rows from the last getAuditsLists call. getAuditsDel removes from it by adapter position, so
    // it must hold the same rows in the same order as the adapter.
    private var list: MutableList<LeaveAPPlyAnnalListEntity.DataBean> = ArrayList()

    override fun initView(): Int {
        return R.layout.activity_apply_annal
    }

    override fun initData() {

    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish()}

        // Starts empty. Rows arrive only through updateData after a fetch.
        mLeaveApplyAnnalAdapter = LeaveApplyAnnalAdapter(mContext, ArrayList(), R.layout.adapter_leave_apply_annal);
        mLeaveApplyAnnalAdapter.setOnItemBtnClickListener(object : LeaveApplyAnnalAdapter.BtnClickListener {
            // Revoke and delete send the same request with the item id turned into a string.
            override fun onItemRevokeClick(view: View, position: Int) {
                var item = mLeaveApplyAnnalAdapter.getItem(position);
                getAuditsDel(item.id.toString(), position)
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                var item = mLeaveApplyAnnalAdapter.getItem(position);
                getAuditsDel(item.id.toString(), position)
            }

            override fun onItemClick(view: View, position: Int) {
                // Request code 2 is matched in onActivityResult. The id and position are sent so
                // the details screen can hand them back.
                startActivityForResult(Intent(mContext,LeaveApplyAnnalDetailsActivity::class.java)
                    .putExtra("id", mLeaveApplyAnnalAdapter.getItem(position).id.toString())
                    .putExtra("position",position),2)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext);
        mRecyclerView.adapter = mLeaveApplyAnnalAdapter;
        mRecyclerView.setNestedScrollingEnabled(false)
        // A zero change duration makes rows swap at once on update, with no cross-fade.
        mRecyclerView.itemAnimator?.changeDuration = 0

        // Runs last so the adapter is attached before the first tab selection loads data.
        mTabLayouts()
    }
    //状态筛选标签
    fun mTabLayouts() {
        var tabTitles = ArrayList<String>()
        tabTitles.add(" 全部 ")
        tabTitles.add("审核中")
        tabTitles.add("已通过")
        tabTitles.add("已驳回")
        // The listener is added before any tab exists. TabLayout selects the first tab added to an
        // empty layout, so that add already fires onTabSelected and loads every record.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }
            override fun onTabUnselected(p0: TabLayout.Tab?) {
                p0?.customView = null
            }
            override fun onTabSelected(p0: TabLayout.Tab?) {
                // Maps the tab index to the status sent to the server: 0 sends "", and 1, 2 and 3
                // send "1", "2" and "3". A null position matches no branch and fetches nothing.
                when (p0?.position) {
                    0 -> {//全部
                        getAuditsLists("")
                    }
                    1 -> {//审核中
                        getAuditsLists("1")
                    }
                    2 -> {//已通过
                        getAuditsLists("2")
                    }
                    3 -> {//已驳回
                        getAuditsLists("3")
                    }
                }
            }
        })
        for (tab in tabTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tab))
        }
        val tabAt = mTabLayout.getTabAt(0)
        // The first tab is already selected at this point, so this call only reaches the empty
        // onTabReselected.
        tabAt?.select()
    }

    /**
     * 获取 申请列表
     */
    fun getAuditsLists(status: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getAuditsLists(status,object : BaseCallback<LeaveAPPlyAnnalListEntity>{
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
            override fun onSuccess(result: LeaveAPPlyAnnalListEntity) {
                cancelLoadingProgress()
                // A null data field becomes an empty list, so the adapter is cleared rather than
                // left showing the previous tab's rows.
                list = (result.data as MutableList<LeaveAPPlyAnnalListEntity.DataBean>?) ?: mutableListOf()
                mLeaveApplyAnnalAdapter.updateData(list)
                mRecyclerView.smoothScrollToPosition(0)
            }
        })
    }

    /**
     * 撤销
     */
    fun getAuditsDel(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mHomeModel.getAuditsDel(id,object : BaseCallback<CommonEntity>{
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Position comes from the clicked item, or from the value the details screen
                // returns.
                list.removeAt(position)
                mLeaveApplyAnnalAdapter.updateData(list)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 2 together with requestCode 2 is handled. Any other result is ignored.
        when(resultCode){
            2->{
                when(requestCode){
                    2->{
                        getAuditsDel(data?.getStringExtra("id")!!,data!!.getIntExtra("position",-100))
                    }
                }
            }
        }
    }
}
