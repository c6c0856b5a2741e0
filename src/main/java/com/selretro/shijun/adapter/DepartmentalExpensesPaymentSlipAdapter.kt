/*
 * Binds petty-cash payment records to rows that carry a fixed type label, the applicant, the
 * amount and the application time. The fk flag picks the status text and the caption of the action
 * button. For both 0 and 1 the button sends taps to the same onItemClick, so the host screen must
 * check the record's fk itself to tell payment entry apart from the detail view.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.BmaqFkEntity

class DepartmentalExpensesPaymentSlipAdapter(context:Context,resources:MutableList<BmaqFkEntity.ListBean>,layout:Int)
    :MJBaseAdapter<BmaqFkEntity.ListBean>(context,resources,layout) {

    private var mItemClickListener: BtnClickListener? = null


    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)

    }

    /**
     * Only one listener is held, and a later call replaces it.
     */
    fun setOnItemBtnClickListener(listener: BtnClickListener){
        this.mItemClickListener = listener
    }

    /**
     * name, amount and add_time are put straight into string templates with no null handling.
     */
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: BmaqFkEntity.ListBean, position: Int) {
        holder.setText(R.id.tvType,"备用金付款申请")
            .setText(R.id.tvUserName,"申请人：${t.name}")
            .setText(R.id.tvPrice,"申请金额：${t.amount}")
            .setText(R.id.tvTime,"申请时间：${t.add_time}")
        // 0待付款1已付款
        when(t.fk){
            // fk 0 means awaiting payment, and the button leads to entry of the review result and
            // payment details.
            0->{
                holder.setText(R.id.tvStatus,"待付款")
                    .setVisible(R.id.tvGo,true)
                    .setText(R.id.tvGo,"审核结果及付款信息录入")
                    .setOnClickListener(R.id.tvGo,View.OnClickListener {
                        mItemClickListener?.onItemClick(it,position)
                    })
            }

            // fk 1 means paid, and the same callback is reused under a "view details" caption.
            1->{
                holder.setText(R.id.tvStatus,"已付款")
                    .setVisible(R.id.tvGo,true)
                    .setText(R.id.tvGo,"查看详情")
                    .setOnClickListener(R.id.tvGo,View.OnClickListener {
                        mItemClickListener?.onItemClick(it,position)
                    })
            }
            else->{
                holder.setText(R.id.tvStatus,"")
                    .setVisible(R.id.tvGo,false)
            }
        }

    }

}
