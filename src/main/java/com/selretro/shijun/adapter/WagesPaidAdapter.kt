/*
 * Binds a plain list of strings, one per row, into tvTotalWages and reports taps on that text
 * through onItemClick with the row position.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder

class WagesPaidAdapter(context: Context,
                       resources: List<String>,
                       layout: Int) : MJBaseAdapter<String>(context, resources, layout) {

    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var mItemClickListener: BtnClickListener? = null


    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: String, position: Int) {
        // The position handed to the callback is the one captured when the row was bound. The
        // listener itself is read on each tap, so it may be set after binding, but taps made
        // before that are ignored.
        holder.setText(R.id.tvTotalWages,"$t").setOnClickListener(R.id.tvTotalWages, View.OnClickListener {
            if (mItemClickListener != null) mItemClickListener!!.onItemClick(it, position) })
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }

}
