/*
 * Shows a list of bonus rows fetched through WorkModel.getJiangjin, using the start, end, pid and
 * type extras from the launching Intent. bindEvent wires the back button, the adapter with its
 * click handler and the RecyclerView. initData then sets the title from type and starts the
 * request. On success the response list goes into the adapter; on error its message is shown as a
 * toast. Tapping a row opens one of two detail screens, chosen by type, with that row's id.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.WagesListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.LaoWuListBean
import com.selretro.shijun.client.BaseResponse
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_wages_list.*

class BonusListActivity : BaseAppActivity() {
    val mWorkModel = WorkModel()

    // Used by the click listener and by getJiangjin's success callback, so bindEvent must assign
    // it before either runs.
    private lateinit var mBonusListAdapter: WagesListAdapter

    override fun initView(): Int {
        return R.layout.activity_wages_list
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }


    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActivityStackManager.getInstances().finish(this@BonusListActivity)
            }
        })
        // Starts empty; rows appear only after a successful getJiangjin response is passed to
        // updateData.
        mBonusListAdapter = WagesListAdapter(mContext, ArrayList(), R.layout.adapter_wage_list)

        mBonusListAdapter.onItemClickListener = object : MJBaseAdapter.MJItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                // type "1" lists paid bonuses, anything else unpaid ones
                if(intent.getStringExtra("type") == "1"){
                    // The row id is sent as a String extra named "id", converted with toString.
                    startActivity(Intent(mContext,BonusZcDetailsActivity::class.java).putExtra("id",mBonusListAdapter.getItem(position).id.toString()))
                    mContext.overridePendingTransition(R.anim.move_right_in_activity,R.anim.move_left_out_activity)
                }else{
                    startActivity(Intent(mContext,BonusWfDetailsActivity::class.java).putExtra("id",mBonusListAdapter.getItem(position).id.toString()))
                    mContext.overridePendingTransition(R.anim.move_right_in_activity,R.anim.move_left_out_activity)
                }
            }
        }

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mBonusListAdapter
        mRecyclerView.isNestedScrollingEnabled = false
        // A zero change duration turns off the animation when an item is changed in place.
        mRecyclerView.itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        var start = intent.getStringExtra("start")
        var end = intent.getStringExtra("end")
        var pid = intent.getStringExtra("pid")
        var type = intent.getStringExtra("type")
        if(type == "1"){
            tvTitle.text = "奖金费用支出"
        }else{
            tvTitle.text = "奖金费用未付"
        }

        // These extras are platform types, so a missing one arrives as null and fails the non-null
        // parameter check of getJiangjin.
        getJiangjin(start,end,pid,type)
    }
    fun getJiangjin(start: String, end: String, pid: String, type: String){
        // Both callbacks cancel this progress, so it is dismissed on success and on error.
        showLoadingProgress("")
        mWorkModel.getJiangjin(start,end,pid,type,object : BaseCallback<BaseResponse<List<LaoWuListBean>>> {
            override fun onSuccess(t: BaseResponse<List<LaoWuListBean>>) {
                cancelLoadingProgress()
                // The data is cast to MutableList to match updateData; null data makes this cast
                // throw.
                mBonusListAdapter.updateData(t.getData() as MutableList<LaoWuListBean>)
            }

            override fun onError(msg: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(msg)
            }

        })
    }
}
