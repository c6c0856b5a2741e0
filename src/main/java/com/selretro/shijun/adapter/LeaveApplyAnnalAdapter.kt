/*
 * Fills one row per application record with its start, end, duration and application times. It
 * uses statusX to choose the status text and the action on tvRevoke: revoke while under review
 * (1), delete once rejected (3), and hidden when approved (2) or for any other value. Taps on
 * tlItem and tvRevoke go to the one BtnClickListener set through setOnItemBtnClickListener, with
 * the row position.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.LeaveAPPlyAnnalListEntity

class LeaveApplyAnnalAdapter(
    context: Context,
    resources: MutableList<LeaveAPPlyAnnalListEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<LeaveAPPlyAnnalListEntity.DataBean>(context, resources, layout) {

    /**
     * Null until registered, so taps before registration are dropped.
     */
    private var mItemClickListener: BtnClickListener? = null


    interface BtnClickListener {

        fun onItemClick(v: View, position: Int)

        fun onItemRevokeClick(v: View, position: Int)

        fun onItemDeleteClick(v: View, position: Int)

    }

    fun setOnItemBtnClickListener(
        listener: BtnClickListener
    ) {
        mItemClickListener = listener
    }


    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: LeaveAPPlyAnnalListEntity.DataBean, position: Int) {
        // Each value is prefixed with a fixed Chinese caption, for example 时长 (duration) before
        // shichang.
        holder.setText(R.id.tvStartTime, "开始时间：${t.start_time}")
            .setText(R.id.tvEndTime, "结束时间：${t.end_time}")
            .setText(R.id.tvTime, "时长：${t.shichang}")
            .setText(R.id.tvCreateTime, "申请时间：${t.create_time}")
            .setOnClickListener(R.id.tlItem, object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (mItemClickListener != null) mItemClickListener!!.onItemClick(v, position)
                }
            })

        // Every branch sets tvStatus and the visibility of tvRevoke, so no label or button is left
        // over from an earlier bind. Branches 1 and 3 also reset the text and click handler of
        // that shared view.
        when(t.statusX){
            1 ->{
                    // Status 1 shows tvRevoke as the revoke button, and it is wired to
                    // onItemRevokeClick.
                    holder.setText(R.id.tvStatus, "审核中")
                        .setVisible(R.id.tvRevoke, true)
                        .setText(R.id.tvRevoke, "撤销")
                        .setOnClickListener(R.id.tvRevoke, object : View.OnClickListener {
                            override fun onClick(v: View) {
                                if (mItemClickListener != null) mItemClickListener!!.onItemRevokeClick(v, position)
                            }
                        })
            }

            2 ->{
                holder.setText(R.id.tvStatus, "审核通过")
                    .setVisible(R.id.tvRevoke, false)
            }

            // Rejected: the status shows 已驳回, and tvRevoke, relabelled 删除 (delete), now calls
            // onItemDeleteClick instead of the revoke callback.
            3 ->{
                holder.setText(R.id.tvStatus, "已驳回")
                    .setVisible(R.id.tvRevoke, true)
                    .setText(R.id.tvRevoke, "删除")
                    .setOnClickListener(R.id.tvRevoke, object : View.OnClickListener {
                        override fun onClick(v: View) {
                            if (mItemClickListener != null) mItemClickListener!!.onItemDeleteClick(v, position)
                        }
                    })
            }

            else -> {
                // Any other statusX, such as 0 or a negative value, clears the status text and
                // hides the button.
                holder.setText(R.id.tvStatus, "")
                    .setVisible(R.id.tvRevoke, false)
            }


        }

    }



}
