/*
 * Shows one row per review step of a face application, with its name, a status text mapped from
 * staticX and its update time; it has no click handling.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.FaceApplyAnnalDetailsEntity

class FaceProcessAdapter(context: Context, resources: MutableList<FaceApplyAnnalDetailsEntity.DataBean.ListBean>, layout: Int) : MJBaseAdapter<FaceApplyAnnalDetailsEntity.DataBean.ListBean>(context, resources, layout) {

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: FaceApplyAnnalDetailsEntity.DataBean.ListBean, position: Int) {
        holder.setText(R.id.tvProjectName,t.name.toString())
                .setText(R.id.tvStatus,when(t.staticX){
                    0 -> "未审核"
                    1 -> "审核中"
                    2 -> "已通过"
                    3 -> "已驳回"
                    else -> ""
                }).setText(R.id.tvTime,t.update_time.toString())
    }
}
