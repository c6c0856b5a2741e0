/*
 * Binds overtime application records into list rows, showing pid, bid and the start and end times,
 * then choosing the status caption and the btnAgree action from staticX. Clicks on the row and on
 * btnAgree go to one BtnClickListener, stored by setOnItemBtnClickListener, along with the row
 * position. The listener is read when a click happens, not when the row is bound, so it can be set
 * before or after rows appear; if none is set, clicks do nothing.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ReplaceCardListEntity

open class WorkOvertimeApplyRecordAdapter(
    context: Context,
    resources: List<ReplaceCardListEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<ReplaceCardListEntity.DataBean>(context, resources, layout) {
    /**
     * Null until setOnItemBtnClickListener runs, and every handler reaches it through a safe call,
     * so an unset listener simply drops the click.
     */
    private var mItemClickListener: BtnClickListener? = null
    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: ReplaceCardListEntity.DataBean,
        position: Int
    ) {
        holder.setText(R.id.tvProjectName, "工程名称：" + t.pid)
            .setText(R.id.tvBanzuName, "班组名称：" + t.bid)
            .setText(R.id.tvStartTime, "加班开始时间：" + t.start_time)
            .setText(R.id.tvEndTime, "加班结束时间：" + t.end_time)
            .setOnClickListener(R.id.tlItem, View.OnClickListener { v ->
                mItemClickListener?.onItemClick(v, position)
            })
        // staticX picks the tag, the time caption before add_time and the btnAgree setup: 1 shows
        // 审核中 with btnAgree relabelled 撤销 for revoke, 2 hides it, 3 relabels it 删除, and any
        // other value blanks both texts and hides it.
        when (t.staticX) {
            1 -> holder.setText(R.id.tvTag, "审核中").setText(
                R.id.tvTime,
                "申请时间：" + t.add_time
            ).setVisible(R.id.btnAgree, true).setText(R.id.btnAgree, "撤销")
                .setOnClickListener(R.id.btnAgree, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mItemClickListener?.onItemRevokeClick(v, position)
                    }
                })
            2 -> holder.setText(R.id.tvTag, "审核通过").setText(
                R.id.tvTime,
                "通过时间：" + t.add_time
            ).setVisible(R.id.btnAgree, false)
            3 -> holder.setText(R.id.tvTag, "已驳回").setText(
                R.id.tvTime,
                "驳回时间：" + t.add_time
            ).setVisible(R.id.btnAgree, true)
                .setText(R.id.btnAgree, "删除")
                .setOnClickListener(R.id.btnAgree, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mItemClickListener?.onItemDeleteClick(v, position)
                    }
                })
            else -> holder.setText(R.id.tvTag, "").setText(R.id.tvTime, "")
                .setVisible(R.id.btnAgree, false)
        }
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }

    /**
     * All three callbacks must be implemented: onItemClick comes from tlItem, onItemRevokeClick
     * from btnAgree in status 1, and onItemDeleteClick from btnAgree in status 3.
     */
    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemRevokeClick(view: View, position: Int)
        fun onItemDeleteClick(view: View, position: Int)
    }
}
