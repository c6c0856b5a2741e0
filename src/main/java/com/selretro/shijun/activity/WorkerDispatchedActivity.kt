/*
 * Shows temporary-worker dispatch records in a three-tab list and lets the user submit a record
 * after confirming in a dialog. bindEvent builds the adapter and RecyclerView, then mTabLayouts
 * wires the tabs. Picking a tab stores its status code in iType and calls getLaborerShenqing,
 * which loads rows through PersonalCenterModel and replaces the adapter data. An item button opens
 * showOutDialog, whose confirm path calls getLaborerTijiao; on success that reloads the list using
 * the same iType.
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
import com.selretro.shijun.adapter.WorkerDispatchedAdapter
import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.bean.PlatformDispatchedEntity
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_platform_dispatched.*

import java.util.ArrayList

/**
 * 临时工派遣人数
 */
class WorkerDispatchedActivity : BaseAppActivity() {
    private lateinit var mWorkerDispatchedAdapter: WorkerDispatchedAdapter
    val mPersonalCenterModel = PersonalCenterModel()
    private var mBtnDialog: BtnDialog? = null
    /**
     * Status code of the selected tab. getLaborerTijiao reads it, so after a submit the list
     * reloads for the tab the user is on.
     */
    var iType = ""
    override fun initStatusBar() {
        statusBarColorForImageView()
    }
    override fun initView(): Int {
        return R.layout.activity_platform_dispatched
    }
    override fun initData() {
    }
    override fun bindEvent(savedInstanceState: Bundle?) {
        //设置标题
        tvTitle.text = "临时工派遣人数"
        //返回
        ivReturn.setOnClickListener {
            ActivityStackManager.getInstances().finish(this@WorkerDispatchedActivity)
        }
        // The adapter starts with an empty list, and rows arrive only through updateData after a
        // tab triggers a load.
        mWorkerDispatchedAdapter =
            WorkerDispatchedAdapter(mContext, ArrayList(), R.layout.adapter_worker_dispatched).apply {
                setOnItemBtnClickListener(object : WorkerDispatchedAdapter.BtnClickListener {
                    override fun onItemClick(
                        view: View,
                        position: Int
                    ) {
                        // getItem(position) takes the row at click time, and the dialog holds on
                        // to that row until the user confirms.
                        showOutDialog(
                            "确定提交吗？",
                            getItem(position)
                        )
                    }
                })
            }
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mWorkerDispatchedAdapter
        mRecyclerView.isNestedScrollingEnabled = false
        // With changeDuration at 0, rows changed by updateData are not animated.
        val itemAnimator: RecyclerView.ItemAnimator? = mRecyclerView.itemAnimator
        if (itemAnimator != null) {
            itemAnimator.changeDuration = 0
        }
        mTabLayouts()
    }
    /**
     * 设置标签页
     */
    fun mTabLayouts() {
        val tabLayoutsList = ArrayList<String>()
        tabLayoutsList.add("待提交")
        tabLayoutsList.add("已提交")
        tabLayoutsList.add("已确认")
        // The listener is added before the tabs. The first addTab on an empty TabLayout selects
        // that tab, so tab 0 fires a load with "-1" right away.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position
                // A null tab, or a position outside 0..2, matches no branch, so iType stays as it
                // was and nothing loads.
                when (position) {
                    0 -> {
                       iType = "-1"
                        getLaborerShenqing(iType)
                    }
                    1 -> {
                        iType = "0"
                        getLaborerShenqing(iType)
                    }
                    2 -> {
                        iType = "1"
                        getLaborerShenqing(iType)
                    }
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }
        })
        for (item in tabLayoutsList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(item))
        }
        //设置默认选中
        val type = intent.getIntExtra("type", 0)
        // If type is 2, tab 2 is selected and loads "1" after the first load for tab 0. If type is
        // 0, the tab is already selected and only onTabReselected runs, which does nothing. An
        // index out of range gives null, so tab 0 stays selected.
        mTabLayout.getTabAt(type)?.select()
    }
    /**
     * 提交确认弹窗
     */
    fun showOutDialog(text: String, data: PlatformDispatchedEntity.DataBean) {
        // The dialog is built once and reused for every later confirmation.
        if (mBtnDialog == null) mBtnDialog = BtnDialog(mContext)
        mBtnDialog?.showView(
            text,
            object : BtnDialog.DialogEvent {
                override fun onStart() {
                    // onStart is the confirm path, and it submits the row captured when the dialog
                    // opened.
                    getLaborerTijiao(data)
                }
                override fun onCancel() {
                }
            })
    }
    //获取列表
    fun getLaborerShenqing(static: String) {
        mPersonalCenterModel.getLaborerShenqing(static,
            object : BaseCallback<PlatformDispatchedEntity> {
                override fun onSuccess(result: PlatformDispatchedEntity) {
                    // Null data becomes an empty list, so the rows shown before are cleared rather
                    // than kept.
                    mWorkerDispatchedAdapter.updateData((result.data as MutableList<PlatformDispatchedEntity.DataBean>?) ?: mutableListOf())
                }
                override fun onError(message: String) {
                    EasyToast.DEFAULT.show(message)
                }
            })
    }
    //提交请求
    fun getLaborerTijiao(data: PlatformDispatchedEntity.DataBean) {
        // The loading indicator is cancelled in both onSuccess and onError, so it never stays on
        // screen after the request ends.
        showLoadingProgress("")
        mPersonalCenterModel.getLaborerTijiao(data, object : BaseCallback<BaseResult> {
            override fun onSuccess(result: BaseResult) {
                cancelLoadingProgress()
                // Reloading with iType refreshes the current tab so that it shows the new state
                // after the submit.
                getLaborerShenqing(iType)
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
