/*
 * Shows a user's bonus application records in a RecyclerView, filtered by a four-tab TabLayout,
 * and lets each record be revoked, deleted or opened in a details screen. Selecting a tab calls
 * getBonusLists, which asks HomeModel for that status's records and replaces the shared list and
 * the adapter data. Revoke, delete and a matching result from the details screen all go through
 * getBonusDel. On success, getBonusDel removes the row at the given position from that same list.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.BonusApplyAnnalAdapter
import com.selretro.shijun.bean.BonusApplyAnnalEntity
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_apply_annal.*

class BonusApplyAnnalActivity : BaseAppActivity() {
    val mHomeModel: HomeModel = HomeModel()
    // Holds the rows currently shown; getBonusDel removes by adapter position, so this list must
    // stay in the same order as the adapter's data.
    private var list: MutableList<BonusApplyAnnalEntity.DataBean> = mutableListOf()
    // Created in bindEvent before mTabLayouts runs, because the first tab selection already
    // triggers a load that uses it.
    private lateinit var mBonusApplyAnnalAdapter: BonusApplyAnnalAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        // Starts empty; rows arrive only through updateData after a load.
        mBonusApplyAnnalAdapter = BonusApplyAnnalAdapter(
            mContext,
            mutableListOf(),
            R.layout.adapter_bonus_apply_annal
        )
        // Revoke and delete both call getBonusDel with the clicked item's id and its position.
        mBonusApplyAnnalAdapter.setOnItemBtnClickListener(object : BonusApplyAnnalAdapter.BtnClickListener {
            override fun onItemRevokeClick(view: View, position: Int) {
                getBonusDel(mBonusApplyAnnalAdapter.getItem(position).id.toString(), position)
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                getBonusDel(mBonusApplyAnnalAdapter.getItem(position).id.toString(), position)
            }

            // Request code 5 is checked again in onActivityResult, and the id and position extras
            // are read back there.
            override fun onItemClick(view: View, position: Int) {
                startActivityForResult(
                    Intent(mContext, BonusApplyAnnalDetailsActivity::class.java)
                        .putExtra("id", mBonusApplyAnnalAdapter.getItem(position).id.toString())
                        .putExtra("position", position)
                    , 5
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mBonusApplyAnnalAdapter
        mRecyclerView.isNestedScrollingEnabled = false
        // With zero change duration, rebinding rows after updateData shows no cross-fade.
        mRecyclerView.itemAnimator?.changeDuration = 0L

        mTabLayouts()
    }

    fun mTabLayouts() {
        val mList = mutableListOf<String>()
        mList.add(" 全部 ")
        mList.add("审核中")
        mList.add("已通过")
        mList.add("已驳回")

        // Registered before any tab is added, because TabLayout selects the first tab added and
        // fires onTabSelected then. The later select() of that same tab only reaches
        // onTabReselected, which does nothing.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Maps the tab index to the status argument; for example, tab 2 calls
                // getBonusLists("2"). Any other index loads nothing.
                when (tab?.position) {
                    0 -> {
                        getBonusLists("")
                    }
                    1 -> {
                        getBonusLists("1")
                    }
                    2 -> {
                        getBonusLists("2")
                    }
                    3 -> {
                        getBonusLists("3")
                    }
                }
            }
        })
        for (str in mList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(str))
        }
        mTabLayout.getTabAt(0)?.select()
    }

    fun getBonusLists(static: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getBonusLists(static,object : BaseCallback<BonusApplyAnnalEntity> {
            override fun onSuccess(result: BonusApplyAnnalEntity) {
                cancelLoadingProgress()
                // A null data field becomes an empty list, so the adapter is cleared rather than
                // left showing the previous tab's rows.
                list = (result.data as MutableList<BonusApplyAnnalEntity.DataBean>?) ?: mutableListOf()
                mBonusApplyAnnalAdapter.updateData(list)
                // Scrolls back to the top so that a new filter starts at its first record.
                mRecyclerView.smoothScrollToPosition(0);
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 撤销或者删除记录
     */
    fun getBonusDel(id: String, position: Int) {
        // Shows a progress message; both callbacks dismiss it before acting on the result.
        showLoadingProgress("正在撤回")
        mHomeModel.getBonusDel(id,object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // The position is the one captured at click time, or the one returned by the
                // details screen, and it is removed from the shared list before the adapter is
                // refreshed.
                list.removeAt(position)
                mBonusApplyAnnalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Deletes only when both request and result code are 5; a missing position extra reads as
        // -100.
        if (resultCode == 5 && requestCode == 5) {
            getBonusDel(data?.getStringExtra("id")!!, data.getIntExtra("position", -100))
        }
    }

    // Supplies the layout resource that the base activity inflates.
    override fun initView(): Int {
        return R.layout.activity_apply_annal
    }
}
