/*
 * Binds read-only pricing rows, each showing a row number, the entry's gz_name and its amount,
 * with no listeners or editable fields.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.WorkerJobPricingEntity

class WorkersJobPricingItemAdapter(
    context: Context,
    resources: List<WorkerJobPricingEntity.DataBean.ListBean>,
    layout: Int
) :
    MJBaseAdapter<WorkerJobPricingEntity.DataBean.ListBean>(
        context,
        resources,
        layout
    ) {
    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: WorkerJobPricingEntity.DataBean.ListBean,
        position: Int
    ) {
        // The row number counts from one, so position 0 shows "1" and position 4 shows "5".
        holder.setText(R.id.tvGZ, (position+1).toString())
            .setText(2131231549, t.gz_name.toString())
            .setText(R.id.tvSNum, t.amount.toString())
    }

}
