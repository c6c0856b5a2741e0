/*
 * Binds each approval step of a bonus application to one row: the approver name, a state label
 * chosen from staticX and the update time. A null name or time shows as empty text. For example, a
 * step with staticX 2 shows 已通过, and a step with staticX 5 shows a blank tag. The adapter holds no
 * state and sets no click handlers.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.BonusApplyAnnalSetailsEntity

/**
 * 奖金审批流程: one row per approval step (approver, state, time).
 */
class BonusProcessAdapter(
    context: Context,
    resources: List<BonusApplyAnnalSetailsEntity.DataBean.ListBean>,
    layout: Int
) : MJBaseAdapter<BonusApplyAnnalSetailsEntity.DataBean.ListBean>(context, resources, layout) {

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: BonusApplyAnnalSetailsEntity.DataBean.ListBean,
        position: Int
    ) {
        // staticX : 0未审核，1审核中，2已通过，3已驳回; any other value leaves the tag empty.
        holder.setText(R.id.tvUserName, t.name ?: "")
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
            .setText(R.id.tvTime, t.update_time ?: "")
    }
}
