/*
 * Binds each salary-total entry into a list row that shows its name and amount, and forwards taps
 * on either text to a listener set by the owning screen. Both click handlers read
 * mItemClickListener only when tapped. A listener set after rows are bound still gets their
 * clicks, and taps made before any listener is set do nothing.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.TotalSalaryEntity

class TotalSalaryAdapter(context: Context,
                         resources: List<TotalSalaryEntity.DataBeanX.DataBean>,
                         layout: Int) : MJBaseAdapter<TotalSalaryEntity.DataBeanX.DataBean>(context, resources, layout) {

    /**
     * Both callbacks receive the tapped view and the row position captured when convert bound that
     * row, so the receiver must look the entry up by that index.
     */
    interface BtnClickListener {
        fun onItemNameClick(view: View, position: Int)
        fun onItemClick(view: View, position: Int)
    }

    private var mItemClickListener: BtnClickListener? = null


    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: TotalSalaryEntity.DataBeanX.DataBean, position: Int) {
        holder.setText(R.id.tvName, "${t.name}")
            .setOnClickListener(R.id.tvName, View.OnClickListener {
                if (mItemClickListener != null) mItemClickListener!!.onItemNameClick(it,position)
            })
            .setText(R.id.tvTotalWages, "${t.amount}")
            .setOnClickListener(R.id.tvTotalWages, View.OnClickListener {
                if (mItemClickListener != null) mItemClickListener!!.onItemClick(it,position)
            })
    }


    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }

}
