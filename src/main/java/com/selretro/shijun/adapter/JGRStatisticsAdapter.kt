/*
 * Fills one display-only row per JGPRStatisticsEntity.DataBean, with no click handling. It reuses
 * the tvTime, tvInfoTitle and tvAmount ids that the invoice statistics rows also use.
 */
package com.selretro.shijun.adapter

import android.annotation.SuppressLint
import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.JGPRStatisticsEntity

class JGRStatisticsAdapter(
    context: Context,
    resources: MutableList<JGPRStatisticsEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<JGPRStatisticsEntity.DataBean>(context, resources, layout) {


    @SuppressLint("SetTextI18n")
    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: JGPRStatisticsEntity.DataBean,
        position: Int
    ) {
        // Mapping: name goes into tvTime, id_card_code into tvInfoTitle, and amount1 into
        // tvAmount.
        holder.setText(R.id.tvTime, "${t.name}")
            .setText(R.id.tvInfoTitle, "${t.id_card_code}")
            .setText(R.id.tvAmount, "${t.amount1}")
    }

}
