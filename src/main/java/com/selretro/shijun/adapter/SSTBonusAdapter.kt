package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.SSTBonusBetailsEntity

/**
 * One worker's bonus (or fine) rows: time, reason and amount. Used by SSTBonusListActivity and
 * SSTFineListActivity; a tap on any cell reports onItemClick.
 */
class SSTBonusAdapter(context: Context,
                      resources: List<SSTBonusBetailsEntity.DataBeanX.DataBean>,
                      layout: Int) : MJBaseAdapter<SSTBonusBetailsEntity.DataBeanX.DataBean>(context, resources, layout) {

    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var mItemClickListener: BtnClickListener? = null


    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: SSTBonusBetailsEntity.DataBeanX.DataBean, position: Int) {
        // Null fields show as empty cells. position is the index at bind time.
        val click = View.OnClickListener { mItemClickListener?.onItemClick(it, position) }
        holder.setText(R.id.tvName, t.time ?: "")
            .setText(R.id.tvType, t.info ?: "")
            .setText(R.id.tvTotalWages, t.amount ?: "")
            .setOnClickListener(R.id.tvName, click)
            .setOnClickListener(R.id.tvType, click)
            .setOnClickListener(R.id.tvTotalWages, click)
    }


    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }

}
