/*
 * Fills one display-only row per invoice list item of the statistics entity. It shows the add
 * time, p_name as the title and total_price as the amount.
 */
package com.selretro.shijun.adapter

import android.annotation.SuppressLint
import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.InvoiceStatsticsEntity

class InvoiceStatisticListAdapter(
    context: Context,
    resources: MutableList<InvoiceStatsticsEntity.DataBean.InvoiceListBean>,
    layout: Int
) : MJBaseAdapter<InvoiceStatsticsEntity.DataBean.InvoiceListBean>(context, resources, layout) {


    @SuppressLint("SetTextI18n")
    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: InvoiceStatsticsEntity.DataBean.InvoiceListBean,
        position: Int
    ) {
        // The amount gets no currency or decimal formatting; it shows exactly as the template
        // renders the field.
        holder.setText(R.id.tvTime, "${t.add_time}")
            .setText(R.id.tvInfoTitle, "${t.p_name}")
            .setText(R.id.tvAmount, "${t.total_price}")
    }

}
