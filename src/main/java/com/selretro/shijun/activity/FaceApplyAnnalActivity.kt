/*
 * Shows a list of face application records in four tabs ("all", "under review", "approved",
 * "rejected") and lets the user revoke, delete or open a record. Selecting a tab calls
 * getFaceLists with a filter string; the result replaces list, which is handed to the adapter. The
 * revoke and delete buttons, and a matching result from the detail screen, all call getFaceDel,
 * which removes the row at the given position from that same list on success. bindEvent must
 * create the adapter before mTabLayouts runs, because setting up the tabs immediately starts a
 * load that updates the adapter.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.FaceApplyAnnalAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.FaceApplyAnnalEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_fase_apply_annal.*

class FaceApplyAnnalActivity : BaseAppActivity() {

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    val mHomeModel = HomeModel()
    // Holds the rows most recently loaded. It is the same list passed to the adapter, so adapter
    // positions index straight into it in getFaceDel.
    private var list = mutableListOf<FaceApplyAnnalEntity.DataBean>()
    private lateinit var mFaceApplyAnnalAdapter: FaceApplyAnnalAdapter
    override fun initData() {
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }

        /**
         * recyclerview初始化
         */
        mFaceApplyAnnalAdapter = FaceApplyAnnalAdapter(mContext, mutableListOf(), R.layout.adapter_face_apply_annal)
        mFaceApplyAnnalAdapter.onItemClickListener = object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
            }
        }
        mFaceApplyAnnalAdapter.setOnItemBtnClickListener(object : FaceApplyAnnalAdapter.BtnClickListener {
            override fun onItemRevokeClick(view: View, position: Int) {
                // Revoke and delete send the same request, using the item's id and its current
                // adapter position.
                getFaceDel(mFaceApplyAnnalAdapter.getItem(position).id.toString(), position )
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                getFaceDel(mFaceApplyAnnalAdapter.getItem(position).id.toString() , position)
            }

            override fun onItemClick(view: View, position: Int) {
                // The id and position extras, together with request code 4, let onActivityResult
                // match a result from the detail screen back to this row.
                startActivityForResult(Intent(mContext, FaceApplyAnnalDetailsActivity::class.java).putExtra("id", mFaceApplyAnnalAdapter.getItem(position).id.toString()).putExtra("position",position),4)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mFaceApplyAnnalAdapter
        mRecyclerView.isNestedScrollingEnabled=false
        // A zero change duration makes rows refresh without the change animation when updateData
        // replaces the contents.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mTabLayouts()
    }


    override fun initView(): Int {
        return R.layout.activity_fase_apply_annal
    }


    fun mTabLayouts() {
        var arrays: MutableList<String> = ArrayList()
        arrays.add(" 全部 ")
        arrays.add("审核中")
        arrays.add("已通过")
        arrays.add("已驳回")
        // The listener is registered before any tab is added. TabLayout selects the first tab it
        // receives, so adding tab 0 already triggers the "all" load. The later select() call then
        // lands on a tab that is already selected and reaches the empty onTabReselected.
        mTabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position
                // Tab 0 sends an empty filter, and tabs 1 to 3 send "1" to "3" in label order. A
                // null tab matches no branch, so nothing is loaded.
                when (position) {
                    0 ->{
                        getFaceLists("")
                    }
                    1 ->{
                        getFaceLists("1")
                    }
                    2 ->{
                        getFaceLists("2")
                    }
                    3 ->{
                        getFaceLists("3")
                    }
                }
            }
        })
        for (index in arrays) {
            mTabLayout!!.addTab(mTabLayout!!.newTab().setText(index))
        }
        mTabLayout.getTabAt(0)?.select()
    }

    fun getFaceLists(static: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getFaceLists(static, object : BaseCallback<FaceApplyAnnalEntity> {
            override fun onSuccess(result: FaceApplyAnnalEntity) {
                cancelLoadingProgress()
                // A null data field becomes an empty list, so the screen clears instead of keeping
                // the rows from the previous tab.
                list = (result.data as MutableList<FaceApplyAnnalEntity.DataBean>?) ?: mutableListOf()
                mFaceApplyAnnalAdapter.updateData(list)
                mRecyclerView.smoothScrollToPosition(0)
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }

    fun getFaceDel(id: String,position: Int) {
        showLoadingProgress("正在撤回")
        mHomeModel.getFaceDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mFaceApplyAnnalAdapter.updateData(list)
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 4 on request 4 triggers a delete. The detail screen must return the id,
        // because a missing id throws.
        if (resultCode == 4 && requestCode == 4) {
           val  id = data!!.getStringExtra("id")
            if (id == null) throw NullPointerException()
            getFaceDel(id,data.getIntExtra("position",-100))
        }

    }

}
