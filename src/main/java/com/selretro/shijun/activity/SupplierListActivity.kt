/*
 * Shows the supplier list in a RecyclerView, fetched through PersonalCenterModel, and lets the
 * user edit, view or delete entries. bindEvent builds the adapter and registers with EventBus,
 * then initData starts the first fetch; each fetch replaces the adapter's data as a whole. The
 * edit and details buttons open SupplierEntryActivity with a different "type" extra plus the
 * item's id. A long press asks for confirmation, then deletes and refetches. An EventBus event of
 * type 90007 triggers a reload without a progress indicator.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.SupplierListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EventBean
import com.selretro.shijun.bean.SupplierListEntity
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_supplier_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SupplierListActivity : BaseAppActivity() {

    /**
     * Assigned in bindEvent; every fetch callback writes into it, so a callback arriving before
     * bindEvent ran would throw UninitializedPropertyAccessException.
     */
    private lateinit var mSupplierListAdapter:SupplierListAdapter
    val mPersonalCenterModel = PersonalCenterModel()
    /**
     * Created on the first long press and reused for later deletions.
     */
    private var mBtnDialog: BtnDialog? = null

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy; without that, the destroyed activity would stay
        // registered and keep receiving events.
        EventBus.getDefault().register(this)

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        mSupplierListAdapter = SupplierListAdapter(getMContext(), mutableListOf(), R.layout.adapter_supplier_list)
        mSupplierListAdapter.setOnItemBtnClickListener(object : SupplierListAdapter.BtnClickListener {
            override fun onItemEditClick(view: View, position: Int) {

                startActivity(Intent(getMContext(), SupplierEntryActivity::class.java)
                        .putExtra("type", "1")
                        .putExtra("id", "${(mSupplierListAdapter.getItem(position) as SupplierListEntity.DataBean).id}")
                )
                getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

            override fun onItemDetailsClick(view: View, position: Int) {

                startActivity(Intent(getMContext(), SupplierEntryActivity::class.java)
                        .putExtra("type", "2")
                        .putExtra("id", "${(mSupplierListAdapter.getItem(position) as SupplierListEntity.DataBean).id}")
                )
                getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

        })
        mSupplierListAdapter.setOnLongItemClickListener(object : MJBaseAdapter.MJLongItemClickListener {
            override fun onLongItemClick(view: View, position: Int) {

                showOutDialog("确定删除供应商？", "${(mSupplierListAdapter.getItem(position) as SupplierListEntity.DataBean).id}")

            }

        })
        rvList.layoutManager = LinearLayoutManager(getMContext())
        // A zero change duration stops rows from cross-fading when updateData refreshes them.
        rvList.itemAnimator?.changeDuration = 0
        rvList.adapter = mSupplierListAdapter
    }


    override fun initData() {
        getVendorIndex("", true)
    }


    /**
     * isOpen decides whether a progress indicator is shown and later dismissed; every caller in
     * this class passes an empty nickname.
     */
    fun getVendorIndex(nickname: String, isOpen: Boolean) {
        if (isOpen)
            showLoadingProgress("正在获取")
        mPersonalCenterModel.getVendorIndex(nickname, object : BaseCallback<SupplierListEntity> {
            override fun onSuccess(result: SupplierListEntity) {
                if (isOpen)
                    cancelLoadingProgress()
                // A null data field becomes an empty list, so the screen clears instead of keeping
                // stale rows.
                mSupplierListAdapter.updateData((result.data as MutableList<SupplierListEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                if (isOpen)
                    cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }

    override fun initView() = R.layout.activity_supplier_list

    fun showOutDialog(text: String, id: String) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(getMContext())
        }
        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                // Only confirming runs the delete; onCancel does nothing.
                getvendorDel(id)
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * 我的供应商删除
     */
    fun getvendorDel(id: String) {
        // On success the whole list is fetched again rather than the row being removed locally, so
        // the list reflects what the server returns.
        showLoadingProgress("正在删除")
        mPersonalCenterModel.getvendorDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                getVendorIndex("", true)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }



    @Subscribe
    fun onEvent(bean: EventBean) {
        // Other event types are ignored; the reload passes false so no progress indicator appears.
        if (bean.eventType == 90007) {
            getVendorIndex("", false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
