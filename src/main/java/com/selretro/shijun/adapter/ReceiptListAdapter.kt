/*
 * Binds employee list items, showing the name, code and info of each in three text views, with no
 * click handling.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.EmployeeListEntity

class ReceiptListAdapter(
    context: Context,
    resources: List<EmployeeListEntity.DataBean>,
    layout: Int
) :
    MJBaseAdapter<EmployeeListEntity.DataBean>(context, resources, layout) {

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: EmployeeListEntity.DataBean,
        position: Int
    ) {
        // Each value passes through toString() without a prefix, so a null field, where the type
        // permits, appears as null.
        holder.setText(
            R.id.tvType,t.name.toString()
        )
            .setText(R.id.tvNum, t.code.toString())
            .setText(R.id.tvRemark, t.info.toString())

    }
}
