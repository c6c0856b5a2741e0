/*
 * Shows one fine record. initData takes the "id" extra, WorkModel fetches the record, and the
 * callback either writes each field into its TextView or shows the error message as a toast.
 * bindEvent only wires the return button to finish through ActivityStackManager.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.widget.ImageView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.SSTFineDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_sst_fine_details.*

class SSTFineDetailsActivity :BaseAppActivity(){
    val mWorkModel = WorkModel()
    override fun initView(): Int {
        return R.layout.activity_sst_fine_details
    }

    override fun initStatusBar() {
       statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
    }

    override fun initData() {
        // The id extra must be present, since getCollectFk takes a non-null String.
        val stringExtra = intent.getStringExtra("id")
        getCollectFk(stringExtra)
    }

    fun getCollectFk(id:String){
        mWorkModel.getCollectFk(id,object :BaseCallback<SSTFineDetailsEntity>{
            override fun onSuccess(result: SSTFineDetailsEntity) {
                cancelLoadingProgress()
                // Each value goes through toString, so a null data object or a null field displays
                // the text null rather than leaving the view blank.
                tvCode.text = result.data?.l_code.toString()
                tvName.text = result.data?.name.toString()
                tvProject.text = result.data?.pname.toString()
                tvBanZu.text = result.data?.bname.toString()
                tvPrice.text = result.data?.price.toString()
                tvCause.text = result.data?.remark.toString()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })

    }
}
