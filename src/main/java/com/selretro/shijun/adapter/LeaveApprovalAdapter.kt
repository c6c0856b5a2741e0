/*
 * Fills each row of a leave approval list from LeaveApprovalEntity.DataBean items and passes taps
 * on to one BtnClickListener. For every row, convert first writes the worker name, start time, end
 * time and duration (shichang), each after a fixed label. It then uses statusX to choose the
 * status text and which of the agree and refuse buttons are shown. Taps are forwarded only once
 * setOnItemBtnClickListener has stored a listener. Each callback receives the tapped view and the
 * position that convert was given when the row was bound.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.LeaveApprovalEntity

class LeaveApprovalAdapter(context: Context, resources: List<LeaveApprovalEntity.DataBean>, layout: Int) :
    MJBaseAdapter<LeaveApprovalEntity.DataBean>(context, resources, layout) {

    /**
     * Stays null until setOnItemBtnClickListener runs, and taps do nothing while it is null. Every
     * handler reads this field at tap time, so a listener set after rows are bound still gets
     * their taps.
     */
    private var mItemClickListener: BtnClickListener? = null
    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemAgreeClick(view: View, position: Int)
        fun onItemRefuseClick(view: View, position: Int)
        fun onItemDeleteClick(view: View,position: Int)
    }
    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: LeaveApprovalEntity.DataBean, position: Int) {
        holder.setText(R.id.tvJobName,"劳务工人名称："+t.name)
            .setText(R.id.tvStartTime,"开始时间："+t.start_time)
            .setText(R.id.tvEndTime,"结束时间："+t.end_time)
            .setText(R.id.tvLongTime,"时长："+t.shichang)
            .setOnClickListener(R.id.tlItem,object : View.OnClickListener{
                override fun onClick(view: View) {
                    mItemClickListener?.onItemClick(view, position)
                }
            })
        // statusX sets the row's state. With 1 (pending), both buttons show as agree and refuse.
        // With 2 (approved), both are hidden. With 3 (rejected), only the refuse button shows,
        // relabelled as delete and wired to onItemDeleteClick. Any other value clears the status
        // text and hides both buttons.
        when (t.statusX) {
            1 -> {
                holder.setText(R.id.tvStatus,"待审核")
                    .setVisible(R.id.tvAgree,true)
                    .setVisible(R.id.tvRefuse,true)
                    .setText(R.id.tvAgree,"同意")
                    .setText(R.id.tvRefuse,"拒绝")
                    .setOnClickListener(R.id.tvAgree,object : View.OnClickListener{
                        override fun onClick(view: View) {
                            mItemClickListener?.onItemAgreeClick(view, position)
                        }
                    })
                    .setOnClickListener(R.id.tvRefuse,object : View.OnClickListener{
                        override fun onClick(view: View) {
                            mItemClickListener?.onItemRefuseClick(view, position)
                        } })
            }
            2 ->{
                holder.setText(R.id.tvStatus,"审核通过")
                    .setVisible(R.id.tvAgree,false)
                    .setVisible(R.id.tvRefuse,false)
            }
            3 ->{
                holder.setText(R.id.tvStatus,"已驳回")
                    .setVisible(R.id.tvAgree,false)
                    .setVisible(R.id.tvRefuse,true)
                    .setText(R.id.tvRefuse,"删除")
                    .setOnClickListener(R.id.tvRefuse,object : View.OnClickListener{
                        override fun onClick(view: View) {
                            mItemClickListener?.onItemDeleteClick(view,position)
                        } })
            }
            else ->{
                holder.setText(R.id.tvStatus,"")
                    .setVisible(R.id.tvAgree,false)
                    .setVisible(R.id.tvRefuse,false)
            }
        }
    }
}
