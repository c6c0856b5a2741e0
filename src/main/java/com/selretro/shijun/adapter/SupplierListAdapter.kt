package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.SupplierListEntity

/**
 * Supplier rows with edit and details buttons. Both callbacks are ignored until
 * setOnItemBtnClickListener has been called; a long press goes to the base listener.
 */
class SupplierListAdapter(
    context: Context,
    resources: List<SupplierListEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<SupplierListEntity.DataBean>(context, resources, layout) {

    private var mItemClickListener: BtnClickListener? = null

    interface BtnClickListener {

        fun onItemEditClick(view: View, position: Int)

        fun onItemDetailsClick(view: View, position: Int)
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: SupplierListEntity.DataBean,
        position: Int
    ) {
        // nickname is the supplier's display name (the one searched by), name the contact person.
        holder.setText(R.id.tvSupplierName, t.nickname ?: "")
            .setText(R.id.tvContactName, t.name ?: "")
            .setText(R.id.tvPhone, t.phone ?: "")
            .setText(R.id.tvTime, t.create_time ?: "")
            .setOnClickListener(R.id.tvEdit, View.OnClickListener { v ->
                mItemClickListener?.onItemEditClick(v, position)
            })
            .setOnClickListener(R.id.tvDetails, View.OnClickListener { v ->
                mItemClickListener?.onItemDetailsClick(v, position)
            })
    }

}
