/*
 * Binds each PADEntity nested DataBean row to three text views: time, day_price and name.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.PADEntity

class ADAAdapter(context: Context, resources: List<PADEntity.DataBeanXX.DataBeanX.DataBean>, layout: Int) :
    MJBaseAdapter<PADEntity.DataBeanXX.DataBeanX.DataBean>(context, resources, layout) {
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: PADEntity.DataBeanXX.DataBeanX.DataBean, position: Int) {
        // String templates write a null field as the text "null", not as an empty string.
        holder.setText(R.id.tvNumber, "${t.time}")
            .setText(R.id.tvBakMoney, "${t.day_price}")
            .setText(R.id.tvName, "${t.name}")
    }
}
