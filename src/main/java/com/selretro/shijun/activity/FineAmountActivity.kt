/*
 * Loads per-person amounts from WorkModel for one pid and bid over a start–end period, and lists
 * them. initData reads four required extras and calls getCollectJjList. That method shows a
 * loading indicator, asks WorkModel for the data with type "2", and on success fills the total
 * count, the total amount and the adapter's rows. Tapping a row opens SSTFineListActivity for that
 * person with the same filters. Tapping the name opens SSTUserInfoActivity for that user.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.FineAmountAdapter
import com.selretro.shijun.bean.BounsAmountEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_fine_amount.*

class FineAmountActivity : BaseAppActivity(){
    override fun initStatusBar() {
        statusBarColorForImageView()
    }
    private lateinit var mFineAmountAdapter: FineAmountAdapter

    override fun initView(): Int {
        return R.layout.activity_fine_amount
    }

    override fun initData() {
        val pid:String? = intent.getStringExtra("pid")
        val bid:String? = intent.getStringExtra("bid")
        val start:String? = intent.getStringExtra("start")
        val end:String? = intent.getStringExtra("end")
        // The !! operators make all four extras mandatory: if any is missing, initData throws
        // before any request is sent.
        getCollectJjList(pid!!,bid!!,start!!,end!!,"2")
    }
    val mWorkModel=WorkModel()
    fun getCollectJjList(pid: String,bid:String,start:String,end:String,type:String) {
        // Both callbacks below cancel this indicator, on success and on error alike.
        showLoadingProgress("")
        mWorkModel.getCollectJjList(pid,bid,start,end,type,object : BaseCallback<BounsAmountEntity> {

            override fun onSuccess(result: BounsAmountEntity) {
                cancelLoadingProgress()
                // If data is null, the safe calls yield null, and string concatenation then shows
                // the prefix followed by "null".
                tvAllNum.text="汇总："+result.data?.num
                tvAllPrice.text="金额："+result.data?.price
                // A null list shows an empty list. The adapter must already exist, and it
                // is created in bindEvent.
                mFineAmountAdapter.updateData((result.data?.data as MutableList<BounsAmountEntity.DataBeanX.DataBean>?) ?: mutableListOf())
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                // The error message appears as a toast, and the list keeps whatever rows it
                // already had.
                EasyToast.getDEFAULT().show(message)
            }
        })
    }
    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish(this)
        }
        // Starts empty; rows arrive only through updateData in the success callback.
        mFineAmountAdapter = FineAmountAdapter(mContext,ArrayList(), R.layout.adapter_bonus_amount)
        mFineAmountAdapter.setOnItemBtnClickListener(object :FineAmountAdapter.BtnClickListener{
            override fun onItemClick(view: View, position: Int) {
                // The row's id and name are taken from the adapter at the tapped position. They
                // are sent as strings alongside this screen's own filters and type "2".
                startActivity(
                    Intent(mContext,SSTFineListActivity::class.java).putExtra("pid",intent.getStringExtra("pid")).putExtra("bid",intent.getStringExtra("bid")).putExtra("start",intent.getStringExtra("start")).putExtra("end",intent.getStringExtra("end")).putExtra("type","2").putExtra("userId",mFineAmountAdapter.getItem(position).id.toString()).putExtra("userName",mFineAmountAdapter.getItem(position).name.toString())
                )
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

            override fun onItemNameClick(view: View, position: Int) {
                startActivity(
                    Intent(
                        mContext,
                        SSTUserInfoActivity::class.java
                    ).putExtra("userId",mFineAmountAdapter.getItem(position).id.toString())
                )
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration makes rows refresh in place, without the default change fade,
        // when the list is updated.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mRecyclerView.adapter = mFineAmountAdapter
    }

}
