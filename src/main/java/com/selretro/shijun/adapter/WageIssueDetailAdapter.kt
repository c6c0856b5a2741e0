/*
 * Display-only adapter that writes each issued-wage entry's amount and name into its row; it
 * registers no click handlers.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.WageIssueCountEntity

class WageIssueDetailAdapter(context: Context,
                             resources: List<WageIssueCountEntity.DataBeanX.GzBean.DataBean>,
                             layout: Int) : MJBaseAdapter<WageIssueCountEntity.DataBeanX.GzBean.DataBean>(context, resources, layout) {

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: WageIssueCountEntity.DataBeanX.GzBean.DataBean, position: Int) {
        // A string template turns any value into text, so if amount or name is null the row shows
        // the word null.
        holder.setText(R.id.tvTotalWages, "${t.amount}")
            .setText(R.id.tvName, "${t.name}")
    }

}
