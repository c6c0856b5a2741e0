/*
 * Binds each PADEntity salary detail to a row, writing its gz_time, time and day_price as text
 * into the time, work-time and number views; rows are display only, with no listener.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.PADEntity

class GrSalaryAmountDetailsAdapter(context: Context, resources: MutableList<PADEntity.DataBeanXX.DataBeanX.DataBean>, layout: Int) : MJBaseAdapter<PADEntity.DataBeanXX.DataBeanX.DataBean>(context, resources, layout) {

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: PADEntity.DataBeanXX.DataBeanX.DataBean, position: Int) {
        holder.setText(R.id.tvTime,t.gz_time.toString())
                .setText(R.id.tvWorkTime,t.time.toString())
                .setText(R.id.tvNum,t.day_price.toString())
    }


}
