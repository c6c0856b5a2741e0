/*
 * Shows one supply record: three header fields and a list of its line items. initData reads the
 * "id" extra set by ASupplyRecordActivity and passes it to getASupplierDetails. That method
 * fetches the details through WorkModel and writes l_code, pname and bname into TextViews. It then
 * hands the cl list to the adapter that bindEvent created on an empty list.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.AsupplyRecordDetailsAdapter
import com.selretro.shijun.bean.ASupplyDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

/**
 * 供货记录--明细
 */
class ASupplyRecordDetailsActivity : BaseAppActivity() {

    private lateinit var mAsupplyRecordDetailsAdapter: AsupplyRecordDetailsAdapter

    val mWorkModel: WorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { ActivityStackManager.getInstances().finish() }

        val data = mutableListOf<ASupplyDetailsEntity.DataBean.ClBean>()
        // Starts empty; rows arrive only through updateData in the success callback.
        mAsupplyRecordDetailsAdapter = AsupplyRecordDetailsAdapter(mContext, data, R.layout.adapter_asupplier_list)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator?.changeDuration = 0
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAsupplyRecordDetailsAdapter
    }

    override fun initData() {
        val id = intent.getStringExtra("id")
        // The !! throws NullPointerException if this screen is started without an "id" extra, so
        // every launcher must put one.
        getASupplierDetails(id!!)
    }


    fun getASupplierDetails(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getASupplierDetails(id, object : BaseCallback<ASupplyDetailsEntity> {
            override fun onSuccess(result: ASupplyDetailsEntity) {
                cancelLoadingProgress()
                // If data is null, each header is set to null, which a TextView shows as empty
                // text.
                findViewById<TextView>(R.id.tvCode).text = result.data?.l_code
                findViewById<TextView>(R.id.tvProject).text = result.data?.pname
                findViewById<TextView>(R.id.tvBanzu).text = result.data?.bname
                // A null data or a null cl shows an empty list.
                mAsupplyRecordDetailsAdapter.updateData((result.data?.cl as MutableList<ASupplyDetailsEntity.DataBean.ClBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                // On error the header views keep their layout defaults and the list stays empty.
                EasyToast.DEFAULT.show(message)
            }
        })
    }


    override fun initView(): Int {
        return R.layout.activity_asupply_record_details
    }


}
