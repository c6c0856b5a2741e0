/*
 * Shows a list in a RecyclerView and opens FineBillDetailsActivity when a row is tapped. initData
 * fills the adapter with four fixed strings. It relies on bindEvent having already assigned the
 * lateinit adapter, because reading it before that throws. The adapter's click interface has three
 * callbacks, one of which starts the details screen.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.FineBillAdapter
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_fine_bill.*

class FineBillActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }
    private lateinit var mFineBillAdapter: FineBillAdapter

    override fun initView(): Int {
        return R.layout.activity_fine_bill
    }

    override fun initData() {
        val list = ArrayList<String>()
        list.add("213")
        list.add("df")
        list.add("dasd")
        list.add("dasdfhg")
        mFineBillAdapter.updateData(list)
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        mFineBillAdapter = FineBillAdapter(mContext,ArrayList(), R.layout.adapter_fine_bill)
        mFineBillAdapter.setOnItemBtnClickListener(object :FineBillAdapter.BtnClickListener{
            override fun onItemDeleteClick(view: View, position: Int) {

            }

            override fun onItemRevokeClick(view: View, position: Int) {

            }

            override fun onItemClick(view: View, position: Int) {
                // Opens the details screen with a right-in, left-out slide and sends no extras
                // with it.
                startActivity(
                    Intent(mContext,FineBillDetailsActivity::class.java)
                )
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mFineBillAdapter
        // With nested scrolling off, the list does not pass its scrolling on to a scrolling
        // parent.
        mRecyclerView.isNestedScrollingEnabled=false
        // As in the other lists, a zero change duration skips the change fade when rows update.
        mRecyclerView.itemAnimator?.changeDuration = 0
    }


}
