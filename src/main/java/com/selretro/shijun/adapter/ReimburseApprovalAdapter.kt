package com.selretro.shijun.adapter

import android.content.Context
import android.view.View
import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ReimburseApprovalEntity

/**
 *@description : 报销审批Adapter
 */
class ReimburseApprovalAdapter(
    context: Context,
    resources: MutableList<ReimburseApprovalEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<ReimburseApprovalEntity.DataBean>(context, resources, layout) {

    /**
     * Row callbacks. Each one receives the clicked view and the position that was passed to
     * convert when the row was bound.
     */
    interface BtnClickListener {
        fun onItemAgreeClick(view: View, position: Int)
        fun onItemClick(view: View, position: Int)
        fun onItemDeleteClick(view: View, position: Int)
        fun onItemRefuseClick(view: View, position: Int)
    }

    private var mItemClickListener: BtnClickListener? = null
    /**
     * Taps are dropped while no listener is set, because every handler calls it through a safe
     * call.
     */
    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: ReimburseApprovalEntity.DataBean,
        position: Int
    ) {
        // name, pid, bid and amount go through string concatenation, so a null value shows as
        // "null".
        holder.setText(R.id.tvName, "劳务工人名称：" + t.name)
            .setText(R.id.tvProjectName, "工程名称：" + t.pid)
            .setText(R.id.tvBanzuName, "班组名称：" + t.bid)
            .setText(R.id.tvCost, "报销金额：" + t.amount)
            .setOnClickListener(R.id.tlItem, object : View.OnClickListener {
                override fun onClick (view: View) {
                    mItemClickListener?.onItemClick(view, position)
                }
            })
        // Here staticX is matched against the strings "1", "2" and "3", not Ints. Any other value,
        // null included, falls to the else branch with an empty state label.
        when (t.staticX) {
            "1" -> {
                // Pending review is the only state that shows both buttons, agree and refuse, each
                // wired to its own callback.
                holder.setText(R.id.tvState, "待审核")
                    .setVisible(R.id.btn_agree, true)
                    .setVisible(R.id.btn_refuse, true)
                    .setText(R.id.btn_agree, "同意")
                    .setText(R.id.btn_refuse, "拒绝")
                    .setOnClickListener(R.id.btn_agree, object : View.OnClickListener{
                        override fun onClick(view: View) {
                            mItemClickListener?.onItemAgreeClick(view, position)
                        }
                    })
                    .setOnClickListener(R.id.btn_refuse, object : View.OnClickListener{
                        override fun onClick(view: View) {
                            mItemClickListener?.onItemRefuseClick(view, position)
                        }
                    })
            }
            "2" -> {
                holder.setText(R.id.tvState, "审核通过")
                    .setVisible(R.id.btn_agree, false)
                    .setVisible(R.id.btn_refuse, false)
            }
            "3" -> {
                holder.setText(R.id.tvState, "已驳回")
                    .setVisible(R.id.btn_agree, false)
                    .setVisible(R.id.btn_refuse, true)
                    .setText(R.id.btn_refuse, "删除")
                    .setOnClickListener(R.id.btn_refuse, object : View.OnClickListener{
                        override fun onClick(view: View) {
                            mItemClickListener?.onItemDeleteClick(view, position)
                        }
                    })
            }
            else -> {
                holder.setText(R.id.tvState, "")
                    .setVisible(R.id.btn_agree, false)
                    .setVisible(R.id.btn_refuse, false)
            }
        }
    }
}
