/*
 * Lists existing review flows and lets the user delete one with a long press. initData calls
 * flowIndex, which loads flows through PersonalCenterModel into ReviewListAdapter. A long press
 * shows a BtnDialog, and confirming it calls getFlowDel with that row's id. After a successful
 * delete, flowIndex runs again to refresh the list.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ReviewListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ReviewProcessEntity
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_review_list.*

class ReviewListActivity : BaseAppActivity() {


    //初始化状态栏
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_review_list
    }

    override fun initData() {
        flowIndex()
    }

    // Assigned in bindEvent and read in flowIndex's success callback, so bindEvent must have run
    // before that callback fires, or UninitializedPropertyAccessException is thrown.
    private lateinit var mReviewListAdapter: ReviewListAdapter

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }

        var mList: MutableList<ReviewProcessEntity.DataBean> = arrayListOf()
        mReviewListAdapter =
            ReviewListAdapter(mContext, mList, R.layout.adapter_receipt_list)
        mReviewListAdapter.setOnLongItemClickListener(object : MJBaseAdapter.MJLongItemClickListener {
            override fun onLongItemClick(view: View, position: Int) {
                // The row's id is read from the adapter item at press time and turned into a
                // string for the delete request.
                showOutDialog("确定删除审核列表？",
                    (mReviewListAdapter.getItem(position) as ReviewProcessEntity.DataBean).id.toString()
                )
            }
        })

        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.itemAnimator?.changeDuration = 0
        rvList.adapter = mReviewListAdapter

    }

    val mPersonalCenterModel = PersonalCenterModel()

    /**
     * 流程列表
     * flowIndex
     *
     */
    fun flowIndex() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.flowIndex(object : BaseCallback<ReviewProcessEntity> {
            override fun onSuccess(result: ReviewProcessEntity) {
                cancelLoadingProgress()
                // If data is null, an empty list is passed instead, which clears the displayed
                // rows.
                mReviewListAdapter.updateData((result.data as MutableList<ReviewProcessEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    private var mBtnDialog: BtnDialog? = null
    //删除确认弹框
    fun showOutDialog(text: String, id: String) {

        // The dialog is built once and reused. Each showView call passes a new callback bound to
        // the id of the row just pressed.
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(mContext)
        }
        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                getFlowDel(id)
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * 流程删除
     * flowDel
     *
     */
    fun getFlowDel(id: String) {
        showLoadingProgress("正在删除")
        mPersonalCenterModel.getFlowDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Reloads the whole list from the server instead of removing the row locally. On
                // failure, only the error message is shown and the list stays as it was.
                flowIndex()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

}
