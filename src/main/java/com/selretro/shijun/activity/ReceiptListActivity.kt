/*
 * Lists receipt types fetched through PersonalCenterModel and lets the user delete one with a long
 * press and a confirmation dialog. bindEvent wires the RecyclerView to an adapter that starts with
 * an empty list, and initData fills it with an empty-name query. A confirmed delete calls
 * getReceiptTypeDel, whose success reloads the whole list with the same empty-name query. The
 * adapter is lateinit, so it must be assigned in bindEvent before any load callback updates it.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ReceiptListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EmployeeListEntity
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

class ReceiptListActivity : BaseAppActivity() {

    val mPersonalCenterModel = PersonalCenterModel()
    private var mBtnDialog: BtnDialog? = null

    override fun initView(): Int = R.layout.activity_receipt_list

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /**
     * Assigned only in bindEvent; both getReceipTypeIndex's success path and the long-press
     * handler rely on it.
     */
    private lateinit var mReceiptListAdapter: ReceiptListAdapter

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        val dataList: MutableList<EmployeeListEntity.DataBean> = mutableListOf()
        mReceiptListAdapter = ReceiptListAdapter(mContext, dataList, R.layout.adapter_receipt_list)
        mReceiptListAdapter.setOnLongItemClickListener(object : MJBaseAdapter.MJLongItemClickListener {
            override fun onLongItemClick(view: View, position: Int) {
                // The adapter item at the pressed position is cast to DataBean, and its id is
                // turned into a String for the delete request.
                showOutDialog("确定删除收据类型？",(mReceiptListAdapter.getItem(position ) as EmployeeListEntity.DataBean).id.toString())
            }
        })
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(mContext)
        // A zero change duration drops the cross-fade that RecyclerView plays on changed rows when
        // data is replaced.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
        findViewById<RecyclerView>(R.id.rvList).adapter = mReceiptListAdapter
    }

    override fun initData() {
        // The same empty name is sent after each delete, so a refresh matches the first load.
        getReceipTypeIndex("")
    }

    fun getReceipTypeIndex(name: String) {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getReceipTypeIndex(name, object : BaseCallback<EmployeeListEntity> {
            override fun onSuccess(result: EmployeeListEntity) {
                cancelLoadingProgress()
                // A null data list becomes an empty list, which clears the rows instead of leaving
                // stale ones.
                mReceiptListAdapter.updateData((result.data as MutableList<EmployeeListEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                // On failure the current rows are kept and only the message is shown.
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun showOutDialog(text: String,id: String) {
        // The dialog is created once and reused, but each call passes a new listener that captures
        // the id of the item just pressed.
        if (mBtnDialog == null) mBtnDialog = BtnDialog(mContext)
        mBtnDialog?.showView(text, object: BtnDialog.DialogEvent {
            override fun onCancel() {}

            override fun onStart() {
                getReceiptTypeDel(id)
            }
        })
    }

    fun getReceiptTypeDel(id: String) {
        showLoadingProgress("正在删除")
        mPersonalCenterModel.getReceiptTypeDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // The list is fetched again rather than dropping the row locally, so the rows
                // always come from the server response.
                getReceipTypeIndex("")
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

}
