/*
 * Binds one fine record per row, writing its amount, time and name into three text views of the
 * given layout.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.PersonalDetailsEntity

class PersonalFineDetailAdapter(context: Context, resources: List<PersonalDetailsEntity.DataBeanX.DataBean>, layout: Int) : MJBaseAdapter<PersonalDetailsEntity.DataBeanX.DataBean>(context, resources, layout) {
    /**
     * Each field goes through toString(), so a null field, if its type allows one, shows the text
     * null rather than a blank.
     */
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: PersonalDetailsEntity.DataBeanX.DataBean, position: Int) {
        holder.setText(R.id.tvMoney, t.amount.toString())
                .setText(R.id.tvTime, t.add_time.toString())
                .setText(R.id.tvStatus, t.name.toString())
    }
}
