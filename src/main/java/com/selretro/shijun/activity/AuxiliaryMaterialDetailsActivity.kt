/*
 * Shows one auxiliary-material record. initData reads the "id" string extra and passes it to
 * getASupplierDetails, which asks WorkModel for the record while a loading dialog is shown. On
 * success, the callback fills tvCode, tvProject and tvBanzu and hands the record's cl list to the
 * adapter; on error, it only toasts the message. The adapter is a lateinit created in bindEvent,
 * so it must exist before the callback runs, or reading it throws.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.AsupplyRecordDetailsAdapter
import com.selretro.shijun.bean.ASupplyDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_asupply_record_details.*

class AuxiliaryMaterialDetailsActivity:BaseAppActivity(){

    val mWorkModel= WorkModel()
    private lateinit var mAsupplyRecordDetailsAdapter:AsupplyRecordDetailsAdapter
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
       return R.layout.activity_asupply_record_details
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        mAsupplyRecordDetailsAdapter= AsupplyRecordDetailsAdapter(mContext, mutableListOf(),R.layout.adapter_asupplier_list)
        mRecyclerView.layoutManager= LinearLayoutManager(mContext)
        // A zero change duration makes updated rows redraw at once instead of cross-fading.
        mRecyclerView.itemAnimator?.changeDuration=0
        mRecyclerView.adapter=mAsupplyRecordDetailsAdapter
    }

    override fun initData() {
        // The id arrives as text because the record list converts each item's id with toString
        // before sending it.
        val id = intent.getStringExtra("id")
        getASupplierDetails(id)

    }


    /**
     * 辅材记录详情
     */
    fun getASupplierDetails(id:String){
        showLoadingProgress("正在获取")
        mWorkModel.getASupplierDetails(id,object :BaseCallback<ASupplyDetailsEntity>{
            override fun onSuccess(result: ASupplyDetailsEntity) {
                // The dialog is dismissed first on both the success and the error path, so it does
                // not stay up after the request ends.
                cancelLoadingProgress()
                tvCode.text=result.data?.l_code
                tvProject.text=result.data?.pname
                tvBanzu.text=result.data?.bname
                // A missing data object or cl list becomes an empty list, so the adapter is
                // cleared rather than given null.
                mAsupplyRecordDetailsAdapter.updateData((result.data?.cl as MutableList<ASupplyDetailsEntity.DataBean.ClBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }
}
