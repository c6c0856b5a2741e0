/*
 * Shows a per-person salary summary list. initData reads five string extras and passes them to
 * WorkModel.getAttendanceYffGz, whose callback fills the two total TextViews and replaces the
 * adapter's rows. bindEvent must run before any reply arrives, because the callback uses the
 * lateinit adapter that bindEvent creates. Tapping a row opens TotalSalaryDetailsActivity with
 * that row's id. The loading indicator is shown before the request and cancelled on both success
 * and error.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.TotalSalaryPersonalAdapter
import com.selretro.shijun.bean.TotalSalaryPersonalEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

class PersonalSalaryTotalActivity : BaseAppActivity() {
    val mWorkModel: WorkModel = WorkModel()
    /**
     * Assigned in bindEvent; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mTotalSalaryPersonalAdapter:
        TotalSalaryPersonalAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        // Starts empty; rows arrive only through updateData in the request callback.
        mTotalSalaryPersonalAdapter = TotalSalaryPersonalAdapter(
            mContext,
            mutableListOf(), R.layout.adapter_sst_bonus
        )
        mTotalSalaryPersonalAdapter.setOnItemBtnClickListener(object :
            TotalSalaryPersonalAdapter.BtnClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The row is looked up by position when tapped, so the "id" extra comes from the
                // data set by the latest updateData.
                startActivity(
                    Intent(
                        mContext,
                        TotalSalaryDetailsActivity::class.java
                    ).putExtra(
                        "id",
                        mTotalSalaryPersonalAdapter.getItem(
                            position as Int
                        ).id
                    )
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })

        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            LinearLayoutManager(mContext)
        // A change duration of 0 makes changed items redraw without the change animation.
        findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator?.changeDuration =
            0
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter =
            mTotalSalaryPersonalAdapter
    }

    override fun initData() {
        // The five extras are forwarded unchanged; the !! below throws NullPointerException if any
        // of them is absent.
        val pid = intent.getStringExtra("pid")
        val bid = intent.getStringExtra("bid")
        val start = intent.getStringExtra("start")
        val end = intent.getStringExtra("end")
        val type = intent.getStringExtra("type")

        findViewById<TextView>(R.id.tvTitle).text = "个人明细"
        getAttendanceYffGz(pid!!, bid!!, start!!, end!!, type!!)
    }

    fun getAttendanceYffGz(
        pid: String,
        bid: String,
        start: String,
        end: String,
        type: String
    ) {
        // Paired with cancelLoadingProgress in both callback branches, so the indicator is cleared
        // whatever the outcome.
        showLoadingProgress("")
        mWorkModel.getAttendanceYffGz(
            pid,
            bid,
            start,
            end,
            type,
            object : BaseCallback<TotalSalaryPersonalEntity> {
                override fun onSuccess(result: TotalSalaryPersonalEntity) {
                    cancelLoadingProgress()
                    // With a null data object, the safe call makes the template print the text
                    // null, for example 汇总：null.
                    findViewById<TextView>(R.id.tvAllNum).text =
                        "汇总：${result.data?.num}"
                    findViewById<TextView>(R.id.tvAllPrice).text =
                        "金额：${result.data?.price}"
                    // A null result.data or inner list shows an empty list.
                    mTotalSalaryPersonalAdapter.updateData(
                        (result.data?.data as MutableList<TotalSalaryPersonalEntity.DataBeanX.DataBean>?) ?: mutableListOf()
                    )
                }

                // On failure the totals and list keep their previous content and only a toast
                // shows the message.
                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    /**
     * Supplies the layout whose ids the findViewById lookups in this class depend on.
     */
    override fun initView(): Int {
        return R.layout.activity_totalsalary_personal
    }
}
