/*
 * Shows a list whose rows come from the in-memory tabList, with links to the apply-record screen
 * and to a details screen. bindEvent creates the adapter over an empty list, and initData adds one
 * row. Each confirm in AddDetailsDialog appends another row and pushes the whole list back to the
 * adapter.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.MaterialApplyAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.dialog.AddDetailsDialog
import kotlinx.android.synthetic.main.activity_material_apply.*

/**
 * 物资申领
 */
class MaterialApplyActivity : BaseAppActivity() {

    override fun initView() = R.layout.activity_material_apply
    override fun initStatusBar() = statusBarColorForImageView()
    override fun bindEvent(savedInstanceState: Bundle?) {
        tvApplyAnnal.setOnClickListener {
            startActivity(Intent(mContext, MaterialApplyAnnalActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        tvAddDetails.setOnClickListener {
            showVersionDialog()
        }

        // Assigned here because initData and the dialog callback read this lateinit field, so they
        // must run after bindEvent.
        mMaterialApplyAdapter = MaterialApplyAdapter(
            mContext,
            mutableListOf(),
            R.layout.adapter_material_approval_d
        )
        mMaterialApplyAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            // Every row opens the same details screen; position is not passed on.
            override fun onItemClick(view: View, position: Int) {
                startActivity(
                    Intent(
                        mContext,
                        MaterialApprovalDetailsActivity::class.java
                    )
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mMaterialApplyAdapter
        mRecyclerView.setNestedScrollingEnabled(false) //禁止嵌套滑动
        // A change duration of 0 lets rows refreshed by updateData redraw without a fade.
        val animator = mRecyclerView.getItemAnimator()
        animator?.setChangeDuration(0)
    }

    override fun initData() {
        // Adds one row so the list is not empty when the screen opens.
        tabList.add(" 1 ")
        mMaterialApplyAdapter.updateData(tabList)
    }

    val tabList = mutableListOf<String>()

    private lateinit var mMaterialApplyAdapter: MaterialApplyAdapter

    private var mAddDetailsDialog: AddDetailsDialog? = null
    // The dialog is built once and reused. Each onStart adds one more "!" entry, so the list grows
    // by one per confirm, and cancelling changes nothing.
    fun showVersionDialog() {
        if (mAddDetailsDialog == null)
            mAddDetailsDialog = AddDetailsDialog(mContext)
        mAddDetailsDialog?.showView(object :
            AddDetailsDialog.DialogEvent {
            override fun onStart() {
                tabList.add("!")
                mMaterialApplyAdapter.updateData(tabList)
            }

            override fun onCancel() {
            }
        })
    }
}
