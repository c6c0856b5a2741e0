/*
 * Binds a list of strings to rows of the given layout through MJBaseAdapter. Its convert override
 * writes nothing, so no item data reaches the row views.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder

class MaterialApprovalDetailsAdapter(context: Context, resources: List<String>, layout: Int) :
    MJBaseAdapter<String>(context, resources, layout) {
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: String, position: Int) {
    }
}
