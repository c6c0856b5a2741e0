/*
 * Shows each wage-issue record from WageIssueCountEntity as an amount and a name, turning both
 * into text with toString; rows have no click handling.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.WageIssueCountEntity

class FineDetailAdapter(context: Context, resources: MutableList<WageIssueCountEntity.DataBeanX.GzBean.DataBean>, layout: Int) : MJBaseAdapter<WageIssueCountEntity.DataBeanX.GzBean.DataBean>(context, resources, layout) {

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: WageIssueCountEntity.DataBeanX.GzBean.DataBean, position: Int) {
        holder.setText(R.id.tvNum,t.amount.toString()).setText(R.id.tvProjectName,t.name.toString())
    }
}
