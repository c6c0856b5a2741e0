/*
 * Shows a list of bonus or fine records fetched through WorkModel, filtered by six string extras
 * from the launching Intent. bindEvent builds the adapter and RecyclerView, and initData reads the
 * extras and starts the request. On success the summary views and the adapter are filled. Tapping
 * a row opens SSTFineDetailsActivity for that row. The success callback writes to mSSTFineAdapter,
 * so bindEvent must have run before a response arrives.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.SSTBonusAdapter
import com.selretro.shijun.bean.SSTBonusBetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_sstfine.*

class SSTFineListActivity : BaseAppActivity() {

    // Reading this before bindEvent assigns it throws UninitializedPropertyAccessException.
    private lateinit var mSSTFineAdapter : SSTBonusAdapter
    val mWorkModel: WorkModel = WorkModel()
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { ActivityStackManager.instances.finish() }
        // Starts empty and is filled only by updateData in the success callback.
        mSSTFineAdapter = SSTBonusAdapter(mContext, arrayListOf(), R.layout.adapter_sst_bonus)
        mSSTFineAdapter.setOnItemBtnClickListener(object : SSTBonusAdapter.BtnClickListener{
            override fun onItemClick(view: View, position: Int) {
                // The clicked position is resolved to its record, and that record's id is sent as
                // the "id" extra.
                startActivity(
                    Intent(
                        mContext,
                        SSTFineDetailsActivity::class.java
                    ).putExtra("id",mSSTFineAdapter.getItem(position).id)
                )
                // Slides the new screen in from the right and the current one out to the left.
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })
        mRecyclerView.layoutManager =
            LinearLayoutManager(mContext)
        // A change duration of zero lets rows redraw on update without a cross-fade.
        mRecyclerView.getItemAnimator()?.setChangeDuration(0);
        mRecyclerView.adapter = mSSTFineAdapter
    }

    override fun initData() {
        // All six extras are needed, because a missing one gives null, and the non-null parameters
        // of getCollectJjListSq reject null at the call.
        val pid = intent.getStringExtra("pid")
        val bid = intent.getStringExtra("bid")
        val start = intent.getStringExtra("start")
        val end = intent.getStringExtra("end")
        val type = intent.getStringExtra("type")
        val userId = intent.getStringExtra("userId")
        getCollectJjListSq(pid, bid, start,end, type, userId)
    }
    fun getCollectJjListSq(pid: String,bid: String,start: String,end: String,type: String,userId: String) {
        // Both callbacks dismiss this indicator, so it cannot stay on screen after either result.
        showLoadingProgress("")
         mWorkModel.getCollectJjListSq(pid,bid,start,end,type,userId,
            object : BaseCallback<SSTBonusBetailsEntity> {
                override fun onSuccess(result: SSTBonusBetailsEntity) {
                    cancelLoadingProgress()
                    // If data is null, string concatenation shows the text "null".
                    tvAllNum.text = "汇总："+result.data?.num
                    tvAllPrice.text = "金额："+result.data?.price
                    // A null list becomes an empty list, so the adapter is cleared instead of
                    // failing.
                    mSSTFineAdapter.updateData((result.data?.data as MutableList<SSTBonusBetailsEntity.DataBeanX.DataBean>?) ?: mutableListOf())
                }
                override fun onError(message: String) {
                    cancelLoadingProgress()
                    // On error the adapter keeps whatever it held before, which is empty on the
                    // first load.
                    EasyToast.DEFAULT.show(message)
                }
            })
    }
    override fun initView(): Int {
        return R.layout.activity_sstfine
    }
}
