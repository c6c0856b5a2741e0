/*
 * Shows team leaders fetched from the server in a vertical list, and opens a detail screen for the
 * tapped entry. The adapter starts with an empty list in bindEvent, and initData fills it through
 * getLaborerBanzhuList. A successful fetch replaces the adapter's rows, while a failed one only
 * shows the error message and leaves the list unchanged.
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
import com.selretro.shijun.adapter.TeamLeaderListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.TeamLeaderListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

class TeamLeaderListActivity : BaseAppActivity(){
    val mPersonalCenterModel = PersonalCenterModel()
    /**
     * Set in bindEvent and read by both the item click listener and the fetch callback; touching
     * this lateinit property before bindEvent runs throws UninitializedPropertyAccessException.
     */
    private lateinit var mTeamLeaderListAdapter: TeamLeaderListAdapter
    override fun initView(): Int {
        return R.layout.activity_teamleader_list
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { ActivityStackManager.getInstances().finish() }
        mTeamLeaderListAdapter = TeamLeaderListAdapter(mContext, arrayListOf(), R.layout.adapter_teamleader_list)
        mTeamLeaderListAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes the adapter's current data, and the entry's id reaches the
                // detail screen as a String extra under the key "id".
                startActivity(
                    Intent(mContext, TeamLeaderDetailsActivity::class.java).putExtra(
                        "id",
                        mTeamLeaderListAdapter.getItem(position).id.toString()
                    )
                )
                // Called right after startActivity, so this slide animation replaces the default
                // transition for the detail screen.
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }

        })
        val recyclerView = findViewById<RecyclerView>(R.id.rvList)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration makes rows redraw at once when the data changes, with no fade.
        recyclerView.itemAnimator?.changeDuration = 0
        recyclerView.adapter = mTeamLeaderListAdapter

    }

    override fun initData() {
        getLaborerBanzhuList()
    }
    fun getLaborerBanzhuList(){
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getLaborerBanzhuList(object : BaseCallback<TeamLeaderListEntity> {
            override fun onSuccess(result: TeamLeaderListEntity) {
                cancelLoadingProgress()
                // A null data field becomes an empty list, so the list is cleared rather than
                // keeping old rows.
                mTeamLeaderListAdapter.updateData((result.data as MutableList<TeamLeaderListEntity.DataBean>?) ?: mutableListOf())
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })

    }

}
