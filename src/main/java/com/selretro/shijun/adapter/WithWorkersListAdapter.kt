/*
 * Fills each list row from a WithWorkersEntity by writing bname, tname, q_num, project_name and
 * banzu_name into five text views through chained holder setters, while MJBaseAdapter handles the
 * list and layout.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.WithWorkersEntity

class WithWorkersListAdapter(context: Context, resources: List<WithWorkersEntity>, layout: Int) :
        MJBaseAdapter<WithWorkersEntity>(context, resources, layout) {


    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: WithWorkersEntity,
        position: Int
    ) {

        // Each field passes through toString(), so a null field is shown as the text null instead
        // of an empty view.
        holder.setText(R.id.tvBname, t.bname.toString())
                .setText(R.id.tvTname, t.tname.toString())
            .setText(R.id.tvPhone, t.q_num.toString())
            .setText(R.id.tvProjectName, t.project_name.toString())
            .setText(R.id.tvBanzuName, t.banzu_name.toString())

    }


}
