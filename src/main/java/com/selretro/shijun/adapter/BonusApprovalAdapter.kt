/*
 * Binds one bonus application per row for an approver and sends the row tap and the status buttons
 * to one BtnClickListener. Which buttons show depends on staticX, and their listeners are set
 * again on each bind.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.BonusApprovalEntity

/**
 * 奖金审批
 */
class BonusApprovalAdapter(
    context: Context,
    resources: List<BonusApprovalEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<BonusApprovalEntity.DataBean>(context, resources, layout) {

    /**
     * Null until setOnItemBtnClickListener is called. The lambdas read it at tap time, so taps
     * before then are dropped.
     */
    private var mItemClickListener: BtnClickListener? = null

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: BonusApprovalEntity.DataBean,
        position: Int
    ) {
        // Unlike the record list, the time here is always the application time, whatever the
        // status. Null fields show as an empty value after the label.
        holder.setText(R.id.tvUserName, "申请人：" + (t.name ?: ""))
            .setText(R.id.tvProjectName, "工程名称：" + (t.pid ?: ""))
            .setText(R.id.tvBanzuName, "班组名称：" + (t.bid ?: ""))
            .setText(R.id.tvMoney, "奖金金额：" + (t.amount ?: ""))
            .setText(R.id.tvInfo, "事由：" + (t.info ?: ""))
            .setText(R.id.tvTime, "申请时间：" + (t.add_time ?: ""))
            .setOnClickListener(R.id.tlItem, View.OnClickListener { v ->
                mItemClickListener?.onItemClick(v, position)
            })

        // staticX 1 shows both buttons as 同意 and 拒绝; 2 hides both and 3 shows btnRefuse as 删除;
        // other values clear the tag and hide both.
        when (t.staticX) {
            // For example, staticX 1 makes btnAgree call onItemAgreeClick and btnRefuse call
            // onItemRefuseClick, each with this row's position.
            1 -> holder.setText(R.id.tvTag, "待审核")
                .setVisible(R.id.btnAgree, true)
                .setVisible(R.id.btnRefuse, true)
                .setText(R.id.btnAgree, "同意").setText(R.id.btnRefuse, "拒绝")
                .setOnClickListener(R.id.btnAgree, View.OnClickListener { v ->
                    mItemClickListener?.onItemAgreeClick(v, position)
                })
                .setOnClickListener(R.id.btnRefuse, View.OnClickListener { v ->
                    mItemClickListener?.onItemRefuseClick(v, position)
                })
            2 -> holder.setText(R.id.tvTag, "审核通过")
                .setVisible(R.id.btnAgree, false).setVisible(R.id.btnRefuse, false)
            // btnRefuse is reused as the delete button, and its listener is swapped to
            // onItemDeleteClick.
            3 -> holder.setText(R.id.tvTag, "已驳回")
                .setVisible(R.id.btnAgree, false)
                .setVisible(R.id.btnRefuse, true)
                .setText(R.id.btnRefuse, "删除")
                .setOnClickListener(R.id.btnRefuse, View.OnClickListener { v ->
                    mItemClickListener?.onItemDeleteClick(v, position)
                })
            else -> holder.setText(R.id.tvTag, "")
                .setVisible(R.id.btnAgree, false).setVisible(R.id.btnRefuse, false)
        }
    }

    /**
     * Replaces any earlier listener.
     */
    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }

    /**
     * Each method receives the tapped view and the position from the row's last bind.
     */
    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemAgreeClick(view: View, position: Int)
        fun onItemRefuseClick(view: View, position: Int)
        fun onItemDeleteClick(view: View, position: Int)
    }
}
