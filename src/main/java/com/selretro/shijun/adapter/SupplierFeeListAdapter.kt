package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.SupplierFeeItemEntity

/**
 * Fee lines being entered on the supplier fee registration screen: type, quantity, unit price and
 * line total. Display only; the screen deletes a line on long press through the base listener.
 */
class SupplierFeeListAdapter(
    context: Context,
    resources: List<SupplierFeeItemEntity>,
    layout: Int
) : MJBaseAdapter<SupplierFeeItemEntity>(context, resources, layout) {

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: SupplierFeeItemEntity, position: Int) {
        holder.setText(R.id.tvName, t.type_name ?: "")
            .setText(R.id.tvNumber, t.num ?: "")
            .setText(R.id.tvDeduction, t.amount ?: "")
            .setText(R.id.tvSalaryNumber, t.all_amount ?: "")
    }
}
