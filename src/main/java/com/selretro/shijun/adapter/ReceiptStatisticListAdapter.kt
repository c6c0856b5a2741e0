/*
 * Binds the nested entries of a receipt statistics result, showing the recorded date, item name
 * and amount of each entry.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ReceiptStatisticsEntity

class ReceiptStatisticListAdapter(
    context: Context,
    resources: List<ReceiptStatisticsEntity.DataBean.ListBean>,
    layout: Int
) : MJBaseAdapter<ReceiptStatisticsEntity.DataBean.ListBean>(context, resources, layout) {

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: ReceiptStatisticsEntity.DataBean.ListBean, position: Int) {
        // Only amount_small is shown, rendered via toString() with no formatting or currency
        // label.
        holder.setText(R.id.tvTime, t.date_recorded.toString())
            .setText(R.id.tvType, t.p_name.toString())
            .setText(R.id.tvMoney, t.amount_small.toString())

    }
}
