/*
 * Binds each PartnerListEntity.DataBean row to its views, showing time, title and phone as text,
 * and forwards taps on the edit and details views to one registered BtnClickListener together with
 * the row position.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.PartnerListEntity

class EntryListAdapter(context: Context, resources: MutableList<PartnerListEntity.DataBean>, layout: Int) : MJBaseAdapter<PartnerListEntity.DataBean>(context, resources, layout) {

    /**
     * Stays null until setOnItemBtnClickListener runs; the click lambdas read it only when tapped,
     * so a listener set after binding still gets clicks, and taps made before any listener is set
     * do nothing.
     */
    private var mItemClickListener: BtnClickListener? = null

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: PartnerListEntity.DataBean, position: Int) {
        holder.setText(R.id.tvTime,t.create_time.toString()).setText(R.id.tvClass,t.title.toString())
                .setText(R.id.tvPhone,t.tel.toString()).setOnClickListener(R.id.tvEdit,View.OnClickListener {
                    mItemClickListener?.onItemEditClick(it,position)
                }).setOnClickListener(R.id.tvDetails,View.OnClickListener {
                    mItemClickListener?.onItemDetailsClick(it,position)
                })
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener){
        mItemClickListener = listener
    }
    interface BtnClickListener{
        fun onItemEditClick(view: View,position: Int)
        fun onItemDetailsClick(view: View,position: Int)
    }

}
