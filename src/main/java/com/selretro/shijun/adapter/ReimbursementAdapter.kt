/*
 * Binds one labour worker reimbursement request per row, showing the code, worker name, project,
 * team and requested amount. It then picks a status label and action button from the payment flag
 * fk. The host registers a BtnClickListener through setOnItemBtnClickListener, and button taps are
 * ignored until it does.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View
import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ReimbursementEntity

/**
 *@description : 劳务工人报销申请Adapter
 */
class ReimbursementAdapter(
    context: Context,
    resources: MutableList<ReimbursementEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<ReimbursementEntity.DataBean>(context, resources, layout) {

    interface BtnClickListener {
        fun onItemAgreeClick(view: View, position: Int)
    }

    private var mItemClickListener: BtnClickListener? = null
    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: ReimbursementEntity.DataBean,
        position: Int
    ) {
        holder.setText(R.id.tvType, "报销申请   " + t.l_code)
            .setText(R.id.tvName, "劳务工人名称：" + t.name)
            .setText(R.id.tvProjectName, "工程名称：" + t.pid)
            .setText(R.id.tvBanzuName, "班组名称：" + t.bid)
            .setText(R.id.tvCost, "申请金额：" + t.amount)
        // The unpaid (0) and paid (1) cases both send the tap to the same onItemAgreeClick with
        // the bound position. Only the button text differs, so the listener must read the item's
        // fk itself to tell entering approval and payment details apart from viewing them.
        when (t.fk) { // 付款 0未付款，1已付款
            0 -> {
                holder.setText(R.id.tvState, "待付款")
                    .setVisible(R.id.btn_agree, true)
                    .setText(R.id.btn_agree, "审核结果及付款信息录入")
                    .setOnClickListener(R.id.btn_agree, object : View.OnClickListener{
                        override fun onClick(view: View) {
                            mItemClickListener?.onItemAgreeClick(view, position)
                        }
                    })
            }
            1 -> {
                holder.setText(R.id.tvState, "已付款")
                    .setVisible(R.id.btn_agree, true)
                    .setText(R.id.btn_agree, "查看详情")
                    .setOnClickListener(R.id.btn_agree, object : View.OnClickListener{
                        override fun onClick(view: View) {
                            mItemClickListener?.onItemAgreeClick(view, position)
                        }
                    })
            }
            else -> {
                // Any other fk value hides the button and leaves the status blank.
                holder.setText(R.id.tvState, "")
                    .setVisible(R.id.btn_agree, false)
            }
        }
    }
}
