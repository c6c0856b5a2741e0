/*
 * Shows a supplier fee application list that can be filtered by review status through four tabs.
 * Selecting a tab calls getSupplierFeeList with a status code, and the loaded records are held in
 * `list` and shown by the adapter. Both the revoke and delete buttons on a row call
 * getSupplierFeeListDel. A result coming back from the detail screen takes the same path, and
 * after the server confirms, the record is removed from `list` and the adapter is refreshed.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.TotalExpensesDetailAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.TotalExpensesEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_supplier_fee_registration_list.*

//供应商费用登记申请列表
class SupplierFeeApplyListActivity : BaseAppActivity() {
    val mWorkModel: WorkModel = WorkModel()
    private lateinit var mTotalExpensesDetailAdapter: TotalExpensesDetailAdapter
    // Holds the records of the currently selected tab, so that a later deletion can remove entries
    // from the same list the adapter was last given.
    private var list: MutableList<TotalExpensesEntity.DataBeanX.DataBean> = mutableListOf()
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_supplier_fee_registration_list
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        // The adapter starts empty and gets its rows only when the first tab is selected.
        mTotalExpensesDetailAdapter = TotalExpensesDetailAdapter(
            mContext,
            mutableListOf(),
            R.layout.adapter_total_expenses_detail
        )
        mTotalExpensesDetailAdapter.setOnItemClickListener(object :
            MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Request code 1 here must match the check in onActivityResult, and the position
                // is passed along so it can come back with the result.
                startActivityForResult(Intent(mContext, TotalExpensesDetailsActivity::class.java)
                    .putExtra(
                        "id",
                        mTotalExpensesDetailAdapter.getItem(position).id
                    ).putExtra("position", position),1)
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                );
            }
        })
        // Revoke and delete share one server call and the same local removal.
        mTotalExpensesDetailAdapter.setOnItemBtnClickListener(object :
            TotalExpensesDetailAdapter.BtnClickListener {
            override fun onItemRevokeClick(view: View, position: Int) {
                getSupplierFeeListDel(mTotalExpensesDetailAdapter.getItem(position).id.toString(), position)
            }
            override fun onItemDeleteClick(view: View, position: Int) {
                getSupplierFeeListDel(mTotalExpensesDetailAdapter.getItem(position).id.toString(), position)
            }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mTotalExpensesDetailAdapter
        mRecyclerView.isNestedScrollingEnabled = false;
        mRecyclerView.itemAnimator?.changeDuration = 0

        // Called last, after the adapter is attached, because selecting the first tab starts a
        // load that writes into the adapter.
        mTabLayouts()
    }

    fun mTabLayouts() {
        //初始化TabLayout
        val tabs = mutableListOf<String>()
        tabs.add(" 全部 ")
        tabs.add("审核中")
        tabs.add("已通过")
        tabs.add("已驳回")

        // The listener is attached before the tabs are added so that the selection of the first
        // tab reaches it and loads the unfiltered list.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab index maps to a status argument: 0 sends an empty string, and 1, 2 and 3
                // send "1", "2" and "3".
                when (tab?.position) {
                    0 -> {
                        getSupplierFeeList("")
                    }
                    1 -> {
                        getSupplierFeeList("1")
                    }
                    2 -> {
                        getSupplierFeeList("2")
                    }
                    3 -> {
                        getSupplierFeeList("3")
                    }
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Clears any custom view on the tab being left.
                tab?.customView = null
            }
        })

        for (it in tabs) {
            mTabLayout.addTab(mTabLayout.newTab().setText(it))
        }
        mTabLayout.getTabAt(0)?.select()
    }

    fun getSupplierFeeList(static: String) {
        showLoadingProgress("")
        mWorkModel.getSupplierFeeList(static, object : BaseCallback<TotalExpensesEntity> {
            override fun onSuccess(result: TotalExpensesEntity) {
                cancelLoadingProgress()
                // A null body or null inner list falls back to an empty list, so the adapter shows
                // no rows instead of failing.
                list = (result?.data?.data as MutableList<TotalExpensesEntity.DataBeanX.DataBean>?) ?: mutableListOf() /* = kotlin.collections.MutableList<com.selretro.shijun.bean.TotalExpensesEntity.DataBeanX.DataBean> */

                mTotalExpensesDetailAdapter.updateData(list)
                // Scrolls back to the top so a newly filtered list is seen from its first row.
                mRecyclerView.smoothScrollToPosition(0)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }

    fun getSupplierFeeListDel(id: String,position: Int) {
        showLoadingProgress("正在撤回")
        mWorkModel.getSupplierFeeListDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()

                // Removes the record with this id from the current list, if present, then pushes
                // the full list back.
                list.removeAll { it.id.toString() == id }
                mTotalExpensesDetailAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode==1&&requestCode==1&&data!=null){
            // Only resultCode 1 for request 1 with data present deletes anything; for example, a
            // detail screen returning id "42" sends a delete request for 42 and then drops that
            // record locally. A missing "id" extra throws, and a missing position defaults to
            // -100.
            getSupplierFeeListDel(data.getStringExtra("id")?:throw  NullPointerException(),data.getIntExtra("position",-100))
        }
    }


    // Loading is driven by tab selection, so nothing is fetched here.
    override fun initData() {
    }
}
