/*
 * Shows a vertical list of registration detail rows and opens the account list details screen when
 * any row is tapped. bindEvent builds the adapter over an empty list, wires the row click and
 * attaches the adapter to the RecyclerView. initData then hands a new list to that same adapter.
 * Because initData reads the lateinit adapter field, it must run after bindEvent has assigned it,
 * or Kotlin throws UninitializedPropertyAccessException.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.CurrentAccountRegistrationDetailAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_current_account_registration_details.*

class CurrentAccountRegistrationDetailsActivity : BaseAppActivity() {
    override fun initView(): Int = R.layout.activity_current_account_registration_details
    // Assigned once in bindEvent and read again in initData, so both methods share this single
    // adapter instance.
    private lateinit var mCurrentAccountRegistrationDetailAdapter: CurrentAccountRegistrationDetailAdapter
    override fun initStatusBar() {
        statusBarColorForImageView()
    }


    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        val list = mutableListOf<String>()
        mCurrentAccountRegistrationDetailAdapter =
            CurrentAccountRegistrationDetailAdapter(mContext, list, R.layout.adapter_current_account_registration_details)
        mCurrentAccountRegistrationDetailAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                startActivity(Intent(mContext, CurrentAccountListDetailsActivity::class.java))
                // overridePendingTransition applies to the transition just started, so it has to
                // follow startActivity directly to give the new screen the slide-in animation.
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration removes the item animator's change cross-fade, so rows that are
        // updated redraw at once.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mRecyclerView.adapter = mCurrentAccountRegistrationDetailAdapter
    }

    override fun initData() {
        val list = mutableListOf<String>()
        list.add("1")
        list.add("2")
        list.add("3")
        // The adapter receives this three-entry list, not the empty list it was built with in
        // bindEvent.
        mCurrentAccountRegistrationDetailAdapter.updateData(list)
    }

}
