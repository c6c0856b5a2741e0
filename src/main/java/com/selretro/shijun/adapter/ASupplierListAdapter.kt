/*
 * Binds each ASupplierItemEntity to six text views, one per field, with no click handling.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ASupplierItemEntity

class ASupplierListAdapter(context: Context, resources: List<ASupplierItemEntity>, layout: Int) :
    MJBaseAdapter<ASupplierItemEntity>(context, resources, layout) {
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: ASupplierItemEntity, position: Int) {
        // Each value goes through a string template, so null fields show as "null" and numbers
        // show as their string form.
        holder.setText(R.id.tvName, "${t.name}")
            .setText(R.id.tvCode, "${t.num_sn}")
            .setText(R.id.tvStandard, "${t.guige}")
            .setText(R.id.tvUnit, "${t.unit}")
            .setText(R.id.tvNumber, "${t.num}")
            .setText(R.id.tvDescribe, "${t.info}")
    }
}
