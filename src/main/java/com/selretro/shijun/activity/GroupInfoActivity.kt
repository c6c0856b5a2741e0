/*
 * Shows the banzu entries of one project, identified by the "id" string extra, in a RecyclerView
 * and fills the project's code, creation time and title from the same response. Tapping add or an
 * item's edit button opens GroupInfoAddActivity with the project extras passed on, while a long
 * press asks for confirmation and then deletes that entry. After a delete succeeds, or when an
 * EventBus event of type 90006 arrives, the list is fetched again. The activity registers with
 * EventBus in bindEvent and unregisters in onDestroy, so events are received only while it exists.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.GroupInfoListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.BanZuListEntity
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EventBean
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_groupinfo_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GroupInfoActivity :BaseAppActivity(){
    override fun initView(): Int {
        return R.layout.activity_groupinfo_list
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /**
     * Supplies both the list request and the delete request, with results delivered through
     * BaseCallback.
     */
    val mPersonalCenterModel = PersonalCenterModel()
    private lateinit var mGroupInfoListAdapter: GroupInfoListAdapter

    override fun bindEvent(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }

        // An empty "banzuid" opens the add screen in create mode, whereas the edit path below
        // passes the item's id.
        tvAdd.setOnClickListener {
            startActivity(
                Intent(mContext, GroupInfoAddActivity::class.java)
                    .putExtra("id", intent.getStringExtra("id"))
                    .putExtra("num_sn", intent.getStringExtra("num_sn"))
                    .putExtra("create_time", intent.getStringExtra("create_time"))
                    .putExtra("title", intent.getStringExtra("title"))
                    .putExtra("banzuid", "")
            )

            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }

        // Starts with an empty list, which getBanZuList replaces via updateData once the response
        // arrives.
        mGroupInfoListAdapter =
            GroupInfoListAdapter(mContext, mutableListOf(), R.layout.adapter_group_info_list)

        mGroupInfoListAdapter.setOnItemBtnClickListener(object : GroupInfoListAdapter.BtnClickListener {
            override fun onItemEditClick(view: View, position: Int) {
                startActivity(
                    Intent(mContext, GroupInfoAddActivity::class.java)
                        .putExtra("id", intent.getStringExtra("id"))
                        .putExtra("num_sn", intent.getStringExtra("num_sn"))
                        .putExtra("create_time", intent.getStringExtra("create_time"))
                        .putExtra("title", intent.getStringExtra("title"))
                        .putExtra("banzuid", mGroupInfoListAdapter.getItem(position).id.toString()))

                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })

        mGroupInfoListAdapter.setOnLongItemClickListener(object : MJBaseAdapter.MJLongItemClickListener {
            override fun onLongItemClick(view: View, position: Int) {
                // The item's id is read now, at press time, so the dialog deletes the entry that
                // was pressed even if the list reloads later.
                showOutDialog("确定删除工程班组？", mGroupInfoListAdapter.getItem(position).id.toString())
            }
        })

        rvList.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration makes updated rows redraw without a change animation.
        rvList.itemAnimator?.changeDuration = 0
        rvList.adapter = mGroupInfoListAdapter
    }

    override fun initData() {
        // 获取列表
        val stringExtra = intent.getStringExtra("id");
        getBanZuList(stringExtra, true)
    }

    /**
     * isOpen governs both showing and cancelling the loading progress, so a silent reload (false)
     * never touches the progress view on success or error.
     */
    fun getBanZuList(id: String, isOpen: Boolean) {
        if (isOpen)
            showLoadingProgress("正在获取")
        mPersonalCenterModel.getBanZuList(id, object : BaseCallback<BanZuListEntity> {
            override fun onSuccess(result: BanZuListEntity) {
                if (isOpen)
                    cancelLoadingProgress()

                // A null banzu list becomes an empty list, so the adapter is still updated and
                // stale rows are cleared.
                mGroupInfoListAdapter.updateData((result.data?.banzu as MutableList<BanZuListEntity.DataBean.BanzuBean>?) ?: mutableListOf())

                tvCode.text = result.data?.project?.num_sn.toString()
                tvTime.text = result.data?.project?.create_time.toString()
                tvName.text = result.data?.project?.title.toString()
            }

            override fun onError(message: String) {
                if (isOpen)
                    cancelLoadingProgress()

                EasyToast.DEFAULT.show(message)
            }

        })
    }

    /**
     * Created on first use and reused for later deletions.
     */
    private var mBtnDialog: BtnDialog? = null

    fun showOutDialog(text: String, id: String) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(mContext)
        }

        // onStart runs the delete with the id captured for this showing, while onCancel does
        // nothing.
        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                getProjectBzDel(id);
            }

            override fun onCancel() {

            }
        });
    }

    fun getProjectBzDel(id: String) {
        showLoadingProgress("正在删除")
        mPersonalCenterModel.getProjectBzDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Reloads the whole list from the server instead of removing the row locally, so
                // the view matches the stored data.
                getBanZuList(intent.getStringExtra("id"), true)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    @Subscribe
    fun onEvent(bean: EventBean) {
        // Events of any other type are ignored.
        if (bean.getEventType() == 90006) {
            // false keeps this background refresh from showing the loading progress.
            getBanZuList(intent.getStringExtra("id"), false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
