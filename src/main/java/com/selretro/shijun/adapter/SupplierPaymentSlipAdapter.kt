/*
 * Binds each supplier payment request to a list row. It first fills the title, supplier, contact,
 * project, team and amount labels, then picks the status text and the single action button from
 * the row's fk flag. The button calls back through onItemAgreeClick with the row position for both
 * the pending (0) and paid (1) states, so the receiver must look at the item to tell the two
 * apart. Any other fk value hides the button and leaves the status blank.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.SupplierPayPriceListEntity

class SupplierPaymentSlipAdapter(context: Context, resources: List<SupplierPayPriceListEntity.DataBean>, layout: Int) : MJBaseAdapter<SupplierPayPriceListEntity.DataBean>(context, resources, layout) {
    /**
     * Stays null until setOnItemBtnClickListener is called, and the safe call in each click
     * handler turns taps into no-ops until then.
     */
    private var mItemClickListener: BtnClickListener? = null
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: SupplierPayPriceListEntity.DataBean, position: Int) {
        holder.setText(R.id.tvTitle, "供应商付款申请   "+t.add_time)
                .setText(R.id.tvName,"供应商名称："+ t.gys_name)
                .setText(R.id.tvLinkman,"联系人："+ t.name)
                .setText(R.id.tvProjectName,"工程名称："+ t.pid)
                .setText(R.id.tvClassName,"班组名称："+ t.bid)
                .setText(R.id.tvSalaryNumber,"申请金额："+ t.amount)

        // Every branch sets the button's visibility itself, so whether a row shows the button
        // depends only on the fk of the item being bound.
        when(t.fk){
            0 ->
                holder.setText(R.id.tvStatus, "待付款")
                        .setVisible(R.id.tvBtn,true)
                        .setText(R.id.tvBtn,"审核结果及付款信息录入")
                        .setOnClickListener(R.id.tvBtn,object : View.OnClickListener{
                            override fun onClick(v: View) {
                                // The position is captured when the row is bound and passed
                                // unchanged, so the listener resolves the item from its own copy
                                // of the list.
                                mItemClickListener?.onItemAgreeClick(v, position)
                            }
                        })

            1 ->
                holder.setText(R.id.tvStatus, "已付款")
                        .setVisible(R.id.tvBtn,true)
                        .setText(R.id.tvBtn,"查看详情")
                        .setOnClickListener(R.id.tvBtn,object : View.OnClickListener{
                            override fun onClick(v: View) {
                                mItemClickListener?.onItemAgreeClick(v, position)
                            }
                        })
            else ->
                holder.setText(R.id.tvStatus, "")
                        .setVisible(R.id.tvBtn,false)
        }
    }

    interface BtnClickListener {
        fun onItemAgreeClick(view: View, position: Int)
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }

}
