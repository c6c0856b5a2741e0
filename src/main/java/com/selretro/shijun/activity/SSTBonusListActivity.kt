/*
 * Shows a list of bonus records for one user. initData reads the query filters from the launching
 * intent and asks WorkModel for the records; the callback then fills the totals and the list.
 * bindEvent builds the adapter and the RecyclerView and wires the back button, and it must run
 * before the callback arrives, because reading the lateinit adapter before it is set throws. A
 * tapped row opens SSTBonusDetailsActivity with that row's id.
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
import kotlinx.android.synthetic.main.activity_sst_bonus_details.*

class SSTBonusListActivity :BaseAppActivity(){
    val mWorkModel = WorkModel()
    private lateinit var mSSTBonusAdapter : SSTBonusAdapter
    override fun initView(): Int {
        return R.layout.activity_sst_bonus_details
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        // Starts with an empty list; rows arrive only through updateData in the network callback.
        mSSTBonusAdapter = SSTBonusAdapter(mContext,ArrayList(),R.layout.adapter_sst_bonus)
        mSSTBonusAdapter.setOnItemBtnClickListener(object :SSTBonusAdapter.BtnClickListener{
            override fun onItemClick(view: View, position: Int) {
                // The clicked row's id goes under the "id" extra; position indexes the adapter's
                // current data, so it refers to whatever updateData last set.
                startActivity(Intent(mContext,SSTBonusDetailsActivity::class.java).putExtra("id",mSSTBonusAdapter.getItem(position).id))
                // Called right after startActivity so this slide pair replaces the default
                // transition for this launch.
                mContext.overridePendingTransition(R.anim.move_right_in_activity,R.anim.move_left_out_activity)
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // itemAnimator can be null, so the change duration is set to zero only when an animator
        // exists; row changes then take no animation time.
        val animator = mRecyclerView.itemAnimator
        if (animator != null) {
            animator.changeDuration = 0
        }
        mRecyclerView.adapter = mSSTBonusAdapter

    }

    override fun initData() {
        // The six query extras must all be present, since getCollectJjListSq takes non-null
        // Strings; userName may be null, and the title template would then print null.
        val pid = intent.getStringExtra("pid")
        val bid = intent.getStringExtra("bid")
        val start = intent.getStringExtra("start")
        val end = intent.getStringExtra("end")
        val type = intent.getStringExtra("type")
        val userId = intent.getStringExtra("userId")
        val userName = intent.getStringExtra("userName")
        tvTitle.text = "${userName}明细"
        getCollectJjListSq(pid,bid,start,end,type,userId)
    }

    fun getCollectJjListSq(pid:String,bid:String,start:String,end:String,type:String,userId:String){
        // The loading indicator is cancelled in both callback branches, so each request ends with
        // it hidden.
        showLoadingProgress("")
        this.mWorkModel.getCollectJjListSq(pid,bid,start,end,type,userId,object :BaseCallback<SSTBonusBetailsEntity>{
            override fun onSuccess(result: SSTBonusBetailsEntity) {
                cancelLoadingProgress()
                // If data is null, both totals read null, because string templates print a null
                // value as that word.
                tvAllNum.text = "汇总：${result.data?.num}"
                tvAllPrice.text = "金额：${result.data?.price}"
                // A null data object or null inner list shows an empty list.
                mSSTBonusAdapter.updateData((result.data?.data as MutableList<SSTBonusBetailsEntity.DataBeanX.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
