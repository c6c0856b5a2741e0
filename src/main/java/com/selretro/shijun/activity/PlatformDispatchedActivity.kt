/*
 * Lists dispatch entries under two tabs and lets the user confirm one. Each tab selection runs its
 * own PersonalCenterModel fetch (position 0 getLaborerPqSuc, position 1 getLaborerYqSuc), and both
 * fill the same adapter. Each success handler drops its result if the selected tab has changed
 * meanwhile, so a late reply cannot overwrite the other tab's list. Tapping a row opens a
 * BtnDialog, and confirming it sends the row's id and three amounts through getLaborerQue, after
 * which the first tab's list is fetched again.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.PlatformDispatchedAdapter
import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.bean.PlatformDispatchedEntity
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

import java.util.ArrayList

class PlatformDispatchedActivity : BaseAppActivity() {
    val mPersonalCenterModel: PersonalCenterModel =
        PersonalCenterModel()
    /**
     * Created on the first showOutDialog call and reused afterwards.
     */
    private var mBtnDialog: BtnDialog? = null
    private lateinit var mPlatformDispatchedAdapter:
        PlatformDispatchedAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvTitle).text = "临时工派遣人数"
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.getInstances().finish(this)
        }

        // Starts empty; rows come only from the two fetch callbacks.
        mPlatformDispatchedAdapter = PlatformDispatchedAdapter(
            mContext,
            mutableListOf<PlatformDispatchedEntity.DataBean>(), R.layout.adapter_platform_dispatched
        )
        mPlatformDispatchedAdapter.setOnItemBtnClickListener(object :
            PlatformDispatchedAdapter.BtnClickListener {
            // All four values are read from the same row at tap time and passed on as strings.
            override fun onItemClick(view: View, position: Int) {
                showOutDialog(
                    "确定要派遣吗？",
                    mPlatformDispatchedAdapter
                        .getItem(position as Int).id.toString(),
                    mPlatformDispatchedAdapter
                        .getItem(position as Int).c_num.toString(),
                    mPlatformDispatchedAdapter
                        .getItem(position as Int).c_price.toString(),
                    mPlatformDispatchedAdapter
                        .getItem(position as Int).c_sum_price.toString()
                )
            }
        })

        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter =
            mPlatformDispatchedAdapter
        findViewById<RecyclerView>(R.id.mRecyclerView).isNestedScrollingEnabled =
            false
        findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator?.changeDuration =
            0 //移除change动画

        // Called last, so the adapter and RecyclerView are ready when selecting the first tab
        // triggers a fetch.
        mTabLayouts()
    }

    fun mTabLayouts() {
        val strings: MutableList<String> = ArrayList()
        strings.add("待确认")
        strings.add("已确认")
        // The listener is added before the tabs so that adding the first tab, which TabLayout
        // selects automatically, already triggers getLaborerPqSuc.
        findViewById<TabLayout>(R.id.mTabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    when (tab?.position) {
                        0 -> getLaborerPqSuc()
                        1 -> getLaborerYqSuc()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView = null
                }

                // Reselecting the current tab does nothing, so tapping it again does not reload.
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

        for (string in strings) {
            findViewById<TabLayout>(R.id.mTabLayout).addTab(
                findViewById<TabLayout>(R.id.mTabLayout).newTab()
                    .setText(string)
            )
        }
        // The "type" extra picks the starting tab, defaulting to 0. For example, type 1 selects
        // the second tab and calls getLaborerYqSuc. Type 0 reselects the first tab, which fires
        // onTabReselected and causes no second fetch. An out-of-range value makes getTabAt return
        // null, so the first tab stays selected.
        findViewById<TabLayout>(R.id.mTabLayout)
            .getTabAt(intent.getIntExtra("type", 0))?.select()
    }

    fun getLaborerPqSuc() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getLaborerPqSuc(
            object : BaseCallback<PlatformDispatchedEntity> {
                override fun onSuccess(result: PlatformDispatchedEntity) {
                    cancelLoadingProgress()
                    // Drops a reply that arrives after the user has switched to the other tab,
                    // since both tabs share one adapter.
                    if (findViewById<TabLayout>(R.id.mTabLayout).selectedTabPosition != 0) return
                    // A null result.data shows an empty list.
                    mPlatformDispatchedAdapter.updateData((result.data as MutableList<PlatformDispatchedEntity.DataBean>?) ?: mutableListOf())
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    fun getLaborerYqSuc() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getLaborerYqSuc(
            object : BaseCallback<PlatformDispatchedEntity> {
                override fun onSuccess(result: PlatformDispatchedEntity) {
                    cancelLoadingProgress()
                    // Same guard for the second tab; a null result.data also shows an empty list
                    // here.
                    if (findViewById<TabLayout>(R.id.mTabLayout).selectedTabPosition != 1) return
                    mPlatformDispatchedAdapter.updateData((result.data as MutableList<PlatformDispatchedEntity.DataBean>?) ?: mutableListOf())
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    /**
     * Loading is driven by the tab selection set up in bindEvent rather than here.
     */
    override fun initData() {}

    override fun initView(): Int {
        return R.layout.activity_platform_dispatched
    }

    /**
     * The four values are only captured by the onStart callback; nothing is sent until the user
     * confirms.
     */
    fun showOutDialog(
        text: String,
        id: String,
        cNum: String,
        cPrice: String,
        cSumPrice: String
    ) {
        if (mBtnDialog == null)
            mBtnDialog = BtnDialog(mContext)
        mBtnDialog?.showView(text,
            object : BtnDialog.DialogEvent {
                override fun onStart() {
                    getLaborerQue(
                        id, cNum, cPrice, cSumPrice
                    )
                }

                // Cancelling closes the choice without a request or any list change.
                override fun onCancel() {}
            })
    }

    fun getLaborerQue(
        id: String,
        cNum: String,
        cPrice: String,
        cSumPrice: String
    ) {
        // Cancelled in both branches before any follow-up work.
        showLoadingProgress("正在确认")
        mPersonalCenterModel.getLaborerQue(
            id,
            cNum, cPrice, cSumPrice,
            object : BaseCallback<BaseResult> {
                override fun onSuccess(result: BaseResult) {
                    cancelLoadingProgress()
                    // Refreshes the first tab's list after confirming; if the second tab is
                    // selected when that reply returns, the tab check in getLaborerPqSuc discards
                    // it.
                    getLaborerPqSuc()
                }

                // On failure the list is not refreshed; only the message is shown.
                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }
}
