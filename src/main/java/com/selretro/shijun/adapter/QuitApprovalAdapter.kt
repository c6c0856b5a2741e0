/*
 * Lists resignation requests with status-dependent approval buttons, each row showing the worker
 * name, project, team and leave time. Two views, tvRevoke and tvRefuse, are reused across
 * statuses, and each bind sets their visibility, labels and listeners for the current status code.
 * Taps on the row and on the buttons reach the BtnClickListener registered through
 * setOnItemBtnClickListener, along with the bound position.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.QuitApprovalEntity

class QuitApprovalAdapter(context: Context, resources: List<QuitApprovalEntity.DataBean>, layout: Int) : MJBaseAdapter<QuitApprovalEntity.DataBean>(context, resources, layout) {
    /**
     * Read when a click happens, so registering it after the list is shown still takes effect.
     */
    private var mItemClickListener: BtnClickListener? = null
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: QuitApprovalEntity.DataBean, position: Int) {
        // pid and bid are shown as raw values after their prefixes, not turned into names.
        holder.setText(R.id.tvType, "劳务工人名称：" + t.name)
                .setText(R.id.tvEngineeringName, "工程名称：" + t.pid)
                .setText(R.id.tvClassName, "班组名称：" + t.bid)
                .setText(R.id.tvTime, "离职时间：" + t.lz_time)
                .setOnClickListener(R.id.tlItem, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        mItemClickListener?.onItemClick(view!!, position)
                    }
                })
        val static = t.staticX
        // For code 1 (pending), tvRevoke serves as the agree button and tvRefuse as the refuse
        // button, and both are shown and wired. Code 2 hides both buttons and 3 shows tvRefuse as 删除.
        when (static) {
            1 -> {
                holder.setText(R.id.tvStatus, "待审核")
                        .setVisible(R.id.tvRevoke, true)
                        .setVisible(R.id.tvRefuse, true)
                        .setText(R.id.tvRevoke, "同意")
                        .setText(R.id.tvRefuse, "拒绝")
                        .setOnClickListener(R.id.tvRevoke, object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                mItemClickListener?.onItemAgreeClick(view!!, position)
                            }
                        })
                        .setOnClickListener(R.id.tvRefuse, object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                mItemClickListener?.onItemRefuseClick(view!!, position)
                            }
                        })
            }
            2 -> {
                holder.setText(R.id.tvStatus, "审核通过")
                        .setVisible(R.id.tvRevoke, false)
                        .setVisible(R.id.tvRefuse, false)
            }
            // Only the listener of tvRefuse is replaced here, so a tap on it now calls
            // onItemDeleteClick instead of the onItemRefuseClick set by an earlier pending bind.
            3 -> {
                holder.setText(R.id.tvStatus, "已驳回")
                        .setVisible(R.id.tvRevoke, false)
                        .setVisible(R.id.tvRefuse, true)
                        .setText(R.id.tvRefuse, "删除")
                        .setOnClickListener(R.id.tvRefuse, object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                mItemClickListener?.onItemDeleteClick(view!!, position)
                            }
                        })
            }
            else -> {
                // Unlike the apply list, tvTime keeps showing the leave time for unknown codes;
                // only the status and both buttons are cleared.
                holder.setText(R.id.tvStatus, "")
                        .setVisible(R.id.tvRevoke, false)
                        .setVisible(R.id.tvRefuse, false)
            }
        }
    }

    fun setOnItemBtnClickListener(clickListener: BtnClickListener) {
        this.mItemClickListener = clickListener
    }

    /**
     * onItemAgreeClick and onItemRefuseClick fire only for status 1, onItemDeleteClick only for
     * status 3, and onItemClick for any status.
     */
    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemAgreeClick(view: View, position: Int)
        fun onItemRefuseClick(view: View, position: Int)
        fun onItemDeleteClick(view: View, position: Int)
    }
}
