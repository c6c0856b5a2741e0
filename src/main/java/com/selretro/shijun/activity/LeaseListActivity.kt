/*
 * Shows a list of lease companies in a RecyclerView and lets the user edit, view or delete each
 * entry. The list comes from PersonalCenterModel.getLeaseList and is pushed into LeaseListAdapter
 * through updateData. A long press asks for confirmation in a BtnDialog before calling
 * getLeaseDel, and a successful delete reloads the whole list. The list is also reloaded when an
 * EventBus event of type 90008 arrives, so registration in bindEvent must be paired with the
 * unregister call in onDestroy.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.LeaseListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EventBean
import com.selretro.shijun.bean.LeaseListEntity
import com.selretro.shijun.bean.LeaseListEntity.DataBean
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_lease_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 租赁列表
 */

class LeaseListActivity : BaseAppActivity() {
    /**
     * Created on the first long press and then reused, so only one dialog instance exists for the
     * activity.
     */
    private var mBtnDialog: BtnDialog? = null
    val mPersonalCenterModel = PersonalCenterModel()
    private lateinit var mLeaseListAdapter: LeaseListAdapter

    override fun initView(): Int {
        return R.layout.activity_lease_list;
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Without this registration onEvent is never called and the list misses external refresh
        // requests.
        EventBus.getDefault().register(this)
        mContext.let {
            btnBack.setOnClickListener { ActivityStackManager.instances.finish() }

            // The adapter starts empty and is only filled once getLeaseList succeeds.
            val dataList = arrayListOf<DataBean>()
            mLeaseListAdapter = LeaseListAdapter(mContext, dataList, R.layout.adapter_lease_list)
            mLeaseListAdapter.setOnItemBtnClickListener(object : LeaseListAdapter.BtnClickListener {
                // Edit and details open the same activity, told apart only by the "type" extra
                // ("1" here, "2" for details), plus the tapped item's id as a string.
                override fun onItemEditClick(view: View, position: Int) {
                    startActivity(
                        Intent(mContext, LeaseCompanyActivity::class.java)
                            .putExtra("type", "1")
                            .putExtra("id", mLeaseListAdapter.getItem(position).id.toString())
                    )
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }

                override fun onItemDetailsClick(view: View, position: Int) {
                    startActivity(
                        Intent(mContext, LeaseCompanyActivity::class.java)
                            .putExtra("type", "2")
                            .putExtra("id", mLeaseListAdapter.getItem(position).id.toString())
                    )
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }
            })
            mLeaseListAdapter.setOnLongItemClickListener(object :
                MJBaseAdapter.MJLongItemClickListener {
                override fun onLongItemClick(view: View, position: Int) {
                    showOutDialog(
                        "确定删除租赁公司？",
                        mLeaseListAdapter.getItem(position).id.toString()
                    )
                }
            })
            rvList.layoutManager = LinearLayoutManager(mContext)
            // A zero change duration makes item change animations finish instantly when rows are
            // rebound.
            rvList.itemAnimator?.changeDuration = 0
            rvList.adapter = mLeaseListAdapter

        }

    }

    override fun initData() {
        // Same call that runs after a delete and on a refresh event, so the first load and later
        // reloads go through one path.
        getLeaseList("")
    }

    fun getLeaseList(name: String) {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getLeaseList(name, object : BaseCallback<LeaseListEntity> {
            override fun onSuccess(result: LeaseListEntity) {
                cancelLoadingProgress()
                // A null data field becomes an empty list, so the adapter is cleared instead of
                // keeping stale rows.
                mLeaseListAdapter.updateData((result.data as MutableList<DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun showOutDialog(text: String, id: String) {
        if (null == mBtnDialog) {
            mBtnDialog = BtnDialog(mContext)
        }
        // A new DialogEvent is passed on every call, so the id captured for the current long press
        // is the one deleted even though the dialog is reused.
        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                getLeaseDel(id)
            }

            // Cancelling only closes the dialog; nothing is deleted or reloaded.
            override fun onCancel() {

            }
        })
    }

    fun getLeaseDel(s: String) {
        showLoadingProgress("正在删除")
        mPersonalCenterModel.getLeaseDel(s, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Rather than removing the row locally, the full list is fetched again so the view
                // matches the server.
                getLeaseList("")
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }


    @Subscribe
    fun onEvent(bean: EventBean) {
        when (bean.eventType) {
            // Only this event type triggers a reload; any other event type is ignored.
            90008 -> {
                getLeaseList("")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
