/*
 * Loads and shows per-person bonus amount totals for the filter values (pid, bid, start, end) that
 * arrive as Intent extras. getCollectJjList asks WorkModel for the data, then writes the count and
 * amount headers and replaces the adapter's rows. Tapping a row opens a detail list with the same
 * filters plus that person's id and name; tapping a name opens that user's profile. The adapter
 * must exist before a success callback calls updateData.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.FineAmountAdapter
import com.selretro.shijun.bean.BounsAmountEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_bonus_amount.*

class BonusAmountActivity : BaseAppActivity() {

    // Assigned in bindEvent; reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var mBonusAmountAdapter: FineAmountAdapter

    val mWorkModel: WorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish(this@BonusAmountActivity)
        }

        mBonusAmountAdapter = FineAmountAdapter(mContext, ArrayList(), R.layout.adapter_bonus_amount)
        mBonusAmountAdapter.setOnItemBtnClickListener(object : FineAmountAdapter.BtnClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Passes the screen's four filter extras on unchanged, with type fixed at "1" to
                // match the request made in initData.
                startActivity(Intent(mContext, SSTBonusListActivity::class.java)
                    .putExtra("pid", intent.getStringExtra("pid"))
                    .putExtra("bid", intent.getStringExtra("bid"))
                    .putExtra("start", intent.getStringExtra("start"))
                    .putExtra("end", intent.getStringExtra("end"))
                    .putExtra("type","1")
                    .putExtra("userId",mBonusAmountAdapter.getItem(position).id.toString())
                    .putExtra("userName", mBonusAmountAdapter.getItem(position).name.toString()))
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

            override fun onItemNameClick(view: View, position: Int) {
                startActivity(Intent(mContext, SSTUserInfoActivity::class.java)
                    .putExtra("userId", mBonusAmountAdapter.getItem(position).id.toString()))
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration stops updated rows from cross-fading.
        mRecyclerView.itemAnimator?.changeDuration = 0L
        mRecyclerView.adapter = mBonusAmountAdapter
    }

    override fun initData() {
        val pid = intent.getStringExtra("pid")
        val bid = intent.getStringExtra("bid")
        val start = intent.getStringExtra("start")
        val end = intent.getStringExtra("end")
        // getCollectJjList takes non-null Strings, so all four extras must be present or this call
        // fails with a NullPointerException.
        getCollectJjList(pid, bid, start, end, "1")

    }

    fun getCollectJjList(pid: String, bid: String, start: String, end: String, type: String) {
        showLoadingProgress("")
        mWorkModel.getCollectJjList(pid,bid,start,end,type,object : BaseCallback<BounsAmountEntity>{
            override fun onSuccess(result: BounsAmountEntity) {
                cancelLoadingProgress()
                // If data is null, string concatenation shows the literal text "null" rather than
                // an empty value.
                tvAllNum.text = "汇总：" + result.data?.num
                tvAllPrice.text = "金额：" + result.data?.price

                // A null row list becomes an empty list, so the old rows are still cleared.
                mBonusAmountAdapter.updateData((result.data?.data as MutableList<BounsAmountEntity.DataBeanX.DataBean>?) ?: mutableListOf())
            }

            // On failure the totals and rows keep what they showed before.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    override fun initView(): Int {
        return R.layout.activity_bonus_amount
    }

}
