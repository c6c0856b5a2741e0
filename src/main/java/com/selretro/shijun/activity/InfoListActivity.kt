/*
 * Shows a list of project entries fetched through PersonalCenterModel and lets the user edit, view
 * or delete each one. bindEvent builds the adapter and wires its button and long-press listeners,
 * and initData loads the rows through projectList, whose callback replaces the adapter's data. A
 * long press opens a reused confirmation dialog whose confirm action calls getProjectDel, which
 * reloads the whole list after a successful delete. The activity registers with the default
 * EventBus in bindEvent and unregisters in onDestroy, so onEvent can trigger a refresh without a
 * spinner.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.InfoListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EventBean
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InfoListActivity : BaseAppActivity() {

    val mPersonalCenterModel = PersonalCenterModel()
    /**
     * Created on the first long press and reused for later ones, so only one dialog instance
     * exists per activity.
     */
    private var mBtnDialog: BtnDialog? = null

    /**
     * Assigned in bindEvent; projectList's callback reads it, so a result handled before that
     * assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var mInfoListAdapter: InfoListAdapter

    override fun initView(): Int {
        return R.layout.activity_info_list
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        // Starts empty; rows appear only once projectList delivers data.
        mInfoListAdapter = InfoListAdapter(getMContext(), mutableListOf<ProjectListEntity.DataBean>(), R.layout.adapter_info_list)
        mInfoListAdapter.setOnItemBtnClickListener(object : InfoListAdapter.BtnClickListener {
            override fun onItemEditClick(view: View, position: Int) {
                // Edit opens the entry screen with type "1" plus the row's id, num_sn, create_time
                // and title as strings; if a field is null, toString sends the text "null" rather
                // than failing.
                startActivity(
                    Intent(getMContext(), InfoEntryActivity::class.java).putExtra("type", "1").putExtra("id", mInfoListAdapter.getItem(position).id.toString()).putExtra("num_sn", mInfoListAdapter.getItem(position).num_sn.toString())
                        .putExtra("create_time", mInfoListAdapter.getItem(position).create_time.toString()).putExtra("title", mInfoListAdapter.getItem(position).title.toString())
                )
                getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

            // Sends the same extras as edit but without type, to the group details screen.
            override fun onItemDetailsClick(view: View, position: Int) {
                startActivity(
                    Intent(getMContext(), GroupInfoActivity::class.java).putExtra("id", mInfoListAdapter.getItem(position).id.toString()).putExtra("num_sn", mInfoListAdapter.getItem(position).num_sn.toString())
                        .putExtra("create_time", mInfoListAdapter.getItem(position).create_time.toString()).putExtra("title", mInfoListAdapter.getItem(position).title.toString())
                )
                getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })

        mInfoListAdapter.setOnLongItemClickListener(object : MJBaseAdapter.MJLongItemClickListener {
            override fun onLongItemClick(view: View, position: Int) {
                // Passes the row's id so that confirming deletes exactly that project.
                showOutDialog("确定删除工程信息？", mInfoListAdapter.getItem(position).id.toString())
            }

        })

        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(getMContext())
        // A zero change duration stops the default change animation from flashing rows when
        // updateData refreshes them.
        rvList.itemAnimator?.changeDuration = 0
        rvList.adapter = mInfoListAdapter
    }

    override fun initData() {
        projectList("",true)
    }

    /**
     * isOpen decides whether the loading spinner is shown and later dismissed; false gives a
     * silent refresh. Every call here passes an empty title.
     */
    fun projectList(title:String,isOpen:Boolean) {
        if (isOpen){
            showLoadingProgress("正在获取")
        }
        mPersonalCenterModel.projectList(title,object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                if (isOpen){
                    cancelLoadingProgress()
                }
                // A null data list becomes an empty list, which clears the rows instead of keeping
                // stale ones.
                mInfoListAdapter.updateData((result.data as MutableList<ProjectListEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                if (isOpen){
                    cancelLoadingProgress()
                }
                EasyToast.DEFAULT.show(message)
            }
        })
    }
    /**
     * Only onStart acts; cancelling leaves the list unchanged.
     */
    fun showOutDialog(text: String, id: String) {
        if (mBtnDialog == null)
            mBtnDialog = BtnDialog(getMContext())
        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                getProjectDel(id)
            }

            override fun onCancel() {

            }

        })
    }

    /**
     * On success the full list is reloaded with a spinner rather than the row being removed
     * locally; on error the list stays as it was and the message is shown as a toast.
     */
    fun getProjectDel(id:String) {
        showLoadingProgress("正在删除")
        mPersonalCenterModel.getProjectDel(id,object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                projectList("",true)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    // Reloads the list quietly when another screen posts event 90005
    @Subscribe
    fun onEvent(bean: EventBean) {
        when (bean.eventType) {
            90005 -> {
                projectList("",false)
            }
        }
    }

    /**
     * Balances the register call in bindEvent so the bus stops holding and calling this finished
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
