/*
 * Shows a list of supply records fetched through WorkModel and opens the detail screen for a
 * tapped row. bindEvent builds the adapter on an empty list and attaches it to the RecyclerView.
 * initData then calls getASupplierList, which shows a progress dialog, requests the list and
 * either replaces the adapter's rows or shows a toast. The adapter field is lateinit, so bindEvent
 * must have assigned it before the request's success callback reads it.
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
import com.selretro.shijun.adapter.AsupplyRecordAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.ASupplierList
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

/**
 * 供货记录
 */
class ASupplyRecordActivity : BaseAppActivity() {

    /**
     * Assigned only in bindEvent; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAsupplyRecordAdapter: AsupplyRecordAdapter

    val mWorkModel: WorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { ActivityStackManager.getInstances().finish() }

        val data = mutableListOf<ASupplierList.DataBean>()
        mAsupplyRecordAdapter = AsupplyRecordAdapter(mContext, data, R.layout.adapter_asupply_record)
        mAsupplyRecordAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The row's id is sent as a string under the key "id", which
                // ASupplyRecordDetailsActivity reads with getStringExtra. The cast assumes every
                // adapter item is a DataBean.
                startActivity(Intent(mContext, ASupplyRecordDetailsActivity::class.java)
                        .putExtra("id", (mAsupplyRecordAdapter.getItem(position) as ASupplierList.DataBean).id.toString()))
                // Called right after startActivity so that this transition uses the slide
                // animations.
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAsupplyRecordAdapter
        findViewById<RecyclerView>(R.id.mRecyclerView).isNestedScrollingEnabled = false
        // A zero change duration makes item updates redraw at once, with no cross-fade.
        findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        getASupplierList()
    }

    fun getASupplierList() {
        // The dialog shown here is cancelled on both the success path and the error path.
        showLoadingProgress("正在获取")
        mWorkModel.getASupplierList("1", object : BaseCallback<ASupplierList> {
            override fun onSuccess(result: ASupplierList) {
                cancelLoadingProgress()
                // A null list shows an empty list.
                mAsupplyRecordAdapter.updateData((result.data as MutableList<ASupplierList.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                // On error the list keeps the rows it already had, which is empty on first load.
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun initView(): Int {
        return R.layout.activity_asuppluy_record
    }


}
