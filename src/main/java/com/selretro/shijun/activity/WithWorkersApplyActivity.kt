/*
 * Builds a list of workers one at a time through AddWithWorkersActivityDialog and submits it with
 * PersonalCenterModel. Tapping add starts the dialog for result with request code 1, and
 * onActivityResult appends each returned WithWorkersEntity to dataList and hands that list to the
 * adapter. Publishing sends dataList, and a successful submit shows the server message and closes
 * the screen.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.WithWorkersListAdapter
import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.bean.WithWorkersEntity
import com.selretro.shijun.dialog.AddWithWorkersActivityDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_with_worker.*

/**
 * 带班工人申请：添加工人并提交名单
 */
class WithWorkersApplyActivity : BaseAppActivity() {

    val mPersonalCenterModel = PersonalCenterModel()
    private lateinit var mWithWorkersListAdapter: WithWorkersListAdapter

    override fun initView(): Int {
        return R.layout.activity_with_worker
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish(this@WithWorkersApplyActivity)
        }
        tvAdd.setOnClickListener {
            val intent = Intent(mContext, AddWithWorkersActivityDialog::class.java)
            startActivityForResult(intent, 1)
        }
        tvPublish.setOnClickListener {
            getLaborerMerbers(dataList)
        }
    }

    // Holds the workers added so far, in the order they were returned; duplicates are not filtered
    // and an empty list is submitted as is.
    val dataList: MutableList<WithWorkersEntity> = ArrayList()

    override fun initData() {
        val data = ArrayList<WithWorkersEntity>()
        mWithWorkersListAdapter =
            WithWorkersListAdapter(mContext, data, R.layout.adapter_with_worker_list)
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.itemAnimator?.changeDuration = 0
        rvList.adapter = mWithWorkersListAdapter
    }

    fun getLaborerMerbers(list: List<WithWorkersEntity>) {
        showLoadingProgress("正在提交")
        // toMutableList hands the model a copy, so later additions to dataList do not change a
        // request already sent.
        mPersonalCenterModel.getLaborerMerbers(list.toMutableList(), object : BaseCallback<BaseResult> {
            override fun onSuccess(result: BaseResult) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                // The screen closes only on success; after an error it stays open with dataList
                // intact, so publishing can be tapped again.
                ActivityStackManager.instances.finish(this@WithWorkersApplyActivity)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 1: the dialog has to reply with result code 1, not RESULT_OK (-1), so
        // a cancelled dialog (0) adds nothing.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                // The worker is read from the serializable extra "data"; a null Intent adds
                // nothing.
                dataList.add(data.getSerializableExtra("data") as WithWorkersEntity)
                mWithWorkersListAdapter.updateData(dataList)
            }
        }
    }

}
