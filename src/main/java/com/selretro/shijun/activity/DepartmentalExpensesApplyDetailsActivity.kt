/*
 * Lists department expense application records, filtered by four tabs. Selecting a tab fetches
 * records through WorkModel with a status code, and the result is stored in `list` and shown by
 * the adapter. A revoke click, or a result of 1 from DepartmentalExpensesApplyInfoActivity, calls
 * getBmsqDel. On success getBmsqDel removes the row from `list` by position without fetching
 * again. initData loads nothing; the first fetch comes from the tab setup at the end of bindEvent.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.DepartmentalExpensesApplyAnnalAdapter
import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.bean.BmsqListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_departmental_expenses_apply_details.*

/**
 * 部门费用申请-申请记录
 *
 */
class DepartmentalExpensesApplyDetailsActivity : BaseAppActivity() {

    val mWorkModel = WorkModel()
    private lateinit var mDepartmentalExpensesApplyAnnalAdapter: DepartmentalExpensesApplyAnnalAdapter

    // Holds the records from the last fetch. The positions passed to getBmsqDel index into this
    // list, so it must be the same list the adapter is showing.
    private var list = mutableListOf<BmsqListEntity.DataBean>()

    override fun initView(): Int {
        return R.layout.activity_departmental_expenses_apply_details
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        mDepartmentalExpensesApplyAnnalAdapter = DepartmentalExpensesApplyAnnalAdapter(mContext!!, mutableListOf(), R.layout.adapter_departmental_expenses_apply_annal)
        mDepartmentalExpensesApplyAnnalAdapter?.setOnItemBtnClickListener(object : DepartmentalExpensesApplyAnnalAdapter.BtnClickListener {
            override fun onItemDeleteClick(view: View, position: Int) {
            }

            override fun onItemRevokeClick(view: View, position: Int) {
                // The position goes along with the id so that the success handler can drop exactly
                // this row.
                getBmsqDel(mDepartmentalExpensesApplyAnnalAdapter?.getItem(position)?.id!!, position)
            }

            override fun onItemClick(view: View, position: Int) {
                // Request code 1 is matched in onActivityResult. The position is sent so that the
                // detail screen can return it together with the id.
                startActivityForResult(Intent(mContext, DepartmentalExpensesApplyInfoActivity::class.java)
                        .putExtra("id", mDepartmentalExpensesApplyAnnalAdapter?.getItem(position)?.id)
                        .putExtra("position", position), 1)
                mContext!!.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mDepartmentalExpensesApplyAnnalAdapter
        mRecyclerView.setNestedScrollingEnabled(false)
        mRecyclerView.itemAnimator?.changeDuration = 0
        mTabLayouts()

    }

    fun mTabLayouts() {
        val mlist = java.util.ArrayList<String>()
        mlist.add(" 全部 ")
        mlist.add("审核中")
        mlist.add("已通过")
        mlist.add("已驳回")
        // The listener is registered before any tabs are added. TabLayout selects the first tab
        // added, which fires onTabSelected and loads the full list. The later select() of tab 0
        // then only reaches onTabReselected, which does nothing.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                // Clears any custom view from the tab that is being left.
                p0?.customView = null
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                // Tab position maps to a status code: tab 0 sends an empty status for all records,
                // and tabs 1 to 3 send "1" to "3". For example, tapping the third tab requests
                // status "2".
                when (p0?.position) {
                    0 -> {
                        getBmsqLists("")
                    }
                    1 -> {
                        getBmsqLists("1")
                    }
                    2 -> {
                        getBmsqLists("2")
                    }
                    3 -> {
                        getBmsqLists("3")
                    }
                }
            }
        })

        for (s in mlist) {
            mTabLayout.addTab(mTabLayout.newTab().setText(s))
        }
        mTabLayout.getTabAt(0)?.select()
    }

    //获取部门费用申请-申请记录 1审核中 2 已通过 3 已驳回
    fun getBmsqLists(status: String) {
        showLoadingProgress("")
        mWorkModel.getBmsqLists(status, object : BaseCallback<BmsqListEntity> {
            override fun onSuccess(result: BmsqListEntity) {
                cancelLoadingProgress()
                // `list` is replaced with the new data, and later deletions remove rows from this
                // new list.
                list = result.data as MutableList
                mDepartmentalExpensesApplyAnnalAdapter?.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getBmsqDel(id: String, position: Int) {
        showLoadingProgress("")
        mWorkModel.getBmsqDel(id, object : BaseCallback<BaseResult> {
            override fun onSuccess(result: BaseResult) {
                cancelLoadingProgress()
                // Removes the row locally by the position captured at click time. For example,
                // revoking the row at position 2 removes list[2] and refreshes the adapter with no
                // new request.
                list.removeAt(position)
                mDepartmentalExpensesApplyAnnalAdapter?.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    // Nothing is loaded here because the tab setup in bindEvent already triggers the first fetch.
    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A deletion runs only when both resultCode and requestCode are 1 and data is present. It
        // then uses the returned id and position, and position falls back to -100 when it is
        // absent.
        when (resultCode) {
            1 -> when (requestCode) {
                1 -> if (data != null) {
                    val id = data.getStringExtra("id")
                    getBmsqDel(id!!, data.getIntExtra("position", -100))
                }
            }
        }
    }

}
