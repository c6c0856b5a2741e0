/*
 * Lists auxiliary-material supply records and opens a detail screen for the tapped one. initData
 * calls getASupplierList, which asks WorkModel for the records with the fixed argument "2" while a
 * loading dialog is shown. It then loads the result into the adapter, or toasts the error. A row
 * tap reads that row's id from the adapter and sends it to AuxiliaryMaterialDetailsActivity as the
 * "id" extra, the key that screen reads.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.AsupplyRecordAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.ASupplierList
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_asuppluy_record.*

class AuxiliaryMaterialRecordActivity: BaseAppActivity(){
    private lateinit var mAsupplyRecordAdapter:AsupplyRecordAdapter
    val  mWorkModel=WorkModel()
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_asuppluy_record
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        mAsupplyRecordAdapter= AsupplyRecordAdapter(mContext, mutableListOf(),R.layout.adapter_fucai_record)
        // The listener receives the tapped adapter position, so the item looked up is the row
        // shown at the moment of the click.
        mAsupplyRecordAdapter.setOnItemClickListener(object :MJBaseAdapter.MJItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                startActivity(Intent(mContext,AuxiliaryMaterialDetailsActivity::class.java)
                    .putExtra("id",mAsupplyRecordAdapter?.getItem(position)!!.id.toString()))
                // Replaces the default transition with the move_right_in and move_left_out
                // animations; it must follow startActivity to apply to that launch.
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })
        mRecyclerView.layoutManager= LinearLayoutManager(mContext)
        mRecyclerView.adapter=mAsupplyRecordAdapter
        // With nested scrolling off, the list does not dispatch its scroll deltas to a
        // nested-scrolling parent.
        mRecyclerView.isNestedScrollingEnabled=false
        mRecyclerView.itemAnimator?.changeDuration=0
    }



    override fun initData() {
        getASupplierList()
    }




     fun getASupplierList(){
        showLoadingProgress("正在获取")
        mWorkModel.getASupplierList("2",object :BaseCallback<ASupplierList>{
            override fun onSuccess(result: ASupplierList) {
                cancelLoadingProgress()
                // Null data becomes an empty list, which clears the adapter instead of failing.
                mAsupplyRecordAdapter.updateData((result.data as MutableList<ASupplierList.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
     }

}
