/*
 * Shows the user's overtime applications in a list filtered by status tabs, and lets each entry be
 * opened, revoked or deleted. Selecting a tab calls getOverLists, which fetches that status
 * through HomeModel, stores the result in list and pushes it to the adapter. Revoke, delete and a
 * matching result from WorkOvertimeDetailsActivity all go through getOverDel, which removes the
 * row by position from that same list. So list and the adapter's rows must stay in the same order.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.WorkOvertimeApplyRecordAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ReplaceCardListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_work_overtime_apply_record.*

class WorkOvertimeApplyRecordActivity : BaseAppActivity() {

    // Holds the rows from the most recent fetch; adapter positions index straight into it when a
    // row is removed.
    private var list: MutableList<ReplaceCardListEntity.DataBean> = ArrayList()
    private lateinit var mWorkOvertimeApplyRecordAdapter: WorkOvertimeApplyRecordAdapter
    val mHomeModel: HomeModel = HomeModel()
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.activity_work_overtime_apply_record
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        // The adapter starts empty and is filled only after the first tab fetch succeeds.
        mWorkOvertimeApplyRecordAdapter = WorkOvertimeApplyRecordAdapter(
            mContext,
            ArrayList<ReplaceCardListEntity.DataBean>(),
            R.layout.adapter_work_overtime_apply_record
        )
        mWorkOvertimeApplyRecordAdapter.setOnItemBtnClickListener(object : WorkOvertimeApplyRecordAdapter.BtnClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Request code 5 is checked in onActivityResult; the position is sent along so the
                // details screen can report which row to remove.
                startActivityForResult(
                    Intent(mContext, WorkOvertimeDetailsActivity::class.java)
                        .putExtra(
                            "id",
                            mWorkOvertimeApplyRecordAdapter.getItem(position).id
                        ).putExtra(
                            "position",
                            position
                        ), 5
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }

            // Revoke and delete both call the same removal request for the row's id.
            override fun onItemRevokeClick(view: View, position: Int) {
                getOverDel(
                    mWorkOvertimeApplyRecordAdapter.getItem(position).id.toString(),
                    position
                )
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                getOverDel(
                    mWorkOvertimeApplyRecordAdapter.getItem(position).id.toString(),
                    position
                )
            }

        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mWorkOvertimeApplyRecordAdapter
        mRecyclerView.isNestedScrollingEnabled = false
        // Zero change duration stops rows from cross-fading each time updateData swaps the data.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mTabLayouts()
    }


    /**
     * 初始化标签及切换事件
     */

    fun mTabLayouts() {
        val tabs: MutableList<String> = ArrayList()
        tabs.add(" 全部 ")
        tabs.add("审核中")
        tabs.add("已通过")
        tabs.add("已驳回")

        // The listener is registered before the tabs are added, so selecting the first tab already
        // triggers the initial fetch.
        mTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                p0?.customView = null
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                val pos: Int? = p0?.position
                when {
                    // Tab index maps to the status argument: 0 sends an empty string, and 1 to 3
                    // send "1" to "3".
                    pos == 0 -> getOverLists("")
                    pos == 1 -> getOverLists("1")
                    pos == 2 -> getOverLists("2")
                    pos == 3 -> getOverLists("3")
                }
            }
        })
        for (text in tabs) {
            mTabLayout.addTab(mTabLayout.newTab().setText(text))
        }
        mTabLayout.getTabAt(0)?.select()
    }


    fun getOverLists(static: String) {
        showLoadingProgress("正在获取")

        mHomeModel.getOverLists(static, object : BaseCallback<ReplaceCardListEntity> {
            override fun onSuccess(result: ReplaceCardListEntity) {
                cancelLoadingProgress()
                // A null data field becomes an empty list, so the screen clears instead of keeping
                // rows from the previous tab.
                list = (result.data as MutableList<ReplaceCardListEntity.DataBean>?) ?: mutableListOf()
                mWorkOvertimeApplyRecordAdapter.updateData(list)
                mRecyclerView.smoothScrollToPosition(0)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }


    fun getOverDel(id: String, position: Int) {
        showLoadingProgress("正在撤回")
        mHomeModel.getOverDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // The position is the one captured when the request started; the row is removed
                // only once the server reports success.
                list.removeAt(position)
                mWorkOvertimeApplyRecordAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 5. The id and position come back from the details screen and are used
        // to remove that row here.
        if (resultCode == 5 && requestCode == 5) {
            getOverDel(data?.getStringExtra("id")!!, data.getIntExtra("position", -100))
        }
    }
}
