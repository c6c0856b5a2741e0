/*
 * Binds each step of a quit application's process list to a row, showing the step name, a status
 * label and update_time as text. staticX values 0 to 3 map to not reviewed, reviewing, passed and
 * rejected. Any other value shows an empty status.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.QuitApplyAnnalDetailsEntity

class LiZhiProcessAdapter(context: Context, resources: List<QuitApplyAnnalDetailsEntity.DataBean.ListBean>, layout: Int) :
    MJBaseAdapter<QuitApplyAnnalDetailsEntity.DataBean.ListBean>(context, resources, layout) {

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: QuitApplyAnnalDetailsEntity.DataBean.ListBean, position: Int) {
        holder.setText(R.id.tvJobName,t.name.toString())
            .setText(R.id.tvStatus,when (t.staticX) {
                0 -> "未审核"
                1 -> "审核中"
                2 -> "已通过"
                3 -> "已驳回"
                else -> ""
            })
            .setText(R.id.tvTime,t.update_time.toString())
    }
}
