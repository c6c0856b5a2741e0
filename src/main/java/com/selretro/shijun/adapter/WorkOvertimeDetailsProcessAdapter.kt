/*
 * Lists the steps of an approval flow, one row per ListBean, each showing the reviewer name, a
 * status caption taken from staticX and update_time as text.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ReplaceCardDetailsEntity

/**
 * 流程
 */
class WorkOvertimeDetailsProcessAdapter(
    context: Context,
    resources: List<ReplaceCardDetailsEntity.DataBean.ListBean>,
    layout: Int
) :
    MJBaseAdapter<ReplaceCardDetailsEntity.DataBean.ListBean>(context, resources, layout) {
    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: ReplaceCardDetailsEntity.DataBean.ListBean,
        position: Int
    ) {
        holder.setText(R.id.tvUserName, t.name.toString())
            .setText(
                R.id.tvTag,
                when (t.staticX) {
                    0 -> "未审核"
                    1 -> "审核中"
                    2 -> "已通过"
                    3 -> "已驳回"
                    else -> ""
                }
            )
            .setText(
                R.id.tvTime,
                t.update_time.toString()
            )
    }
}
