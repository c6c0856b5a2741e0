/*
 * Binds the sub-entries of one dispatched row, showing a name and two counts;
 * PlatformDispatchedAdapter creates one of these per row for its nested list.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.PlatformDispatchedEntity

class PlatformDispatchedItemAdapter(context: Context, resources: List<PlatformDispatchedEntity.DataBean.ListBean>, layout: Int) :
    MJBaseAdapter<PlatformDispatchedEntity.DataBean.ListBean>(context, resources, layout) {

    /**
     * All three values are shown via toString() without any label prefix.
     */
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: PlatformDispatchedEntity.DataBean.ListBean, position: Int) {
        holder.setText(R.id.tvGZ, t.name.toString())
            .setText(R.id.tvOnTime, t.q_num.toString())
            .setText(R.id.tvSNum, t.s_num.toString())
    }
}
