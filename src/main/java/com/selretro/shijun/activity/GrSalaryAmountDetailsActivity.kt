/*
 * Lists the detail rows of one record chosen on GrSalaryAmountActivity, which passes it as the
 * "data" extra. bindEvent builds the adapter with an empty list and attaches it to the
 * RecyclerView. initData then shows the record's total count and amount and gives its rows to the
 * adapter, so it relies on bindEvent having run first. Tapping a row opens
 * GrPersonalAttendanceDetailsActivity with that row's sid and gz_time.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.GrSalaryAmountDetailsAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.PADEntity
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import kotlinx.android.synthetic.main.activity_gr_salary_amount_details.*

/**
 * 个人中心 考勤 外勤 加班 明细
 */
class GrSalaryAmountDetailsActivity : BaseAppActivity() {

    val mWorkModel = WorkModel()
    // Reading this before bindEvent assigns it throws UninitializedPropertyAccessException.
    private lateinit var mGrSalaryAmountDetailsAdapter: GrSalaryAmountDetailsAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        mGrSalaryAmountDetailsAdapter =
            GrSalaryAmountDetailsAdapter(mContext, ArrayList(), R.layout.adapter_gr_salary_amount_details)
        mGrSalaryAmountDetailsAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                startActivity(
                    Intent(mContext, GrPersonalAttendanceDetailsActivity::class.java)
                        .putExtra("sid", mGrSalaryAmountDetailsAdapter.getItem(position).sid)
                        .putExtra("time", mGrSalaryAmountDetailsAdapter.getItem(position).gz_time)
                )
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })

        mRecyclerView.layoutManager =
            LinearLayoutManager(mContext)
        // A zero change duration turns off the cross-fade that RecyclerView plays when an item
        // changes.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mRecyclerView.adapter = mGrSalaryAmountDetailsAdapter

    }

    override fun initView(): Int {
        return R.layout.activity_gr_salary_amount_details
    }

    override fun initData() {
        var entity: PADEntity.DataBeanXX.DataBeanX =
            intent.getSerializableExtra("data") as PADEntity.DataBeanXX.DataBeanX
        tvTitle.text = "考勤明细"

        tvAllNum.text = "汇总：" + (entity.num ?: "")
        tvAllPrice.text = "金额：" + (entity.price ?: "")
        // A null data list fails this cast because the target type is non-null.
        mGrSalaryAmountDetailsAdapter.updateData(entity.data as MutableList<PADEntity.DataBeanXX.DataBeanX.DataBean>)
    }

}
