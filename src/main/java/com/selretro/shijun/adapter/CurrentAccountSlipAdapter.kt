/*
 * Lists payment slips for current-account requests: convert writes a header with add_time, the
 * account name, pid, bid and amount, then picks the state label and tvAgree button from fk. Both
 * button states report through the single BtnClickListener set by setOnItemBtnClickListener; with
 * none set, taps are ignored.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.CurrentAccountApplyAnnalEntity

/**
 * DESC:到账单
 */
class CurrentAccountSlipAdapter (context: Context, resources: MutableList<CurrentAccountApplyAnnalEntity.DataBean>, layout: Int) : MJBaseAdapter<CurrentAccountApplyAnnalEntity.DataBean>(context, resources, layout) {

    /**
     * Read when a tap happens, so setting it after binding still takes effect.
     */
    private var mItemClickListener: BtnClickListener? = null

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: CurrentAccountApplyAnnalEntity.DataBean, position: Int) {
        holder.setText(R.id.tvSlipName, "往来账付款申请   ${t.add_time}")
                .setText(R.id.tvUserName, "户名：${t.bank_name}")
                .setText(R.id.tvProjectName, "工程名称：${t.pid}")
                .setText(R.id.tvBanzuName, "班组名称：${t.bid}")
                .setText(R.id.tvMoney, "申请金额：${t.amount}")
        // fk 0 is awaiting payment and offers entering the review result and payment info; 1 is
        // paid and offers view details; other values blank the state and hide the button.
        when (t.fk) {
            0 -> {
                //待付款
                holder.setText(R.id.tvState, "待付款")
                        .setVisible(R.id.tvAgree, true)
                        .setText(R.id.tvAgree, "审核结果及付款信息录入")
                        .setOnClickListener(R.id.tvAgree, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mItemClickListener?.onItemAgreeClick(v!!, position)
                            }
                        })
            }
            // Same callback as fk 0, so the listener must read the item at position to know
            // whether to open entry or details.
            1 -> {
                //已付款
                holder.setText(R.id.tvState, "已付款")
                        .setVisible(R.id.tvAgree, true)
                        .setText(R.id.tvAgree, "查看详情")
                        .setOnClickListener(R.id.tvAgree, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mItemClickListener?.onItemAgreeClick(v!!, position)
                            }
                        })
            }

            else -> {
                holder.setText(R.id.tvState, "")
                        .setVisible(R.id.tvAgree, false)
            }
        }
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }

    interface BtnClickListener {
        //审核详情
         fun onItemAgreeClick(v : View, position: Int)
    }
}
