/*
 * Shows a per-person salary summary table for the pid, bid and start/end range passed in the
 * launching Intent, with header totals copied straight from other Intent extras. initData fills
 * the header and starts the first load with an empty user name. bindEvent builds the adapter, the
 * RecyclerView, the search button and the row-tap handlers. getCollectSum shows a loading
 * indicator, asks WorkModel for the rows, and on success replaces the adapter's data; on failure
 * it shows a toast. A result can only be shown once bindEvent has assigned the adapter, because
 * the success callback writes to it.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.SalarySummaryTableAdapter
import com.selretro.shijun.bean.SalaryTableEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_salary_table.*

class SalaryTableActivity : BaseAppActivity() {

    // Issues the summary request; one instance is shared by the first load and every later search.
    val mWorkModel : WorkModel = WorkModel()

    // Assigned in bindEvent; a read before that assignment throws
    // UninitializedPropertyAccessException.
    private lateinit var mSalarySummaryTableAdapter: SalarySummaryTableAdapter

    override fun initView(): Int =  R.layout.activity_salary_table

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

        val pid = intent.getStringExtra("pid")
        val bid = intent.getStringExtra("bid")
        val start = intent.getStringExtra("start")
        val end = intent.getStringExtra("end")

        tvStart.text = start
        tvEnd.text = end
        tvPName.text = intent.getStringExtra("pName")
        tvBName.text = intent.getStringExtra("bName")
        tvHz.text = intent.getStringExtra("hj")
        tvZf.text = intent.getStringExtra("zf")
        tvYue.text = intent.getStringExtra("yue")
        tvYue.text = intent.getStringExtra("yue")

        // The first load passes an empty user name, while the search button passes the typed text.
        getCollectSum(pid,bid,start,end,"")
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        btnBack.setOnClickListener {
            //返回
            ActivityStackManager.instances.finish()
        }

        // These extras are read again here so the listeners below can capture them, and each
        // detail screen gets the same range as this table.
        val pid = intent.getStringExtra("pid")
        val bid = intent.getStringExtra("bid")
        val start = intent.getStringExtra("start")
        val end = intent.getStringExtra("end")

        tvSearch.setOnClickListener {
            val searchText = etSearch.text.toString()

            getCollectSum(pid,bid,start,end,searchText)

        }

        // Starts with an empty list; rows arrive only through updateData in getCollectSum.
        mSalarySummaryTableAdapter = SalarySummaryTableAdapter(mContext, mutableListOf(), R.layout.adapter_salary_summary_table)

        mSalarySummaryTableAdapter.setOnItemBtnClickListener(object : SalarySummaryTableAdapter.BtnClickListener{
            override fun onItemUserInfoClick(view: View, position: Int) {

                // Only the tapped row's id is passed, converted to a string.
                startActivity(Intent(mContext,SSTUserInfoActivity::class.java)
                    .putExtra("userId",mSalarySummaryTableAdapter.getItem(position).id.toString()))
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

            override fun onItemSalaryAllClick(view: View, position: Int) {
                // Passes the table's range along with the row's id and name, so the attendance
                // screen covers the same period.
                startActivity(Intent(mContext,PersonalAttendanceActivity::class.java)
                    .putExtra("pid",pid)
                    .putExtra("bid",bid)
                    .putExtra("start",start)
                    .putExtra("end",end)
                    .putExtra("userId",mSalarySummaryTableAdapter.getItem(position).id.toString())
                    .putExtra("userName",mSalarySummaryTableAdapter.getItem(position).name.toString())
                )
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

            override fun onItemWagesPaidClick(view: View, position: Int) {
                startActivity(Intent(mContext,TotalSalaryPersonalActivity::class.java)
                    .putExtra("pid",pid)
                    .putExtra("bid",bid)
                    .putExtra("start",start)
                    .putExtra("end",end)
                    .putExtra("type","")
                    .putExtra("userId",mSalarySummaryTableAdapter.getItem(position).id.toString())
                    .putExtra("userName",mSalarySummaryTableAdapter.getItem(position).name.toString())
                )
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })

        mRecyclerView.apply {
            layoutManager =  LinearLayoutManager(mContext)
            // A zero change duration stops the default cross-fade when rows are rebound after a
            // reload.
            itemAnimator?.changeDuration = 0

            adapter = mSalarySummaryTableAdapter

        }
    }

    // Called by the first load and by every search, with the same range each time; only userName
    // differs between calls.
    fun getCollectSum(pid: String,bid: String,start: String,end: String,userName: String){
        showLoadingProgress("")

        mWorkModel.getCollectSum(pid,bid,start,end,userName,object : BaseCallback<SalaryTableEntity>{
            override fun onSuccess(result: SalaryTableEntity) {
                cancelLoadingProgress()

                // Clears the search box after each success, while the table keeps showing the
                // filtered rows.
                etSearch.setText("")

                // When data is null, an empty list is used, so the table clears rather than
                // keeping the previous rows.
                mSalarySummaryTableAdapter.updateData((result.data as MutableList<SalaryTableEntity.DataBean>?) ?: mutableListOf())

            }

            // On failure the previous rows stay as they were, and only the loading indicator and a
            // toast change.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }
}
