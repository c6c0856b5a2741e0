/*
 * Shows the user's material entries in a list and lets the user open or delete them. The list is
 * fetched through PersonalCenterModel and handed to the adapter. Tapping a row opens
 * DataInfoEntryActivity with that row's id. Long-pressing a row asks for confirmation in a
 * BtnDialog, deletes the entry on the server, then reloads the whole list. The adapter is lateinit
 * and is created in bindEvent, so bindEvent must run before any fetch reaches the adapter.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.DataInfoListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.DataInfoListEntity
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_datainfo_list.*

/**
 * 用户资料
 *
 */
class DataInfoListActivity : BaseAppActivity() {

    // Created on the first long-press and reused after that; each showView call passes a new
    // DialogEvent that holds the id of the row that was pressed.
    private var mBtnDialog: BtnDialog? = null
    private lateinit var mDataInfoListAdapter: DataInfoListAdapter
    val mPersonalCenterModel = PersonalCenterModel()

    override fun initView(): Int {
        return R.layout.activity_datainfo_list
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        // Starts empty and is filled only by getMaterialInfoIndex.
        mDataInfoListAdapter = DataInfoListAdapter(mContext!!, mutableListOf(), R.layout.adapter_datainfo_list)
        mDataInfoListAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The numeric id is sent as a String extra under the key "id".
                startActivity(Intent(mContext, DataInfoEntryActivity::class.java)
                        .putExtra("id", mDataInfoListAdapter.getItem(position).id.toString()))
                mContext!!.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })
        mDataInfoListAdapter.setOnLongItemClickListener(object : MJBaseAdapter.MJLongItemClickListener {
            override fun onLongItemClick(view: View, position: Int) {
                showOutDialog("确定删除材料信息？", mDataInfoListAdapter.getItem(position).id.toString())
            }
        })
        rvList.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration stops rows from cross-fading when updateData refreshes them.
        rvList.itemAnimator?.changeDuration = 0
        rvList.adapter = mDataInfoListAdapter
    }

    override fun initData() {
        getMaterialInfoIndex()
    }

    fun getMaterialInfoIndex() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getMaterialInfoIndex(object : BaseCallback<DataInfoListEntity> {
            override fun onSuccess(result: DataInfoListEntity) {
                cancelLoadingProgress()
                // A null data field becomes an empty list, so the adapter is cleared rather than
                // left with stale rows.
                mDataInfoListAdapter.updateData((result.data as MutableList<DataInfoListEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun showOutDialog(text: String, id: String) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(mContext!!)
        }
        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                // Only the confirm action deletes; onCancel does nothing.
                getMaterialInfoDel(id)
            }

            override fun onCancel() {

            }
        })
    }

    fun getMaterialInfoDel(id: String) {
        showLoadingProgress("正在删除")
        mPersonalCenterModel.getMaterialInfoDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // After a successful delete the full list is fetched again instead of removing the
                // row locally, so the list matches the server.
                getMaterialInfoIndex()
            }

            override fun onError(message: String) {
                // On failure the list is left unchanged and the message is shown.
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
