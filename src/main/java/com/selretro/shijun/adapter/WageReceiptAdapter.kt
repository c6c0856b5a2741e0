/*
 * Shows wage payment requests with their add time, worker, project, group and amount, plus one
 * action button whose label depends on the payment flag fk. The unpaid and paid states both route
 * the button to the same onItemAgreeClick callback. The receiving screen therefore has to check
 * the row's fk itself to know which action was meant. Taps are dropped until a listener has been
 * set.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.WageReceiptEntity

class WageReceiptAdapter(context: Context,
                         resources: List<WageReceiptEntity.DataBean>,
                         layout: Int) : MJBaseAdapter<WageReceiptEntity.DataBean>(context, resources, layout) {

    interface BtnClickListener {
        fun onItemAgreeClick(view: View, position: Int)
    }

    private var mItemClickListener: BtnClickListener? = null


    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: WageReceiptEntity.DataBean, position: Int) {
        // The title line joins fixed text and add_time with two spaces; a null add_time shows as
        // the word null.
        holder.setText(R.id.tvTitle,"劳务薪酬申请  "+t.add_time)
            .setText(R.id.tvName,"劳务工人名称："+t.name)
            .setText(R.id.tvProjectName,"工程名称："+t.pid)
            .setText(R.id.tvGroupName,"班组名称："+t.bid)
            .setText(R.id.tvTotalWages,"申请金额："+t.amount)

        // fk 0 and fk 1 each set their own status text and button label, keep the button visible
        // and attach the same callback. Any other value clears the status and hides the button.
        when(t.fk){
            0 ->{
                holder.setText(R.id.tvAuditing,"待付款")
                    .setVisible(R.id.btnAgree, true)
                    .setText(R.id.btnAgree, "审核结果及付款信息录入")
                    .setOnClickListener(R.id.btnAgree, View.OnClickListener {
                        if (mItemClickListener != null) mItemClickListener!!.onItemAgreeClick(it,position)
                    })
            }
            1 ->{
                holder.setText(R.id.tvAuditing,"已付款")
                    .setVisible(R.id.btnAgree, true)
                    .setText(R.id.btnAgree, "查看详情")
                    .setOnClickListener(R.id.btnAgree, View.OnClickListener {
                        if (mItemClickListener != null) mItemClickListener!!.onItemAgreeClick(it,position)
                    })
            }
            else ->{
                holder.setText(R.id.tvAuditing,"")
                    .setVisible(R.id.btnAgree,false)
            }
        }

    }


    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }

}
