/*
 * Lists the stored invoice codes and deletes one after a long press. initData requests the list,
 * and the success callback hands the entries to the adapter. A long press opens a shared
 * confirmation dialog whose confirm action sends that item's id to getCodingDel. A successful
 * delete fetches the whole list again rather than removing the row locally. Each request shows a
 * loading dialog that is cancelled in both callbacks, and errors only show a toast.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.InvoiceListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.InvoiceListEntity
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_invoice_list.*

/**
 * 发票代码管理
 */
class InvoiceListActivity : BaseAppActivity() {
    val mPersonalCenterModel = PersonalCenterModel()
    // Assigned in bindEvent and read by getCodingIndex's success callback. That callback must not
    // run before bindEvent, or Kotlin throws UninitializedPropertyAccessException.
    private lateinit var mInvoiceListAdapter: InvoiceListAdapter
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {
        getCodingIndex()

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }
        mInvoiceListAdapter = InvoiceListAdapter(mContext, mutableListOf(), R.layout.adapter_invoice_list)
        mInvoiceListAdapter.setOnLongItemClickListener(object : MJBaseAdapter.MJLongItemClickListener{
            override fun onLongItemClick(view: View, position: Int) {
                // The id is read at press time, turned into a String and captured by the dialog's
                // confirm callback.
                showOutDialog("确定删除发票代码？",mInvoiceListAdapter.getItem(position).id.toString())
            }

        })
        rvList.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration removes the fade the item animator plays when a row changes in
        // place.
        rvList.itemAnimator?.changeDuration = 0
        rvList.adapter = mInvoiceListAdapter
    }

    fun getCodingIndex() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getCodingIndex(object : BaseCallback<InvoiceListEntity> {
            override fun onSuccess(result: InvoiceListEntity) {
                cancelLoadingProgress()
                // A null data field is replaced by an empty mutable list, so the adapter always
                // receives a non-null list.
                mInvoiceListAdapter.updateData((result.data as MutableList<InvoiceListEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    // Created on first use and reused for later confirmations. Each showView call passes a new
    // callback carrying that press's id.
    private var mBtnDialog: BtnDialog? = null
    fun showOutDialog(text: String,id:String) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(mContext)
        }

        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                getCodingDel(id)
            }

            override fun onCancel() {
            }
        })
    }

    fun getCodingDel(id:String) {
        showLoadingProgress("正在删除")
        mPersonalCenterModel.getCodingDel(id,object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // The list is reloaded from the server after a successful delete, which shows a
                // second loading dialog.
                getCodingIndex()
            }

            override fun onError(message: String) {
                // On failure the list is left as it was and only the message is shown.
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun initView(): Int {
        return R.layout.activity_invoice_list
    }
}
