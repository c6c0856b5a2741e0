/*
 * Shows the user's leave records in a list that is filtered by status tabs. Selecting a tab
 * fetches records through HomeModel and passes them to the adapter. The revoke and delete buttons
 * both send the same removal request. Tapping a row opens the detail screen for a result, and that
 * screen can trigger the same removal when it returns. The `list` field holds the last fetched
 * records, and removal indexes into it by adapter position, so it must match the rows on screen.
 */
package com.selretro.shijun.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.QuitApplyAnnalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.QuitApplyAnnalEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_apply_annal.*

/**
 * 请假记录
 */

class QuitApplyAnnalActivity : BaseAppActivity() {
    // One model instance serves both the list fetch and the removal request.
    val mHomeModel = HomeModel()
    private lateinit var mQuitApplyAnnalAdapter: QuitApplyAnnalAdapter
    // Replaced on every successful fetch and shrunk on every successful removal; the adapter is
    // always refreshed from it afterwards.
    private var list = mutableListOf<QuitApplyAnnalEntity.DataBean>()
    override fun initView(): Int = R.layout.activity_apply_annal

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }

        // The adapter starts empty; rows arrive only once a tab is selected in mTabLayouts.
        mQuitApplyAnnalAdapter = QuitApplyAnnalAdapter(getMContext() as Context, mutableListOf(), R.layout.adapter_quit_apply_annal)
        mQuitApplyAnnalAdapter.setOnItemBtnClickListener(object : QuitApplyAnnalAdapter.BtnClickListener {
            // Revoke and delete send the same request with the row's id, so either one removes the
            // row on success.
            override fun onItemRevokeClick(view: View, position: Int) {
                //撤回
                getLeaveDel(mQuitApplyAnnalAdapter.getItem(position).id.toString(), position)
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                //删除
                getLeaveDel(mQuitApplyAnnalAdapter.getItem(position).id.toString(), position)
            }

            override fun onItemClick(view: View, position: Int) {
                // Request code 3 is the value onActivityResult checks; id and position are passed
                // so the detail screen can send them back.
                startActivityForResult(Intent(getMContext() as Context, QuitApplyAnnalDetailsActivity::class.java)
                        .putExtra("id", mQuitApplyAnnalAdapter.getItem(position).id.toString())
                        .putExtra("position", position)
                        , 3)
                getMContext().overridePendingTransition(R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity);
            }

        })
        mRecyclerView.apply {
            layoutManager = LinearLayoutManager(getMContext() as Context)
            adapter = mQuitApplyAnnalAdapter
            isNestedScrollingEnabled = false
            // A zero change duration stops rows from fading when the data is refreshed.
            itemAnimator?.changeDuration = 0
        }
        // This must run after the adapter is attached, because selecting the first tab immediately
        // loads data into it.
        mTabLayouts()
    }

    fun mTabLayouts() {
        //tablayout
        val mTabLayoutTabValue = mutableListOf<String>() //存储tab的数据
        mTabLayoutTabValue.add(" 全部 ")
        mTabLayoutTabValue.add("审核中")
        mTabLayoutTabValue.add("已通过")
        mTabLayoutTabValue.add("已驳回")
        mTabLayout.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.setCustomView(null)
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val pos = tab?.position
                    // The status sent matches the label order: position 0 sends an empty string
                    // for all records, and 1, 2 and 3 send "1", "2" and "3" for under review,
                    // approved and rejected.
                    when {
                        pos == 0 -> { //全部
                            getLeaveLists("")
                        }
                        pos == 1 -> { //审核中
                            getLeaveLists("1")
                        }

                        pos == 2 -> {//已通过
                            getLeaveLists("2")
                        }
                        pos == 3 -> {//已驳回
                            getLeaveLists("3")
                        }
                    }

                }
            })
        }

        //tab添加数据
        for (i in mTabLayoutTabValue) {
            // The listener is registered before the tabs are added. Adding the first tab to an
            // empty TabLayout selects it, which fires onTabSelected and loads all records.
            mTabLayout.addTab(mTabLayout.newTab().setText(i))
        }
        // Tab 0 is already selected here, so this reaches the empty onTabReselected and does not
        // fetch a second time.
        mTabLayout.getTabAt(0)?.select()

    }

    fun getLeaveLists(static: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getLeaveLists(static, object : BaseCallback<QuitApplyAnnalEntity> {
            override fun onSuccess(result: QuitApplyAnnalEntity) {
                cancelLoadingProgress()
                // A null data field becomes an empty list, so the adapter is cleared instead of
                // keeping the previous tab's rows.
                list = (result.data as MutableList<QuitApplyAnnalEntity.DataBean>?) ?: mutableListOf()
                mQuitApplyAnnalAdapter.updateData(list)
                // Returns to the top after each tab switch or reload.
                mRecyclerView.smoothScrollToPosition(0)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getLeaveDel(
        id: String,
        position: Int
    ) {
        // The same progress text is shown for both revoke and delete.
        showLoadingProgress("正在撤回")
        mHomeModel.getLeaveDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Removes the row at the position captured when the request was sent, without
                // fetching the list again.
                list.removeAt(position)
                mQuitApplyAnnalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Removal runs only when both the request code and the result code are 3, using the id and
        // position the detail screen returned.
        if (resultCode == 3 && requestCode == 3) {
            getLeaveDel(data?.getStringExtra("id")!!, data!!.getIntExtra("position", -100))
        }
    }

}
