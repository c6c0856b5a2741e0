/*
 * Binds each salary entry to a row showing its name, time and day_price, and forwards taps on the
 * name and on the amount to an optional BtnClickListener set by the caller. Each click lambda
 * reads the listener field only when tapped, so a listener set after binding still gets clicks
 * from rows already shown.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.SalaryAmountListEntity

/**
 * 劳务工人
 * 薪水管理
 */
class SalaryAmountListAdapter(
    context: Context,
    resources: MutableList<SalaryAmountListEntity.DataBeanX.DataBean>,
    layout: Int
) : MJBaseAdapter<SalaryAmountListEntity.DataBeanX.DataBean>(
    context,
    resources,
    layout
) {
    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: SalaryAmountListEntity.DataBeanX.DataBean,
        position: Int
    ) {
        // Both callbacks get the position captured when this row was bound, and toString renders a
        // null field as the text null.
        holder.setText(R.id.tvUserName, t.name.toString())
            .setOnClickListener(R.id.tvUserName) { v ->
                mItemClickListener?.onItemNameClick(
                    v,
                    position
                )
            }
            .setText(R.id.tvSalaryTime, t.time.toString())
            .setText(R.id.tvSalaryNumber, t.day_price.toString())
            .setOnClickListener(R.id.tvSalaryNumber) { v -> mItemClickListener?.onItemClick(v, position) }
    }

    /**
     * This stays null until setOnItemBtnClickListener is called, and the ?. calls drop any tap
     * made before then.
     */
    private var mItemClickListener: BtnClickListener? = null

    interface BtnClickListener {
        /**工人名称*/
        fun onItemNameClick(view: View, position: Int)

        /** 详情 */
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }
}
