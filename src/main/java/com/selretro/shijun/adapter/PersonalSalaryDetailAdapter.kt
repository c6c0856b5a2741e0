/*
 * Binds salary detail rows from the same item type as the fine list, but shows only the amount and
 * the time of each record.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.PersonalDetailsEntity

class PersonalSalaryDetailAdapter(
    context: Context,
    resources: List<PersonalDetailsEntity.DataBeanX.DataBean>,
    layout: Int
) :
    MJBaseAdapter<PersonalDetailsEntity.DataBeanX.DataBean>(
        context,
        resources,
        layout
    ) {

    /**
     * Fills the row from the item's amount and add_time via toString(); the name field, which the
     * fine list shows in tvStatus, is not used here.
     */
    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: PersonalDetailsEntity.DataBeanX.DataBean,
        position: Int
    ) {
        holder.setText(
            R.id.tvMoney, t.amount.toString()
        )
            .setText(
                R.id.tvTime, t.add_time.toString()
            )
    }
}
