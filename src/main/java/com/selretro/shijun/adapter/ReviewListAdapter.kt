package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ReviewProcessEntity

/**
 * 审核流程列表: name, number and description of each approval flow. Display only; the screen
 * deletes a flow on long press through the base listener.
 */
class ReviewListAdapter(
    context: Context,
    resources: List<ReviewProcessEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<ReviewProcessEntity.DataBean>(context, resources, layout) {

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: ReviewProcessEntity.DataBean,
        position: Int
    ) {
        // The number falls back to the flow id when num_sn is empty.
        holder.setText(R.id.tvType, t.flow_name ?: "")
            .setText(R.id.tvNum, if (t.num_sn.isNullOrEmpty()) "${t.id}" else t.num_sn)
            .setText(R.id.tvRemark, t.flow_desc ?: "")
    }
}
