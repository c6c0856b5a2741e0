/*
 * Binds one supplier registration per row for an approver: supplier, contact, applicant, project,
 * team, total and date, followed by status-dependent buttons. tvAgree and tvRefuse are the only
 * views whose text and listeners change with staticX. Their taps go to the BtnClickListener given
 * to setOnItemBtnClickListener.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.SupplierFeeApprovalListEntity

/**
 * 供应商登记审批. A tap on the row goes to the base onItemClickListener; the buttons go to
 * BtnClickListener.
 */
class SupplierFeeApprovalListAdapter(
    context: Context,
    resources: List<SupplierFeeApprovalListEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<SupplierFeeApprovalListEntity.DataBean>(context, resources, layout) {

    /**
     * Null until it is set. The lambdas read it when tapped, so earlier taps do nothing.
     */
    private var mItemClickListener: BtnClickListener? = null

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: SupplierFeeApprovalListEntity.DataBean,
        position: Int
    ) {
        // These seven texts are set for every status, with null shown as empty.
        holder.setText(R.id.tvSupplierName, t.title ?: "")
            .setText(R.id.tvContactName, t.name ?: "")
            .setText(R.id.tvUserName, t.uname ?: "")
            .setText(R.id.tvProjectName, t.pid ?: "")
            .setText(R.id.tvTeamName, t.bid ?: "")
            .setText(R.id.tvSalaryNumber, t.sum_price ?: "")
            .setText(R.id.tvDate, t.add_time ?: "")

        // Each branch sets tvStatus and the visibility of both buttons, so a holder bound before
        // for another status keeps none of its old state.
        when (t.staticX) {
            1 -> {
                //待审核
                holder.setText(R.id.tvStatus, "待审核")
                    .setVisible(R.id.tvAgree, true)
                    .setVisible(R.id.tvRefuse, true)
                    .setText(R.id.tvAgree, "同意")
                    .setText(R.id.tvRefuse, "拒绝")
                    .setOnClickListener(R.id.tvAgree, View.OnClickListener { v ->
                        mItemClickListener?.onItemAgreeClick(v, position)
                    })
                    .setOnClickListener(R.id.tvRefuse, View.OnClickListener { v ->
                        mItemClickListener?.onItemRefuseClick(v, position)
                    })
            }
            // Both buttons are hidden, so their old listeners cannot be reached.
            2 -> {
                //审核通过
                holder.setText(R.id.tvStatus, "审核通过")
                    .setVisible(R.id.tvAgree, false)
                    .setVisible(R.id.tvRefuse, false)
            }
            3 -> {
                // tvRefuse becomes the delete button: its text and listener are replaced, and
                // tvAgree is hidden.
                holder.setText(R.id.tvStatus, "已驳回")
                    .setVisible(R.id.tvAgree, false)
                    .setVisible(R.id.tvRefuse, true)
                    .setText(R.id.tvRefuse, "删除")
                    .setOnClickListener(R.id.tvRefuse, View.OnClickListener { v ->
                        mItemClickListener?.onItemDeleteClick(v, position)
                    })
            }
            else -> {
                // Any other staticX, for example 0, clears the status and hides both buttons.
                holder.setText(R.id.tvStatus, "")
                    .setVisible(R.id.tvAgree, false)
                    .setVisible(R.id.tvRefuse, false)
            }
        }
    }

    /**
     * Replaces any earlier listener; one listener serves all rows.
     */
    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }

    /**
     * All callbacks pass the position captured at bind time.
     */
    interface BtnClickListener {
        //同意
        fun onItemAgreeClick(view: View, position: Int)

        //拒绝
        fun onItemRefuseClick(view: View, position: Int)

        //删除
        fun onItemDeleteClick(view: View, position: Int)
    }
}
