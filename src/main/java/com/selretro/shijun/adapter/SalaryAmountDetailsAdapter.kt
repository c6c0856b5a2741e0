package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.SalaryAmountDetailsEntity

/**
 * One worker's daily pay rows: date, work time, overtime and daily price. Display only; the
 * screen opens the day's attendance through the base onItemClickListener.
 */
class SalaryAmountDetailsAdapter(
    context: Context,
    resources: List<SalaryAmountDetailsEntity.DataBeanX.DataBean>,
    layout: Int
) : MJBaseAdapter<SalaryAmountDetailsEntity.DataBeanX.DataBean>(context, resources, layout) {

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: SalaryAmountDetailsEntity.DataBeanX.DataBean,
        position: Int
    ) {
        // Values are shown as sent; null fields stay blank.
        holder.setText(R.id.tvTime, t.gz_time ?: "")
            .setText(R.id.tvWorkTime, t.time ?: "")
            .setText(R.id.tvOvertime, t.jb_time ?: "")
            .setText(R.id.tvNum, t.day_price ?: "")
    }
}
