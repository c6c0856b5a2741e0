/*
 * Lists current-account apply records: convert binds one DataBean per row, writing amount, pid and
 * bid, then picks the state text, time label and action button from staticX. A row tap and the
 * tvRevoke button both report to one BtnClickListener, which must be set through
 * setOnItemBtnClickListener; until then taps do nothing.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.CurrentAccountApplyAnnalBean

class CurrentAccountApplyAnnalAdapter (context: Context, resources: MutableList<CurrentAccountApplyAnnalBean.DataBean>, layout: Int) : MJBaseAdapter<CurrentAccountApplyAnnalBean.DataBean>(context, resources, layout) {

    /**
     * Shared by all rows; every click lambda reads it at tap time, so a listener set after binding
     * still receives clicks.
     */
    private var mItemClickListener: BtnClickListener? = null

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: CurrentAccountApplyAnnalBean.DataBean, position: Int) {
        holder.setText(R.id.tvMoney, "申请金额：${t.amount}")
                .setText(R.id.tvProjectName, "工程名称：${t.pid}")
                .setText(R.id.tvBanzuName, "班组名称：${t.bid}")
                .setOnClickListener(R.id.tlItem, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mItemClickListener?.onItemClick(v!!, position)
                    }
                })
        // staticX picks the row state: 1 under review, 2 approved, 3 rejected; any other value
        // leaves state and time blank and hides the button.
        when (t.staticX) {
            1 -> {
                //审核中
                holder.setText(R.id.tvState, "审核中")
                        .setText(R.id.tvTime, "申请时间：${t.add_time}")
                        .setVisible(R.id.tvRevoke, true)
                        .setText(R.id.tvRevoke, "撤销")
                        .setOnClickListener(R.id.tvRevoke, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mItemClickListener?.onItemRevokeClick(v!!, position)
                            }
                        })
            }
            // Approved and rejected rows show update_time; only the under-review row shows
            // add_time.
            2 -> {
                //审核通过
                holder.setText(R.id.tvState, "审核通过")
                        .setText(R.id.tvTime, "通过时间：${t.update_time}")
                        .setVisible(R.id.tvRevoke, false)
            }

            // tvRevoke gets another label here: for staticX 3 it reads delete, and a tap calls
            // onItemDeleteClick(v, position) instead of onItemRevokeClick.
            3 -> {
                //已驳回
                holder.setText(R.id.tvState, "已驳回")
                        .setText(R.id.tvTime, "驳回时间：${t.update_time}")
                        .setVisible(R.id.tvRevoke, true)
                        .setText(R.id.tvRevoke, "删除")
                        .setOnClickListener(R.id.tvRevoke, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mItemClickListener?.onItemDeleteClick(v!!, position)
                            }
                        })
            }
            else -> {
                holder.setText(R.id.tvState, "")
                        .setText(R.id.tvTime, "")
                        .setVisible(R.id.tvRevoke, false)
            }
        }
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }

    /**
     * The host tells the three actions apart by method, since states 1 and 3 share the tvRevoke
     * view.
     */
    interface BtnClickListener {

        fun onItemClick(v: View, position: Int)
        //撤销
        fun onItemRevokeClick(v: View, position: Int)

        //删除
        fun onItemDeleteClick(v: View, position: Int)

    }
}
