/*
 * Lists amount entries from BounsAmountEntity, each with a number and a name, and reports taps on
 * those two views through separate BtnClickListener callbacks, so the caller can tell which one
 * was hit.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.BounsAmountEntity

class FineAmountAdapter(context: Context, resources: MutableList<BounsAmountEntity.DataBeanX.DataBean>, layout: Int) : MJBaseAdapter<BounsAmountEntity.DataBeanX.DataBean>(context, resources, layout) {

    private var mItemClickListener: BtnClickListener? = null

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: BounsAmountEntity.DataBeanX.DataBean, position: Int) {
        // The name view calls onItemNameClick and the number view calls onItemClick; both pass the
        // position captured when the row was bound, and do nothing while no listener is set.
        holder.setText(R.id.tvNum,t.amount.toString()).setText(R.id.tvProjectName,t.name.toString()).setOnClickListener(R.id.tvProjectName,View.OnClickListener {
            mItemClickListener?.onItemNameClick(it,position)
        }).setOnClickListener(R.id.tvNum,View.OnClickListener {
            mItemClickListener?.onItemClick(it,position)
        })
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener){
        mItemClickListener = listener
    }
    interface BtnClickListener{
        fun onItemClick(view:View,position: Int)
        fun onItemNameClick(view: View,position: Int)
    }
}
