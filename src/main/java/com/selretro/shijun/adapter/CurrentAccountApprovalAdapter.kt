package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.CurrentAccountApplyAnnalEntity

/**
 * DESC:往来账审批
 */
class CurrentAccountApprovalAdapter (context: Context, resources: MutableList<CurrentAccountApplyAnnalEntity.DataBean>, layout: Int) : MJBaseAdapter<CurrentAccountApplyAnnalEntity.DataBean>(context, resources, layout) {

    /**
     * Null until setOnItemBtnClickListener is called. Taps before then are ignored.
     */
    private var mItemClickListener: BtnClickListener? = null

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: CurrentAccountApplyAnnalEntity.DataBean, position: Int) {
        // These header fields are set for every state. Only tvState and the two buttons vary with
        // staticX.
        holder.setText(R.id.tvUserName, "户名：${t.bank_name}")
                .setText(R.id.tvProjectName, "工程名称：${t.pid}")
                .setText(R.id.tvBanzuName, "班组名称：${t.bid}")
                .setText(R.id.tvMoney, "申请金额：${t.amount}")
                .setOnClickListener(R.id.tlItem, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Reports the position this row was bound with. v!! throws on a null view.
                        mItemClickListener?.onItemClick(v!!, position)
                    }
                })
        // 1 = pending review, 2 = approved, 3 = rejected. A recycled row keeps its earlier
        // visibility and text unless a branch resets it.
        when (t.staticX) {
            // Only pending rows show both buttons. Each listener is reattached on every bind, so
            // it carries the current position rather than that of an earlier item.
            1 -> {
                //待审核
                holder.setText(R.id.tvState, "待审核")
                        .setVisible(R.id.tvAgree, true)
                        .setVisible(R.id.tvRefuse, true)
                        .setText(R.id.tvAgree, "同意")
                        .setText(R.id.tvRefuse, "拒绝")
                        .setOnClickListener(R.id.tvAgree, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mItemClickListener?.onItemAgreeClick(v!!, position)
                            }
                        })
                        .setOnClickListener(R.id.tvRefuse, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mItemClickListener?.onItemRefuseClick(v!!, position)
                            }
                        })
            }
            2 -> {
                //审核通过
                holder.setText(R.id.tvState, "审核通过")
                        .setVisible(R.id.tvAgree, false)
                        .setVisible(R.id.tvRefuse, false)
            }

            // tvRefuse gets the delete label and listener here. These replace the refuse ones a
            // pending item may have left on the same recycled row.
            3 -> {
                //已驳回
                holder.setText(R.id.tvState, "已驳回")
                        .setVisible(R.id.tvAgree, false)
                        .setVisible(R.id.tvRefuse, true)
                        .setText(R.id.tvRefuse, "删除")
                        .setOnClickListener(R.id.tvRefuse, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mItemClickListener?.onItemDeleteClick(v!!, position)
                            }
                        })
            }
            else -> {
                // Unknown states leave tvState empty and hide both buttons.
                holder.setText(R.id.tvState, "")
                        .setVisible(R.id.tvAgree, false)
                        .setVisible(R.id.tvRefuse, false)
            }
        }
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }

    /**
     * Callbacks receive the adapter position, not the item. Callers look the item up in their own
     * list.
     */
    interface BtnClickListener {
        fun onItemClick(v : View, position: Int)
        //同意
        fun onItemAgreeClick(v : View, position: Int)

        //拒绝
        fun onItemRefuseClick(v : View, position: Int)

        //删除
        fun onItemDeleteClick(v: View, position: Int)
    }
}
