/*
 * Shows the partner list in a RecyclerView, where tapping an item opens it for editing or viewing
 * and a long press deletes it after confirmation. All requests go through PersonalCenterModel:
 * partnerList refills the adapter, and getPartnerDel removes one record, then reloads the list. An
 * EventBus event with type 90004 also reloads the list. bindEvent must create the adapter before
 * any load, because every successful result is written into it.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.EntryListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EventBean
import com.selretro.shijun.bean.PartnerListEntity
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 描述：合作伙伴录入列表
 */
class EntryListActivity : BaseAppActivity() {

    /**
     * Shared by the list and delete requests.
     */
    val mPersonalCenterModel = PersonalCenterModel()

    /**
     * Set in bindEvent; a partnerList call before that would throw
     * UninitializedPropertyAccessException when its success callback touches the adapter.
     */
    private lateinit var mEntryListAdapter: EntryListAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_entry_list
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // EventBus throws on register unless the class has a @Subscribe method, which onEvent
        // provides; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        mEntryListAdapter =
            EntryListAdapter(mContext, mutableListOf(), R.layout.adapter_entry_list)
        // Both buttons open PartnerEntryActivity with the item's id as a string, and they differ
        // only in the "type" extra: edit sends "1" and details sends "2". For example, an item
        // with id 42 opened for details gets type="2" and id="42".
        mEntryListAdapter.setOnItemBtnClickListener(object : EntryListAdapter.BtnClickListener {
            override fun onItemEditClick(view: View, position: Int) {
                startActivity(
                    Intent(mContext, PartnerEntryActivity::class.java).putExtra(
                        "type",
                        "1"
                    ).putExtra("id", mEntryListAdapter.getItem(position).id.toString())
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }

            override fun onItemDetailsClick(view: View, position: Int) {
                startActivity(
                    Intent(mContext, PartnerEntryActivity::class.java).putExtra(
                        "type",
                        "2"
                    ).putExtra("id", mEntryListAdapter.getItem(position).id.toString())
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })
        mEntryListAdapter.setOnLongItemClickListener(object : MJBaseAdapter.MJLongItemClickListener {
            override fun onLongItemClick(view: View, position: Int) {
                // The id is taken at press time, so the dialog deletes the item that was
                // long-pressed, even if the list reloads before the user confirms.
                showOutDialog(
                    "确定删除合作单位？",
                    mEntryListAdapter.getItem(position).id.toString()
                )
            }
        })

        findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = LinearLayoutManager(mContext)
            // With a change duration of zero, updated rows are redrawn at once instead of
            // cross-fading.
            itemAnimator?.changeDuration = 0
        }.adapter = mEntryListAdapter
    }

    override fun initData() {
        // An empty title asks for the whole list, and true shows the loading dialog.
        partnerList("", true)
    }

    /**
     * 合作单位列表
     */
    fun partnerList(title: String, isOpen: Boolean) {
        // isOpen both shows the dialog and gates its cancel in each callback, so a silent reload
        // never dismisses a dialog it did not open.
        if (isOpen) {
            showLoadingProgress("正在获取")
        }
        mPersonalCenterModel.partnerList(
            title, object : BaseCallback<PartnerListEntity> {
                override fun onSuccess(result: PartnerListEntity) {
                    if (isOpen)
                        cancelLoadingProgress()
                    // A null data field becomes an empty list, so the adapter is cleared instead
                    // of keeping stale rows.
                    mEntryListAdapter.updateData((result.data as MutableList<PartnerListEntity.DataBean>?) ?: mutableListOf())
                }

                override fun onError(message: String) {
                    if (isOpen)
                        cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            }
        )
    }

    /**
     * 确认取消弹框
     */
    private var mBtnDialog: BtnDialog? = null
    /**
     * The dialog is created once and reused. Each call passes a new DialogEvent holding the
     * current id, so a confirm deletes the most recent target. Cancel does nothing.
     */
    fun showOutDialog(text: String, id: String) {
        if (mBtnDialog == null)
            mBtnDialog = BtnDialog(mContext)
        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                getPartnerDel(id)
            }

            override fun onCancel() {}
        })
    }

    /**
     * 删除合作单位
     */
    fun getPartnerDel(id: String) {
        // Always shows its own dialog. On success it reloads the full list with another loading
        // dialog, and on error the list stays as it was and only a toast appears.
        showLoadingProgress("正在删除")
        mPersonalCenterModel.getPartnerDel(
            id, object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    partnerList("", true)
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            }
        )
    }

    @Subscribe
    fun onEvent(bean: EventBean) {
        when (bean.eventType) {
            // Reloads without a loading dialog; any other event type is ignored.
            90004 -> partnerList("", false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in bindEvent, so a destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this)
    }
}
