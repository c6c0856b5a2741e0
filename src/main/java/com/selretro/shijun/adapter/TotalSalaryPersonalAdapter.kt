/*
 * Fills each personal salary row with the entry's add_time, type and amount, and reports taps on
 * the amount text through a single callback. Only the amount view gets a click handler; the time
 * and type texts are display-only. Until setOnItemBtnClickListener is called the listener is null,
 * so taps are ignored.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.TotalSalaryPersonalEntity

class TotalSalaryPersonalAdapter(context: Context,
                                 resources: List<TotalSalaryPersonalEntity.DataBeanX.DataBean>,
                                 layout: Int) : MJBaseAdapter<TotalSalaryPersonalEntity.DataBeanX.DataBean>(context, resources, layout) {

    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var mItemClickListener: BtnClickListener? = null


    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: TotalSalaryPersonalEntity.DataBeanX.DataBean, position: Int) {
        // The tvName view is filled with add_time here, not with a name.
        holder.setText(R.id.tvName, "${t.add_time}")
            .setText(R.id.tvType, "${t.type}")
            .setText(R.id.tvTotalWages, "${t.amount}")
            .setOnClickListener(R.id.tvTotalWages, View.OnClickListener {
                if (mItemClickListener != null) mItemClickListener!!.onItemClick(it,position)
            })
    }


    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }

}
