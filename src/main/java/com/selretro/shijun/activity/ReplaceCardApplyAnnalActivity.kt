/*
 * Shows card-replacement approval records in a RecyclerView, filtered by status tabs, and lets
 * each record be opened, revoked or deleted. Picking a tab calls getReplaceApplyList, which
 * replaces the shared list and pushes it to the adapter. Revoke, delete and a result from the
 * detail screen all go through getCheckDel, which removes the row at the given index from that
 * same list. The adapter must exist before mTabLayouts runs, because selecting a tab starts a
 * fetch that writes into the adapter.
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
import com.selretro.shijun.adapter.ReplaceCardApplyAnnalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ReplaceCardListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_replace_card_apply_annal.*

/**
 * 换卡审批记录
 */
class ReplaceCardApplyAnnalActivity : BaseAppActivity() {

    val mHomeModel = HomeModel()
    private lateinit var mReplaceCardApplyAnnalAdapter: ReplaceCardApplyAnnalAdapter
    // Holds the rows from the latest fetch. getCheckDel removes rows by adapter position, so this
    // list and the adapter's rows must keep the same order.
    private var list: MutableList<ReplaceCardListEntity.DataBean> = mutableListOf()

    override fun initView(): Int {
        return R.layout.activity_replace_card_apply_annal
    }

    override fun initData() {
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    // The adapter is created and attached before mTabLayouts is called, because tab selection
    // loads data into the adapter.
    override fun bindEvent(savedInstanceState: Bundle?) {
        //返回
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        //获取数据适配器
        mReplaceCardApplyAnnalAdapter =
            ReplaceCardApplyAnnalAdapter(
                mContext,
                mutableListOf(),
                R.layout.adapter_replace_card_apply_annal
            )
        mReplaceCardApplyAnnalAdapter.apply {
            setOnItemBtnClickListener(object : ReplaceCardApplyAnnalAdapter.BtnClickListener {
                override fun onItemRevokeClick(view: View, position: Int) {
                    // Revoke and delete both send the same request, with the row's id and its
                    // position.
                    getCheckDel(mReplaceCardApplyAnnalAdapter.getItem(position).id.toString(),position)
                }

                override fun onItemDeleteClick(view: View, position: Int) {
                    getCheckDel(mReplaceCardApplyAnnalAdapter.getItem(position).id.toString(),position)
                }

                override fun onItemClick(view: View, position: Int) {
                    // Request code 5 matches the check in onActivityResult, which also expects
                    // result code 5 and the "id" and "position" extras sent back.
                    startActivityForResult(
                        Intent(mContext, ReplaceCardDetailsActivity::class.java)
                            .putExtra("id", mReplaceCardApplyAnnalAdapter.getItem(position).id.toString())
                            .putExtra("position",position),
                        5

                    )
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }
            })
        }
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mReplaceCardApplyAnnalAdapter
        mRecyclerView.isNestedScrollingEnabled=false
        // With a zero change duration, updateData swaps rows without animating the change.
        mRecyclerView.itemAnimator?.changeDuration = 0L
        mTabLayouts()
    }

    /**
     * TabLayout
     */
    fun mTabLayouts() {
        /**默认全部 1待审核 2通过 3驳回*/
        val titleList = mutableListOf<String>()
        titleList.add(" 全部 ")
        titleList.add("审核中")
        titleList.add("已通过")
        titleList.add("已驳回")
        // The listener is registered before the tabs are added, so the first selection already
        // reaches onTabSelected. Reselecting the current tab does nothing.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                // Clears any custom view when the tab loses selection.
                p0?.customView = null
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                // Each tab index maps to a status filter: 0 gives "" (all), 1 gives "1", 2 gives
                // "2" and 3 gives "3". Any other position sends no request.
                when (p0?.position) {
                    0 -> {
                        //全部
                        getReplaceApplyList("")
                    }
                    1 -> {
                        //审批中
                        getReplaceApplyList("1")
                    }
                    2 -> {
                        //已通过
                        getReplaceApplyList("2")
                    }
                    3 -> {
                        //已驳回
                        getReplaceApplyList("3")
                    }
                }
            }
        })

        for (tab in titleList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tab))
        }
        // Selects the first tab so that the screen opens on the unfiltered list.
        val tab = mTabLayout.getTabAt(0)
        tab?.select()
    }

    /**
     * 换卡列表数据
     */
    fun getReplaceApplyList(static: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getReplaceApplyList(static, object : BaseCallback<ReplaceCardListEntity> {
            override fun onSuccess(result: ReplaceCardListEntity) {
                cancelLoadingProgress()
                // A null data field becomes an empty list, so the adapter is cleared rather than
                // left with the old rows.
                list = (result.data as MutableList<ReplaceCardListEntity.DataBean>?) ?: mutableListOf()
                mReplaceCardApplyAnnalAdapter.updateData(list)
                // Scrolls back to the top after each reload, since the new filter may return fewer
                // rows.
                mRecyclerView.smoothScrollToPosition(0)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 删除 与 撤销 换卡审批
     * @param id 换卡申请id
     * @param position 位置
     */
    fun getCheckDel(id: String,position: Int) {
        showLoadingProgress("正在撤回")
        mHomeModel.getCheckDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // The index was captured when the row was tapped. If the list has been reloaded
                // since then, it points into the new list. For example, with position 2 in a
                // three-row list, the third row is dropped.
                list.removeAt(position)
                mReplaceCardApplyAnnalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 5 && requestCode == 5) {
            // Both data and the "id" extra must be present, or the !! throws. A missing position
            // falls back to -100, which is then passed on to removeAt.
            getCheckDel(data?.getStringExtra("id")!!,data.getIntExtra("position",-100) )
        }

    }

}
