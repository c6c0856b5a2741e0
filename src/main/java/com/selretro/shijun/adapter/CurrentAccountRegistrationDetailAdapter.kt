/*
 * Binds a list of plain strings with no click handling; each row writes the same item text into
 * its time, user-name and money views.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder

class CurrentAccountRegistrationDetailAdapter (context: Context, resources: MutableList<String>, layout: Int) : MJBaseAdapter<String>(context, resources, layout) {

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: String, position: Int) {
        holder.setText(R.id.tvTime, t.toString())
                .setText(R.id.tvUserName, t.toString())
                .setText(R.id.tvMoney, t.toString() )

    }


}
