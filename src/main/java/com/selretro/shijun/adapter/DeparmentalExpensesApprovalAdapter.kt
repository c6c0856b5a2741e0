package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.BmsqListesEntity

class DeparmentalExpensesApprovalAdapter(context: Context, resources: MutableList<BmsqListesEntity.ListBean>, layout: Int) : MJBaseAdapter<BmsqListesEntity.ListBean>(context, resources, layout) {

    /**
     * Null until setOnItemBtnClickListener is called. Taps before then are ignored.
     */
    private var mItemClickListener: BtnClickListener? = null

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: BmsqListesEntity.ListBean, position: Int) {
        // The Elvis defaults make a missing field show as an empty suffix. For example, a null
        // amount gives "申请金额：" instead of "申请金额：null".
        holder.setText(R.id.tvUserName, "申请人：${t.sq_name?:""}")
                .setText(R.id.tvMoney, "申请金额：${t.amount?:""}")
                .setText(R.id.tvTime, "申请时间：${t.add_time?:""}")
                .setOnClickListener(R.id.tlItem, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Whole-row taps report the bound position. v!! throws if a null view is
                        // passed.
                        mItemClickListener?.onItemClick(v!!, position)
                    }
                })
        // 1 = pending, 2 = approved, 3 = rejected. Recycled views keep their earlier visibility
        // and text, so each branch resets what it uses.
        when (t.staticX) {
            // Listeners are reattached on every bind, so they carry the current position rather
            // than that of a previously bound item.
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

            // tvRefuse gets the delete label and listener, replacing the refuse ones left by a
            // pending item that used the same recycled row.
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
     * All callbacks pass the adapter position. The caller maps it back to its own list.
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
