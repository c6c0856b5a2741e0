/*
 * Binds each PersonalDetailsEntity.DataBeanX.DataBean to a row. amount goes into tvMoney, add_time
 * into tvTime and name into tvStatus, all through toString with no label or formatting. No clicks
 * are handled.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.PersonalDetailsEntity

class PersonalBonusDetailAdapter(context: Context, resources: List<PersonalDetailsEntity.DataBeanX.DataBean>, layout: Int) :
    MJBaseAdapter<PersonalDetailsEntity.DataBeanX.DataBean>(context, resources, layout) {
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: PersonalDetailsEntity.DataBeanX.DataBean, position: Int) {
        holder.setText(R.id.tvMoney,t.amount.toString())
            .setText(R.id.tvTime,t.add_time.toString())
            .setText(R.id.tvStatus,t.name.toString())
    }
}
