package com.selretro.shijun.adapter

import android.content.Context
import android.view.View
import android.view.View.OnClickListener

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.SalaryApprovalEntity

/**
 * 审批
 * 审核薪水（工资）
 */
class SalaryApprovalAdapter(
    context: Context,
    resources: MutableList<SalaryApprovalEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<SalaryApprovalEntity.DataBean>(
    context,
    resources,
    layout
) {
    /**
     * Four labelled texts and the row click are set for every item. The buttons depend on staticX
     * below.
     */
    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: SalaryApprovalEntity.DataBean,
        position: Int
    ) {
        holder.setText(R.id.tvUserName, "劳务工人名称：" + t.name)
            .setText(R.id.tvProjectName, "工程名称：" + t.pid)
            .setText(R.id.tvBanzuName, "班组名称：" + t.bid)
            .setText(R.id.tvSalaryNumber, "申请金额：" + t.amount)
            .setOnClickListener(R.id.tlItem, OnClickListener { v -> mItemClickListener?.onItemClick(v, position) })
        // staticX 1 is pending and shows both agree and refuse. State 2 hides both buttons and 3 shows
        // tvRefuse as 删除.
        when (t.staticX) {
            // Both buttons get their text and listener here because a reused row may carry another
            // state's text.
            1 -> {
                // 待审核
                holder.setText(R.id.tvApplyState, "待审核")
                    .setVisible(R.id.tvAgree, true)
                    .setVisible(R.id.tvRefuse, true)
                    .setText(R.id.tvAgree, "同意")
                    .setText(R.id.tvRefuse, "拒绝")
                    .setOnClickListener(R.id.tvAgree, OnClickListener { v -> mItemClickListener?.onItemAgreeClick(v, position) })
                    .setOnClickListener(R.id.tvRefuse, OnClickListener { v -> mItemClickListener?.onItemRefuseClick(v, position) })
            }
            2 -> {
                // 已通过
                holder.setText(R.id.tvApplyState, "审核通过")
                    .setVisible(R.id.tvAgree, false)
                    .setVisible(R.id.tvRefuse, false)
            }
            3 -> {
                // 已驳回
                holder.setText(R.id.tvApplyState, "已驳回")
                    .setVisible(R.id.tvAgree, false)
                    .setVisible(R.id.tvRefuse, true)
                    .setText(R.id.tvRefuse, "删除")
                    .setOnClickListener(R.id.tvRefuse, OnClickListener { v -> mItemClickListener?.onItemDeleteClick(v, position) })
            }
            else -> {
                // For any other staticX, the state text is cleared and both buttons are hidden.
                holder.setText(R.id.tvApplyState, "")
                    .setVisible(R.id.tvAgree, false)
                    .setVisible(R.id.tvRefuse, false)
            }
        }
    }

    /**
     * This is null until set. Every click site uses ?., so clicks with no listener are ignored.
     */
    private var mItemClickListener: BtnClickListener? = null

    interface BtnClickListener {
        /** 详情 */
        fun onItemClick(view: View, position: Int)

        /** 同意 */
        fun onItemAgreeClick(view: View, position: Int)

        /** 拒绝 */
        fun onItemRefuseClick(view: View, position: Int)

        /**
         * 删除
         */
        fun onItemDeleteClick(view: View, position: Int)
    }

    /**
     * This replaces any earlier listener, because only one is held.
     */
    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }
}
