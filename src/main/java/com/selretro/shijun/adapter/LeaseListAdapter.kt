/*
 * Fills one list row per LeaseListEntity.DataBean with its creation time, name and phone. Taps on
 * the edit and details views go to the matching methods of a BtnClickListener set through
 * setOnItemBtnClickListener, which receives the tapped view and the row position.
 */
package com.selretro.shijun.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.LeaseListEntity

class LeaseListAdapter(
    context: Context,
    resources: MutableList<LeaseListEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<LeaseListEntity.DataBean>(context, resources, layout) {

    /**
     * Null until a listener is registered, so both buttons ignore taps until then; each new
     * registration replaces the old one.
     */
    private var mItemClickListener: BtnClickListener? = null

    interface BtnClickListener {

        fun onItemEditClick(v: View, position: Int)

        fun onItemDetailsClick(v: View, position: Int)
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }


    @SuppressLint("SetTextI18n")
    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: LeaseListEntity.DataBean,
        position: Int
    ) {
        holder.setText(R.id.tvTime, "${t.create_time}")
            .setText(R.id.tvInfoTitle, "${t.name}")
            .setText(R.id.tvPhone, "${t.phone}")
            .setOnClickListener(R.id.tvEdit, object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (mItemClickListener != null) mItemClickListener!!.onItemEditClick(v, position)
                }
            })
            .setOnClickListener(R.id.tvDetails, object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (mItemClickListener != null) mItemClickListener!!.onItemDetailsClick(v, position)
                }
            })


    }

}
