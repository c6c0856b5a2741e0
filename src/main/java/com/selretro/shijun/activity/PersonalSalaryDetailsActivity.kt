/*
 * Shows one person's labour pay records for a date range, with the request parameters taken from
 * intent extras. bindEvent wires the back button to ActivityStackManager and attaches an empty
 * list to the RecyclerView. getYFLists then asks WorkModel for the records behind a loading
 * indicator. On success it writes the count and amount totals and replaces the adapter's rows; on
 * failure it toasts the message. The adapter is lateinit, so bindEvent has to run before onSuccess
 * can use it.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.PersonalSalaryDetailAdapter
import com.selretro.shijun.bean.PersonalDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

class PersonalSalaryDetailsActivity : BaseAppActivity() {
    private lateinit var mPersonalSalaryDetailAdapter: PersonalSalaryDetailAdapter
    val mWorkModel = WorkModel()

    override fun initView(): Int {
        return R.layout.activity_personal_salary_detail
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        // The adapter is built empty here and is filled only by the updateData call in the success
        // callback.
        mPersonalSalaryDetailAdapter = PersonalSalaryDetailAdapter(mContext, mutableListOf<PersonalDetailsEntity.DataBeanX.DataBean>(), R.layout.adapter_personal_salary_detail)
        findViewById<RecyclerView>(R.id.rvList).let { view ->
            view.layoutManager = LinearLayoutManager(mContext)
            // A zero change duration removes the change cross-fade when updated rows are rebound.
            view.itemAnimator?.changeDuration = 0
            view.adapter = mPersonalSalaryDetailAdapter
        }
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("name") + "劳务薪酬明细"
        val start = intent.getStringExtra("start")
        val end = intent.getStringExtra("end")
        val pid = intent.getStringExtra("pid")
        val bid = intent.getStringExtra("bid")
        val id = intent.getStringExtra("id")

        // The "id" extra becomes the userId argument sent to WorkModel.
        getYFLists(start, end, pid, bid, id)
    }

    fun getYFLists(start: String, end: String, pid: String, bid: String, userId: String) {
        showLoadingProgress("正在获取")
        // Each callback first cancels the loading indicator shown on the line above, whether the
        // request succeeds or fails.
        mWorkModel.getYFLists(start, end, pid, bid, userId, object : BaseCallback<PersonalDetailsEntity> {
            override fun onSuccess(result: PersonalDetailsEntity) {
                cancelLoadingProgress()
                // The totals are read from the same data object whose inner list feeds the
                // adapter.
                findViewById<TextView>(R.id.tvAllNum).text = "汇总：${result.data?.num} 笔"
                findViewById<TextView>(R.id.tvAllPrice).text = "金额：${result.data?.price}"
                // A null data field shows an empty list.
                mPersonalSalaryDetailAdapter.updateData((result.data?.data as MutableList<PersonalDetailsEntity.DataBeanX.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
