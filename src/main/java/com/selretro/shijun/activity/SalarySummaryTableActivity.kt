/*
 * Shows a per-user salary summary table whose rows come from WorkModel.getCollectSum, with three
 * header totals copied from the launching intent. bindEvent wires the back, search and row
 * buttons, then attaches the adapter to the RecyclerView. initData fills the header and runs an
 * unfiltered fetch. Each successful fetch replaces the adapter's whole list, and a failure shows a
 * toast instead. getCollectSum's success callback writes to the lateinit adapter, so bindEvent
 * must have run before any result arrives.
 */
package com.selretro.shijun.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.SalarySummaryTableAdapter
import com.selretro.shijun.bean.SalaryTableEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_salary_summary_table.*

class SalarySummaryTableActivity : BaseAppActivity() {

    // Assigned only in bindEvent; reading it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var mSalarySummaryTableAdapter: SalarySummaryTableAdapter
    // Supplies the salary rows; one instance lives as long as this activity.
    val mWorkModel: WorkModel = WorkModel()


    override fun initStatusBar() {
        statusBarColorForImageView()
    }


    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        findViewById<TextView>(R.id.tvSearch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                var etSearch = findViewById<EditText>(R.id.etSearch)
                var name = etSearch.text.toString()
                // Search filters by name only and leaves the other four filters empty, so typing
                // Li calls getCollectSum("", "", "", "", "Li").
                getCollectSum("", "", "", "", "" + name)
            }
        })

        // Starts with an empty list, and getCollectSum fills it later through updateData.
        mSalarySummaryTableAdapter = SalarySummaryTableAdapter(
                mContext, ArrayList<SalaryTableEntity.DataBean>(), R.layout.adapter_salary_summary_table
        )

        mSalarySummaryTableAdapter.setOnItemBtnClickListener(object : SalarySummaryTableAdapter.BtnClickListener {

            override fun onItemUserInfoClick(view: View, position: Int) {
                // The detail screen gets only the tapped row's id, passed as a string under the
                // key userId.
                startActivity(
                        Intent(
                                mContext,
                                SSTUserInfoActivity::class.java
                        )
                                .putExtra(
                                        "userId",
                                        mSalarySummaryTableAdapter.getItem(position).id.toString()
                                )
                )
                mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                )
            }

            override fun onItemSalaryAllClick(view: View, position: Int) {
                // The attendance screen gets empty pid, bid, start and end, so only the row's id
                // and name identify the person.
                startActivity(
                        Intent(
                                mContext,
                                PersonalAttendanceActivity::class.java
                        )
                                .putExtra(
                                        "pid", ""
                                )
                                .putExtra(
                                        "bid", ""
                                )
                                .putExtra(
                                        "start", ""
                                )
                                .putExtra(
                                        "end", ""
                                )
                                .putExtra(
                                        "userId",
                                        mSalarySummaryTableAdapter.getItem(position).id.toString()
                                )
                                .putExtra(
                                        "userName",
                                        mSalarySummaryTableAdapter.getItem(position).name.toString()
                                )
                )
                mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                )
            }

            override fun onItemWagesPaidClick(view: View, position: Int) {
                // Same extras as the attendance screen plus an empty type, with the row's id and
                // name as the only real values.
                startActivity(
                        Intent(
                                mContext,
                                TotalSalaryPersonalActivity::class.java
                        )
                                .putExtra(
                                        "pid", ""
                                )
                                .putExtra(
                                        "bid", ""
                                )
                                .putExtra(
                                        "start", ""
                                )
                                .putExtra(
                                        "end", ""
                                )
                                .putExtra(
                                        "type", ""
                                )
                                .putExtra(
                                        "userId",
                                        mSalarySummaryTableAdapter.getItem(position).id.toString()
                                )
                                .putExtra(
                                        "userName",
                                        mSalarySummaryTableAdapter.getItem(position).name.toString()
                                )
                )
                mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                )

            }


        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // With a zero change duration, rows rebound after updateData redraw at once instead of
        // cross-fading.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mRecyclerView.adapter = mSalarySummaryTableAdapter

    }

    override fun initData() {
        // Header values come straight from the hj, zf and yue extras; a missing extra yields null,
        // which leaves that TextView blank.
        tvHz.text = intent.getStringExtra("hj")
        tvZf.text = intent.getStringExtra("zf")
        tvYue.text = intent.getStringExtra("yue")
        // The first load passes all five filters empty, so it asks for every user.
        getCollectSum("", "", "", "", "")
    }

    fun getCollectSum(pid: String, bid: String, start: String, end: String, userName: String) {
        // Both callbacks below dismiss this indicator, so it cannot stay on screen after either
        // outcome.
        showLoadingProgress("")
        mWorkModel.getCollectSum(pid, bid, start, end, userName, object :
                BaseCallback<SalaryTableEntity> {
            override fun onSuccess(result: SalaryTableEntity) {
                cancelLoadingProgress()
                // The search box is cleared after every successful fetch, so a filtered list stays
                // shown without its filter text.
                findViewById<EditText>(R.id.etSearch).setText("")
                // A null data field becomes an empty list, so the table is cleared rather than
                // keeping stale rows.
                mSalarySummaryTableAdapter.updateData((result.data as MutableList<SalaryTableEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                // On failure the adapter keeps its previous rows and the search text is left in
                // place.
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    // Supplies the layout resource id that BaseAppActivity uses for this screen.
    override fun initView(): Int {
        return R.layout.activity_salary_summary_table
    }

}
