/*
 * Display-only adapter: each labour-wage row shows the record's l_code in its title, then the
 * worker name, pid, bid and amount after fixed label prefixes.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.LaoWuListBean

class WagesListAdapter(
    context: Context,
    resources: List<LaoWuListBean>,
    layout: Int
) : MJBaseAdapter<LaoWuListBean>(context, resources, layout) {

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: LaoWuListBean,
        position: Int
    ) {
        // String concatenation prints any null field as the word null instead of failing.
        holder.setText(R.id.tvTitle, "劳务薪酬  " + t.l_code)
            .setText(R.id.tvName, "劳务工人名称：" + t.name)
            .setText(R.id.tvProjectName, "工程名称：" + t.pid)
            .setText(R.id.tvGroupName, "班组名称：" + t.bid)
            .setText(R.id.tvTotalWages, "金额：" + t.amount)
    }

}
