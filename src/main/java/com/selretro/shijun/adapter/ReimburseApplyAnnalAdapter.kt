/*
 * Binds one reimbursement application record per row, showing amount, project, team and
 * application time as labelled text, plus a status label and one action button whose meaning
 * depends on the status code. Taps go through a single optional BtnClickListener that the host
 * registers with setOnItemBtnClickListener. Until a listener is registered, taps do nothing.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View
import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ReimburseApplyAnnalEntity

/**
 *@description : 报销申请记录
 */
class ReimburseApplyAnnalAdapter(
    context: Context,
    resources: MutableList<ReimburseApplyAnnalEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<ReimburseApplyAnnalEntity.DataBean>(context, resources, layout) {

    /**
     * Each callback receives the tapped view and the row position captured when the row was bound.
     */
    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemDeleteClick(view: View, position: Int)
        fun onItemRevokeClick(view: View, position: Int)
    }

    private var mItemClickListener: BtnClickListener? = null
    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: ReimburseApplyAnnalEntity.DataBean,
        position: Int
    ) {
        // A tap on the whole row goes to onItemClick. The btn_agree button is routed separately
        // below, according to staticX.
        holder.setText(R.id.tvCost, "报销金额：${t.amount}")
            .setText(R.id.tvProjectName, "工程名称：" + t.pid)
            .setText(R.id.tvBanzuName, "班组名称：" + t.bid)
            .setText(R.id.tvTime, "申请时间：" + t.add_time)
            .setOnClickListener(R.id.tlItem, object : View.OnClickListener {
                override fun onClick (view: View) {
                    mItemClickListener?.onItemClick(view, position)
                }
            })
        // Only status 1 (under review, offers revoke) and status 3 (rejected, offers delete) show
        // the button. Each of those branches sets both the label and the handler, so the text
        // always matches the callback. For example, staticX 3 shows 已驳回 and a 删除 button that calls
        // onItemDeleteClick with this position.
        when (t.staticX) {
            1 -> {
                holder.setText(R.id.tvState, "审核中")
                    .setVisible(R.id.btn_agree, true)
                    .setText(R.id.btn_agree, "撤销")
                    .setOnClickListener(R.id.btn_agree, object : View.OnClickListener{
                        override fun onClick(view: View) {
                            mItemClickListener?.onItemRevokeClick(view, position)
                        }
                    })
            }
            2 -> {
                holder.setText(R.id.tvState, "审核通过")
                    .setVisible(R.id.btn_agree, false)
            }
            3 -> {
                holder.setText(R.id.tvState, "已驳回")
                    .setVisible(R.id.btn_agree, true)
                    .setText(R.id.btn_agree, "删除")
                    .setOnClickListener(R.id.btn_agree, object : View.OnClickListener{
                        override fun onClick(view: View) {
                            mItemClickListener?.onItemDeleteClick(view, position)
                        }
                    })
            }
            else -> {
                // Status 2 and any other code hide the button. An unknown code also leaves the
                // status label blank instead of failing.
                holder.setText(R.id.tvState, "")
                    .setVisible(R.id.btn_agree, false)
            }
        }
    }
}
