/*
 * Lists the detail rows behind one salary category for one user, fetched with pid, bid, start,
 * end, type and userId from the launching intent. bindEvent builds the adapter with an empty list
 * and attaches it to the RecyclerView. initData sets the title and starts
 * WorkModel.getCollectGzKqList, whose success callback writes the totals and swaps the rows into
 * the adapter. Tapping a row opens GLPersonalAttendanceDetailsActivity with that row's sid and
 * gz_time and the userName extra.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.SalaryAmountDetailsAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.SalaryAmountDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import android.view.View

class SalaryAmountDetailsActivity : BaseAppActivity() {

    /**
     * Assigned in bindEvent. Both the request callback and the row click use it, so it must exist
     * before either runs.
     */
    private lateinit var mSalaryAmountDetailsAdapter: SalaryAmountDetailsAdapter
    val mWorkModel: WorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        // Starts empty; rows arrive only through updateData in the request callback.
        mSalaryAmountDetailsAdapter = SalaryAmountDetailsAdapter(mContext, ArrayList(), R.layout.adapter_salary_amount_details)

        mSalaryAmountDetailsAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {

                // getItem(position) reads the adapter's current rows, so sid and gz_time come from
                // the tapped row of the latest update.
                startActivity(
                    Intent(mContext, GLPersonalAttendanceDetailsActivity::class.java)
                        .putExtra("sid", mSalaryAmountDetailsAdapter.getItem(position).sid)
                        .putExtra("name", intent.getStringExtra("userName"))
                        .putExtra("time", mSalaryAmountDetailsAdapter.getItem(position).gz_time)
                )
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

            }

        })

        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
        // A zero change duration makes the item animator redraw changed rows at once instead of
        // cross-fading them.
        findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator?.changeDuration = 0
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mSalaryAmountDetailsAdapter


    }

    override fun initData() {
        val strPid: String = intent.getStringExtra("pid")
        val strBid: String = intent.getStringExtra("bid")
        val strStart: String = intent.getStringExtra("start")
        val strEnd: String = intent.getStringExtra("end")
        val strType: String = intent.getStringExtra("type")
        val strUserId: String = intent.getStringExtra("userId")
        // Only userName is nullable; the other six extras must be present.
        val strUserName: String? = intent.getStringExtra("userName")

        // With a null userName the template prints "null" before the fixed suffix, giving
        // "null明细".
        findViewById<TextView>(R.id.tvTitle).text = "${strUserName}明细"
        getCollectGzKqList(strPid, strBid, strStart, strEnd, strType, strUserId)

    }

    fun getCollectGzKqList(pid: String, bid: String, start: String, end: String, type: String, userId: String) {
        showLoadingProgress("")
        mWorkModel.getCollectGzKqList(
            pid,
            bid,
            start,
            end,
            type,
            userId,
            object : BaseCallback<SalaryAmountDetailsEntity> {
                override fun onSuccess(result: SalaryAmountDetailsEntity) {
                    cancelLoadingProgress()

                    // If data is null, both labels show the text "null" after their prefix; for
                    // example, a null num gives "汇总：null".
                    findViewById<TextView>(R.id.tvAllNum).text = "汇总：${result.data?.num}"
                    findViewById<TextView>(R.id.tvAllPrice).text = "金额：${result.data?.price}"

                    // If data or its inner list is null, the list is empty.
                    mSalaryAmountDetailsAdapter.updateData((result.data?.data as MutableList<SalaryAmountDetailsEntity.DataBeanX.DataBean>?) ?: mutableListOf())
                }

                override fun onError(message: String) {
                    // Dismissed here too, so a failed request does not leave the indicator
                    // showing; the message goes to a toast.
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    override fun initView(): Int {
        return R.layout.activity_salary_amount_details
    }

}
