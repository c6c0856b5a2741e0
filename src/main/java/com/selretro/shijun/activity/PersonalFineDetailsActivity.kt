/*
 * Shows one person's fine records for a date range, with the request parameters taken from intent
 * extras. bindEvent wires the back button to ActivityStackManager and attaches an empty list to
 * the RecyclerView. getFKLists then asks WorkModel for the records behind a loading indicator. On
 * success it fills the count and amount totals and hands the rows to the adapter; on failure it
 * shows the message as a toast. The adapter field is lateinit, so bindEvent must have run before
 * onSuccess fires.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.PersonalFineDetailAdapter
import com.selretro.shijun.bean.PersonalDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

class PersonalFineDetailsActivity : BaseAppActivity() {
    private lateinit var mPersonalFineDetailAdapter: PersonalFineDetailAdapter
    val mWorkModel = WorkModel()

    override fun initView(): Int {
        return R.layout.activity_personal_fine_detail
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        // The adapter starts with an empty list, and rows only arrive later through updateData
        // when the request succeeds.
        mPersonalFineDetailAdapter = PersonalFineDetailAdapter(mContext, mutableListOf<PersonalDetailsEntity.DataBeanX.DataBean>(), R.layout.adapter_personal_bonus_detail)
        findViewById<RecyclerView>(R.id.rvList).let { view ->
            view.layoutManager = LinearLayoutManager(mContext)
            // A zero change duration stops the item animator from cross-fading rows when
            // updateData rebinds them.
            view.itemAnimator?.changeDuration = 0
            view.adapter = mPersonalFineDetailAdapter
        }
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("name") + "罚金明细"
        val start = intent.getStringExtra("start")
        val end = intent.getStringExtra("end")
        val pid = intent.getStringExtra("pid")
        val bid = intent.getStringExtra("bid")
        val id = intent.getStringExtra("id")

        // The "id" extra is passed on as the userId argument of the request.
        getFKLists(start, end, pid, bid, id)
    }

    fun getFKLists(start: String, end: String, pid: String, bid: String, userId: String) {
        showLoadingProgress("正在获取")
        // Both callbacks dismiss the loading indicator opened above before touching any views.
        mWorkModel.getFKLists(start, end, pid, bid, userId, object : BaseCallback<PersonalDetailsEntity> {
            override fun onSuccess(result: PersonalDetailsEntity) {
                cancelLoadingProgress()
                // The count and amount totals come from the same data object that holds the rows.
                findViewById<TextView>(R.id.tvAllNum).text = "汇总：${result.data?.num} 笔"
                findViewById<TextView>(R.id.tvAllPrice).text = "金额：${result.data?.price}"
                // A null data field shows an empty list.
                mPersonalFineDetailAdapter.updateData((result.data?.data as MutableList<PersonalDetailsEntity.DataBeanX.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
