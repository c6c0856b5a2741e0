/*
 * Fills one approval-progress row in the reimbursement approval flow with the approver name, a
 * status label and the update time. It binds the same item type in the same way as
 * ReimburseProcessAdapter and has no click handling.
 */
package com.selretro.shijun.adapter

import android.content.Context
import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ReimburseApplyAnnalDetailsEntity

/**
 *@description : 报销审批 - 进度Adapter
 */
class ReimbursementProcessAdapter(
    context: Context,
    resources: MutableList<ReimburseApplyAnnalDetailsEntity.DataBean.ListBean>,
    layout: Int
) : MJBaseAdapter<ReimburseApplyAnnalDetailsEntity.DataBean.ListBean>(context, resources, layout) {

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: ReimburseApplyAnnalDetailsEntity.DataBean.ListBean,
        position: Int
    ) {
        holder.setText(R.id.tvName, t.name.toString())
            .setText(R.id.tvState,
                when(t.staticX){  // staticX : 0未审核，1审核中，2已通过，3已驳回
                    0 -> "未审核"
                    1 -> "审核中"
                    2 -> "已通过"
                    3 -> "已驳回"
                    else -> ""
                }
            )
            .setText(R.id.tvTime, t.update_time.toString())
    }
}
