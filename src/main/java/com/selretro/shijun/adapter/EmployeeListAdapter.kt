/*
 * Shows one employee entry per row with its creation time, name, code and remark. Every field is
 * turned into text with toString, and no click handling is attached.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.EmployeeListEntity

class EmployeeListAdapter(context: Context, resources: MutableList<EmployeeListEntity.DataBean>, layout: Int)
    :MJBaseAdapter<EmployeeListEntity.DataBean>(context,resources,layout) {
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: EmployeeListEntity.DataBean, position: Int) {
        holder.setText(R.id.tvTime,t.create_time.toString())
            .setText(R.id.tvName,t.name.toString())
            .setText(R.id.tvCode,t.code.toString())
            .setText(R.id.tvRemark,t.info.toString())
    }

}
