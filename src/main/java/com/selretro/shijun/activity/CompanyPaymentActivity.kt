/*
 * Shows a salary payment list for the pid, bid and start/end range passed in the launching Intent.
 * initData sends those extras with type "1" to WorkModel.getCollectGz. The callback writes the
 * total to tvAllPrice and replaces the TotalSalaryAdapter rows. Tapping a row reuses the same
 * extras plus that row's id and name to open a per-person detail screen, while tapping a name
 * opens the user's info screen.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.TotalSalaryAdapter
import com.selretro.shijun.bean.TotalSalaryEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_company_pay.*

class CompanyPaymentActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }
        // Starts with an empty list; rows arrive only when the getCollectGz success callback calls
        // updateData, which needs this lateinit adapter to be assigned first.
        mCommpanyPayAdapter = TotalSalaryAdapter(
            getMContext(),
            arrayListOf(),
            R.layout.adapter_sst_bonus
        )
        mCommpanyPayAdapter.setOnItemBtnClickListener(object : TotalSalaryAdapter.BtnClickListener {
            override fun onItemNameClick(view: View, position: Int) {
                // The info screen receives only the row id, converted to a String under "userId".
                startActivity(Intent(getMContext(), SSTUserInfoActivity::class.java).putExtra("userId",mCommpanyPayAdapter.getItem(position).id.toString()))
                // Called right after startActivity so the new screen slides in from the right
                // while this one moves out to the left.
                getMContext().overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity)
            }

            override fun onItemClick(view: View, position: Int) {
                // The detail screen gets this screen's own pid, bid, start and end extras
                // unchanged, plus the fixed type "1" and the tapped row's id and name, so it
                // covers the same period for one person.
                startActivity(Intent(getMContext(), TotalSalaryPersonalActivity::class.java)
                    .putExtra("pid",intent.getStringExtra("pid"))
                    .putExtra("bid",intent.getStringExtra("bid"))
                    .putExtra("start",intent.getStringExtra("start"))
                    .putExtra("end",intent.getStringExtra("end"))
                    .putExtra("type",
                        "1")
                    .putExtra("userId",mCommpanyPayAdapter.getItem(position).id.toString())
                    .putExtra("userName",mCommpanyPayAdapter.getItem(position).name.toString())
                )
                getMContext().overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity)
            }

        })
        mRecyclerView.layoutManager = LinearLayoutManager(getMContext())
        // A zero change duration makes rows replaced by updateData redraw at once instead of
        // cross-fading.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mRecyclerView.adapter = mCommpanyPayAdapter
    }

    override fun initData() {
        val pid=intent.getStringExtra("pid")
        val bid=intent.getStringExtra("bid")
        val start=intent.getStringExtra("start")
        val end=intent.getStringExtra("end")
       // The type is fixed at "1", the same value forwarded to TotalSalaryPersonalActivity.
       getCollectGz( pid, bid, start, end,          "1")
    }

    fun getCollectGz(  pid: String, bid: String, start: String, end: String, type: String){
        // The spinner is dismissed in both onSuccess and onError, so every completed request
        // clears it.
        showLoadingProgress("")
        mWorkModel.getCollectGz(pid, bid, start, end, type,
            object :BaseCallback<TotalSalaryEntity> {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(result: TotalSalaryEntity) {
                    cancelLoadingProgress()
                    // Shows the amount label followed by the price from the response's data
                    // object.
                    tvAllPrice.text="金额："+result.data?.price
                    // If the row list is null, the adapter keeps its previous rows; otherwise the
                    // list is cast to MutableList and replaces them.
                    result.data?.data?.let { mCommpanyPayAdapter.updateData(it as MutableList<TotalSalaryEntity.DataBeanX.DataBean>) }
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }

            }
        )
    }

    override fun initView() = R.layout.activity_company_pay

    // One WorkModel, created with the activity, serves every getCollectGz call.
    val mWorkModel = WorkModel()
    private lateinit var mCommpanyPayAdapter: TotalSalaryAdapter
}
