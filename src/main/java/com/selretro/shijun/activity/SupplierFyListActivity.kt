/*
 * Lists supplier fee records for a period and project passed in the starting Intent, either paid
 * or unpaid depending on the "type" extra. initData reads the extras start, end, pid and type,
 * sets the title, and calls getGysFy, which fills the adapter from the server response. Tapping a
 * row opens one of two detail screens, again chosen by "type", and passes the row's id as a
 * string.
 */
package com.selretro.shijun.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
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

/**
 * 供应商费用
 */
class SupplierFyListActivity : BaseAppActivity() {
    private lateinit var mSupplierFwListAdapter: WagesListAdapter
    val mWorkModel: WorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_wages_list
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Finishes this specific activity through the shared activity stack.
        ivReturn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActivityStackManager.getInstances().finish(this@SupplierFyListActivity)
            }
        })
        // The wage list adapter and layout are reused to show LaoWuListBean rows for supplier
        // fees.
        mSupplierFwListAdapter = WagesListAdapter(mContext as Context,
            mutableListOf(),
            R.layout.adapter_wage_list
        )
        mSupplierFwListAdapter.setOnItemClickListener(object :
            MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Rereads "type" from the starting Intent on each click; only "1" opens the
                // paid-expense details, and any other value, including a missing one, opens the
                // unpaid details.
                if (intent.getStringExtra("type")=="1"){
                    startActivity(
                        Intent(mContext, SupplierFyZcDetailsActivity::class.java).putExtra(
                            "id",
                            mSupplierFwListAdapter.getItem(position).id.toString()
                        )
                    );
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    );
                }else{
                        startActivity(
                            Intent(mContext, SupplierFyWfDetailsActivity::class.java).putExtra(
                                "id",
                                mSupplierFwListAdapter.getItem(position).id.toString()
                            )
                        );
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        );
                    }
                }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mSupplierFwListAdapter
        // Nested scrolling is off and change animations take zero time, so rows update without the
        // fade effect.
        mRecyclerView.isNestedScrollingEnabled = false;
        mRecyclerView.itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        val start=intent.getStringExtra("start")
        val end= intent.getStringExtra("end")
        val pid = intent.getStringExtra("pid")
        val type = intent.getStringExtra("type")
        // Same rule as the click handler: "1" means paid expenses, and everything else is treated
        // as unpaid.
        if (type=="1"){
            tvTitle.text= "供应商费用支出"
        }else{
            tvTitle.text= "供应商费用未付"
        }
        // All four extras go to the request as read, so the period, project and type filter come
        // entirely from the caller.
        getGysFy(
            start,
            end,
            pid,
            type
        )
    }

    fun getGysFy(
        start: String,
        end: String,
        pid: String,
        type: String
    ) {
        showLoadingProgress("")
        mWorkModel.getGysFy(
            start,
            end,
            pid,
            type,
            object : BaseCallback<BaseResponse<List<LaoWuListBean>>> {
                override fun onSuccess(result: BaseResponse<List<LaoWuListBean>>) {
                    cancelLoadingProgress()
                    // A null data field becomes an empty list, so the screen shows no rows instead
                    // of failing.
                    mSupplierFwListAdapter.updateData((result?.data as MutableList<LaoWuListBean>?) ?: mutableListOf())
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    // On failure the adapter keeps whatever it showed before, and only the message
                    // is shown.
                    EasyToast.getDEFAULT().show(message)
                }


            })
    }


}
