/*
 * Shows the rows of one attendance entry passed in the launching intent. bindEvent wires the back
 * button and attaches an empty list adapter. initData reads the serialized entry and a "type"
 * code, sets the header and column labels for that code, and then loads the entry's rows into the
 * adapter. initData depends on the adapter that bindEvent creates, so bindEvent has to run first.
 */
package com.selretro.shijun.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.PADAdapter
import com.selretro.shijun.bean.PADEntity
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_personal_attendance_details.*

class PersonalAttendanceDetailsActivity : BaseAppActivity() {

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    // This is assigned only in bindEvent and read in initData, so reading it before bindEvent has
    // run throws UninitializedPropertyAccessException.
    private lateinit var mPADAdapter: PADAdapter

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { _ ->
            ActivityStackManager.getInstances().finish()
        }

        mPADAdapter = PADAdapter(mContext, mutableListOf(), R.layout.adapter_pad)
        rvList.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration stops the item animator from cross-fading rows when updateData
        // changes them.
        rvList.itemAnimator?.changeDuration = 0
        rvList.adapter = mPADAdapter
    }

    override fun initData() {
        // This is a hard cast, so it throws if the "data" extra is missing or holds another type.
        val mData = intent.getSerializableExtra("data") as PADEntity.DataBeanXX.DataBeanX
        // The codes "cd", "zt" and "qj" label num as a duration and price as a count. The codes
        // "wq", "kq" and "gz" label them as days and an amount, and "jb" labels them as a duration
        // and an amount. Any other or missing code leaves the layout's default labels in place.
        when (intent.getStringExtra("type")) {
            "cd" -> {
                tvAllNum.text = "汇总：" + mData.num + " 时长"
                tvAllPrice.text = "次数：" + mData.price
                tvTime.text = "日期"
                tvNum.text = "迟到时长"
                tvPrice.text = "罚款金额"
            }
            "wq" -> {
                tvAllNum.text = "汇总：" + mData.num + " 天"
                tvAllPrice.text = "金额：" + mData.price
                tvTime.text = "日期"
                tvNum.text = "工日"
                tvPrice.text = "金额"
            }

            "zt" -> {
                tvAllNum.text = "汇总：" + mData.num + " 时长"
                tvAllPrice.text = "次数：" + mData.price
                tvTime.text = "日期"
                tvNum.text = "早退时长"
                tvPrice.text = "罚款金额"
            }

            "qj" -> {
                tvAllNum.text = "汇总：" + mData.num + " 时长"
                tvAllPrice.text = "次数：" + mData.price
                tvTime.text = "日期"
                tvNum.text = "请假时长"
                tvPrice.text = "扣除金额"
            }
            "jb" -> {
                tvAllNum.text = "汇总：" + mData.num + " 时长"
                tvAllPrice.text = "金额：" + mData.price
                tvTime.text = "日期"
                tvNum.text = "工时"
                tvPrice.text = "金额"
            }
            "kq" -> {
                tvAllNum.text = "汇总：" + mData.num + " 天"
                tvAllPrice.text = "金额：" + mData.price
                tvTime.text = "日期"
                tvNum.text = "工日"
                tvPrice.text = "金额"
            }
            "gz" -> {
                tvAllNum.text = "汇总：" + mData.num + " 天"
                tvAllPrice.text = "金额：" + mData.price
                tvTime.text = "日期"
                tvNum.text = "工日"
                tvPrice.text = "金额"
            }
        }

        // This runs after the when block whatever the code was, so the rows are shown even when no
        // label branch matched.
        mPADAdapter.updateData(mData.data as MutableList<PADEntity.DataBeanXX.DataBeanX.DataBean>)
    }

    override fun initView(): Int {
        return R.layout.activity_personal_attendance_details
    }
}
