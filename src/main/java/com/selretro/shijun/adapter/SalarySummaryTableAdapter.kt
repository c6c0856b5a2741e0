/*
 * Fills a salary summary row with a worker's name and the sum_gz, yf_gz and sy_gz amounts. Taps on
 * the name, sum_gz and yf_gz cells go to three callbacks of an optional BtnClickListener. The
 * sy_gz cell has no click handler.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.SalaryTableEntity

/**
 * 工资汇总表
 */
class SalarySummaryTableAdapter(
    context: Context,
    resources: MutableList<SalaryTableEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<SalaryTableEntity.DataBean>(
    context,
    resources,
    layout
) {
    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: SalaryTableEntity.DataBean,
        position: Int
    ) {
        // Every callback receives the position captured when the row was bound, and toString turns
        // a null field into the text null.
        holder.setText(R.id.tvUserName, t.name.toString())
            .setOnClickListener(R.id.tvUserName) { v -> mItemClickListener?.onItemUserInfoClick(v, position) }
            .setText(R.id.tvSalaryAll, t.sum_gz.toString())
            .setOnClickListener(R.id.tvSalaryAll) { v -> mItemClickListener?.onItemSalaryAllClick(v, position) }
            .setText(R.id.tvWagesPaid, t.yf_gz.toString())
            .setOnClickListener(R.id.tvWagesPaid) { v -> mItemClickListener?.onItemWagesPaidClick(v, position) }
            .setText(R.id.tvWageBalance, t.sy_gz.toString())
    }

    /**
     * This is read at tap time, so a listener set after binding still receives clicks from rows
     * already shown.
     */
    private var mItemClickListener: BtnClickListener? = null

    interface BtnClickListener {
        /** 个人详情 */
        fun onItemUserInfoClick(view: View, position: Int)

        /** 工资汇总界面 */
        fun onItemSalaryAllClick(view: View, position: Int)

        /** 已付工资界面 */
        fun onItemWagesPaidClick(view: View, position: Int)
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }
}
