/*
 * Binds account book entries, one per row, showing the entry time, its item name and its amount as
 * plain text.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.PocketBookTjEntity

class PocketBookTjAdapter(context: Context, resources: List<PocketBookTjEntity.DataBean>, layout: Int) : MJBaseAdapter<PocketBookTjEntity.DataBean>(context, resources, layout) {
    /**
     * toString() on each field means a null value, where the type allows it, is displayed as the
     * text null.
     */
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: PocketBookTjEntity.DataBean, position: Int) {
        holder.setText(R.id.tvTime, t.make_time.toString())
                .setText(R.id.tvType, t.p_name.toString())
                .setText(R.id.tvMoney, t.money.toString())
    }
}
