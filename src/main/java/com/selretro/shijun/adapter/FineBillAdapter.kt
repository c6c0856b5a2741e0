/*
 * Fills a fine-bill row from one string item: the worker, project, team and fine-amount views each
 * show their own prefix followed by that same string, and the action view gets a fixed view label.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder

class FineBillAdapter(context: Context, resources: MutableList<String>, layout: Int) : MJBaseAdapter<String>(context, resources, layout) {

    private var mItemClickListener:BtnClickListener? = null

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: String, position: Int) {
       holder.setText(R.id.tvWorkerName, "劳务工人名称：${t}")
               .setText(R.id.tvProjectName, "工程名称：${t}")
               .setText(R.id.tvBanzuName, "班组名称：${t}")
               .setText(R.id.tvStatus, "罚款金额：${t}")
               .setText(R.id.tvRevoke, "查看")
               .setOnClickListener(R.id.tvRevoke,View.OnClickListener {
                   mItemClickListener?.onItemClick(it,position)
               }).setOnClickListener(R.id.tlItem,View.OnClickListener {
                   mItemClickListener?.onItemClick(it,position)
               })
    }
    fun setOnItemBtnClickListener(listener: BtnClickListener){
        mItemClickListener = listener
    }
    interface BtnClickListener{
        fun onItemClick(view: View,position: Int)
        fun onItemRevokeClick(view: View,position: Int)
        fun onItemDeleteClick(view: View,position: Int)
    }
}
