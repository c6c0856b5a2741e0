/*
 * Lists the approval steps of one wage-pricing record. Each row shows the step's name, a status
 * label mapped from staticX and its update_time.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.WagePricingDetailsEntity

class WagePricingDetailsProcessAdapter(
    context: Context,
    resources: List<WagePricingDetailsEntity.DataBean.ListBean>,
    layout: Int
) : MJBaseAdapter<WagePricingDetailsEntity.DataBean.ListBean>(context, resources, layout) {

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: WagePricingDetailsEntity.DataBean.ListBean, position: Int) {
        holder.setText(R.id.tvName,"${t.name}")
            .setText(R.id.tvAuditing,when(t.staticX){
                0 -> "未审核"
                1 -> "审核中"
                2 -> "已通过"
                3 -> "已驳回"
                else -> ""
            })
            .setText(R.id.tvAddTime,"${t.update_time}")
    }

}
