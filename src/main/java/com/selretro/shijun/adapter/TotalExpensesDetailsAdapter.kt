/*
 * Shows each expense line's type name, quantity, amount and total in a row with no click handling.
 * The amount goes into the tvDeduction view. Each value passes through toString(), so a null field
 * would show as "null" rather than blank.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.SupplierFeeListDetailEntity

class TotalExpensesDetailsAdapter(context: Context, resources: List<SupplierFeeListDetailEntity.DataBean.ListsBean>, layout: Int) : MJBaseAdapter<SupplierFeeListDetailEntity.DataBean.ListsBean>(context, resources, layout) {
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: SupplierFeeListDetailEntity.DataBean.ListsBean, position: Int) {
        holder.setText(R.id.tvName,t.type_name.toString())
                .setText(R.id.tvNumber,t.num.toString())
                .setText(R.id.tvDeduction,t.amount.toString())
                .setText(R.id.tvSalaryNumber,t.all_amount.toString())
    }

}
