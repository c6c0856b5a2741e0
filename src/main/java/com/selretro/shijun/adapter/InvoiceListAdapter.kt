/*
 * Fills one display-only list row per InvoiceListEntity.DataBean, with no click handling. Content
 * becomes the title, code goes to the code view and info goes to the remark view.
 */
package com.selretro.shijun.adapter

import android.annotation.SuppressLint
import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.InvoiceListEntity

class InvoiceListAdapter(
    context: Context,
    resources: MutableList<InvoiceListEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<InvoiceListEntity.DataBean>(context, resources, layout) {

    @SuppressLint("SetTextI18n")
    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: InvoiceListEntity.DataBean,
        position: Int
    ) {
        // String templates give setText a String whatever type each field has.
        holder.setText(R.id.tvInfoTitle, "${t.content}")
            .setText(R.id.tvCode, "${t.code}")
            .setText(R.id.tvRemark, "${t.info}")
    }


}
