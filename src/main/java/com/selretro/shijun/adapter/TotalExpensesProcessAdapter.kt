/*
 * Shows one approval step per row: the approver's name, a status label mapped from staticX, and
 * the update time. The amount view is hidden on every bind.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.SupplierFeeListDetailEntity

class TotalExpensesProcessAdapter(context: Context, resources: List<SupplierFeeListDetailEntity.DataBean.ListBean>, layout: Int) : MJBaseAdapter<SupplierFeeListDetailEntity.DataBean.ListBean>(context, resources, layout) {
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: SupplierFeeListDetailEntity.DataBean.ListBean, position: Int) {
        holder.setText(R.id.tvName,t.name.toString())
        // Starts empty so that a staticX outside 0–3 shows a blank status. For example, staticX 4
        // matches no branch and leaves "".
        var type:String=""
        when(t.staticX){
            0 ->
                type = "未审核"
            1 ->
                type = "审核中"
            2  ->
                type = "已通过"
            3 ->
                type = "已驳回"
        }
        holder.setText(R.id.tvStatus,type)
                .setText(R.id.tvDate,t.update_time.toString())

        // Hidden on every bind, so this row layout never shows the salary amount in this list.
        holder.setVisible(R.id.tvSalaryNumber,false)
    }

}
