package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ReplaceCardListEntity

/**
 * Card-replacement approval rows: the overtime approval row, with the replacement date in place of
 * the two overtime times.
 */
class ReplaceCardApprovalAdapter(
    context: Context,
    resources: List<ReplaceCardListEntity.DataBean>,
    layout: Int
) : WorkOvertimeApproveAdapter(context, resources, layout) {

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: ReplaceCardListEntity.DataBean,
        position: Int
    ) {
        super.convert(mContext, holder, t, position)
        holder.setText(R.id.tvStartTime, "补卡日期：" + t.gz_time).setVisible(R.id.tvEndTime, false)
    }

    interface BtnClickListener : WorkOvertimeApproveAdapter.BtnClickListener
}
