/*
 * Display-only adapter for reimbursement expense rows built from LaoWuListBean. It writes five
 * labelled text fields (code, worker name, project, team and amount) and attaches no click
 * handlers.
 */
package com.selretro.shijun.adapter

import android.content.Context
import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.LaoWuListBean

/**
 *@description : 报销费用 - 报销申请
 */
class ReimbursementListAdapter(
    context: Context,
    resources: MutableList<LaoWuListBean>,
    layout: Int
) : MJBaseAdapter<LaoWuListBean>(context, resources, layout) {

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: LaoWuListBean,
        position: Int
    ) {
        // Each value is joined to its label by string concatenation, which turns a null value into
        // the text null rather than failing.
        holder.setText(R.id.tvType, "报销费用  " + t.l_code)
            .setText(R.id.tvName, "劳务工人名称：" + t.name)
            .setText(R.id.tvProjectName, "工程名称：" + t.pid)
            .setText(R.id.tvBanzuName, "班组名称：" + t.bid)
            .setText(R.id.tvCost, "金额：" + t.amount)
    }
}
