/*
 * Fills one display-only row per JobPriceEntity, showing its name, amount and info_num count. The
 * entity itself is the list item, not a nested bean.
 */
package com.selretro.shijun.adapter

import android.annotation.SuppressLint
import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.JobPriceEntity

class JobPriceListAdapter(
    context: Context,
    resources: MutableList<JobPriceEntity>,
    layout: Int
) : MJBaseAdapter<JobPriceEntity>(context, resources, layout) {


    @SuppressLint("SetTextI18n")
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: JobPriceEntity, position: Int) {
        // No listeners are set here, so taps on the row are not reported from this adapter.
        holder.setText(R.id.tvInfoTitle, "${t.name}")
            .setText(R.id.tvAmount, "${t.amount}")
            .setText(R.id.tvCount, "${t.info_num}")

    }

}
