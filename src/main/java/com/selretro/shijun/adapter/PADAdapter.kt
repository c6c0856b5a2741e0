/*
 * Binds each PADEntity.DataBeanXX.DataBeanX.DataBean to a row. gz_time, time and day_price go as
 * plain text into tvTime, tvDay and tvMoney. The adapter keeps no state and handles no clicks.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.PADEntity

class PADAdapter(context: Context, resources: List<PADEntity.DataBeanXX.DataBeanX.DataBean>, layout: Int) :
    MJBaseAdapter<PADEntity.DataBeanXX.DataBeanX.DataBean>(context, resources, layout) {

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: PADEntity.DataBeanXX.DataBeanX.DataBean, position: Int) {
        holder.setText(R.id.tvTime,t.gz_time.toString())
            .setText(R.id.tvDay,t.time.toString())
            .setText(R.id.tvMoney,t.day_price.toString())

    }
}
