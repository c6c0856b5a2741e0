/*
 * Renders one salary application per row, with amount, pid and bid after fixed labels and a status
 * line and action button chosen by staticX. Tapping the row (tlItem) reports a detail click, and
 * tvAgree reports revoke or delete depending on the state, all through one optional
 * BtnClickListener.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View
import android.view.View.OnClickListener

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.SalaryApplyAnnalEntity

/**
 * 申请记录
 */
class SalaryApplyAnnalAdapter(
    context: Context,
    resources: MutableList<SalaryApplyAnnalEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<SalaryApplyAnnalEntity.DataBean>(
    context,
    resources,
    layout
) {
    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: SalaryApplyAnnalEntity.DataBean,
        position: Int
    ) {
        // Values are appended to the labels, so an amount of 3000 shows as 申请劳务薪酬：3000, and a null
        // value shows as null.
        holder.setText(R.id.tvSalaryPrice, "申请劳务薪酬：" + t.amount)
            .setText(R.id.tvProjectName, "工程名称：" + t.pid)
            .setText(R.id.tvBanzuName, "班组名称：" + t.bid)
            .setOnClickListener(R.id.tlItem, OnClickListener { v -> mItemClickListener?.onItemClick(v, position) })
        // Every branch sets tvApplyState, tvApplyTime and the visibility of tvAgree, so no text
        // from an earlier binding of these views is left behind. For example, staticX 3 shows 已驳回,
        // the 驳回时间 label with update_time, and a visible 删除 button.
        when (t.staticX) {
            // The pending state shows tvAgree as the revoke button; the rejected state shows it as the delete button.
            1 -> {
                // 待审核
                holder.setText(R.id.tvApplyState, "审核中")
                    .setText(R.id.tvApplyTime, "申请时间：" + t.update_time)
                    .setVisible(R.id.tvAgree, true)
                    .setText(R.id.tvAgree, "撤销")
                    .setOnClickListener(R.id.tvAgree, OnClickListener { v -> mItemClickListener?.onItemRevokeClick(v, position) })
            }
            // Approved applications have no action, so tvAgree is hidden instead of being given a
            // listener.
            2 -> {
                // 已通过
                holder.setText(R.id.tvApplyState, "审核通过")
                    .setText(R.id.tvApplyTime, "通过时间：" + t.update_time)
                    .setVisible(R.id.tvAgree, false)
            }
            3 -> {
                // 已驳回
                holder.setText(R.id.tvApplyState, "已驳回")
                    .setText(R.id.tvApplyTime, "驳回时间：" + t.update_time)
                    .setVisible(R.id.tvAgree, true)
                    .setText(R.id.tvAgree, "删除")
                    .setOnClickListener(R.id.tvAgree, OnClickListener { v -> mItemClickListener?.onItemDeleteClick(v, position) })
            }
            else -> {
                // Any other status code blanks both texts and hides the button.
                holder.setText(R.id.tvApplyState, "")
                    .setText(R.id.tvApplyTime, "")
                    .setVisible(R.id.tvAgree, false)
            }
        }
    }

    /**
     * This is null until setOnItemBtnClickListener runs, and taps made while it is unset are
     * ignored.
     */
    private var mItemClickListener: BtnClickListener? = null

    interface BtnClickListener {
        /** 详情 */
        fun onItemClick(view: View, position: Int)

        /** 删除 */
        fun onItemDeleteClick(view: View, position: Int)

        /** 撤销 */
        fun onItemRevokeClick(view: View, position: Int)
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }
}
