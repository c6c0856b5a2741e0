/*
 * Binds labour-worker entry approvals to rows showing the approval number, name, trade, ID card
 * number and application time. A status label and up to three operation button slots are set from
 * a string status. The row body and every button report taps, with the row position, to one
 * BtnClickListener, and the host screen decides what each action does. Which callback a slot
 * triggers depends on the status branch, not on the slot. For example, slot 3 means reject for a
 * pending record and delete for a rejected one.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.EntryApprovalEntity

class EntryApprovalAdapter(context: Context, resources: MutableList<EntryApprovalEntity.DataBean>, layout: Int)
    :MJBaseAdapter<EntryApprovalEntity.DataBean>(context, resources, layout) {

    private var mItemClickListener: BtnClickListener? = null

    /**
     * Each action has its own callback, so the host never needs to read a button caption to tell
     * actions apart.
     */
    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemDeleteClick(view: View, position: Int)

        fun onItemAgreeClick(view: View, position: Int)//同意
        fun onItemRejectClick(view: View, position: Int)//拒绝

        fun onItemEditClick(view: View, position: Int)//修改
        fun onItemStopClick(view: View, position: Int)//停用
        fun onItemStartClick(view: View, position: Int)//启用
    }

    /**
     * Only one listener is held, and a later call replaces it.
     */
    fun setOnItemBtnClickListener(listener: BtnClickListener){
        this.mItemClickListener = listener
    }

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: EntryApprovalEntity.DataBean,
        position: Int
    ) {
        // Labels are joined to the raw field values by plain concatenation.
        holder.setText(R.id.tvCode,"审批标号 "+t.work_num)
            .setText(R.id.tvName,"劳务工人姓名："+t.name)
            .setText(R.id.tvStatus,"劳务工人工种："+t.type)
            .setText(R.id.tvCardNo,"身份证号："+t.id_card_code)
            .setText(R.id.tvTime,"申请时间："+t.create_time)
            .setOnClickListener(R.id.rlItem,View.OnClickListener {

                mItemClickListener?.onItemClick(it,position)

            })

        // The status is compared as a string, so only exactly "1", "2" or "3" match. For example,
        // "01" or " 1" falls through to the else branch.
        when (t.staticX) {//审核状态,1-待审核，2，审核通过，3-已驳回
            "1" -> {
                // For a pending record, slot 1 is hidden and slots 2 and 3 are shown as agree and
                // reject.
                holder.setText(R.id.tvState, "待审核")
                    .setVisible(R.id.tvOperating1,false)
                    .setVisible(R.id.tvOperating2,true)
                    .setVisible(R.id.tvOperating3,true)
                    .setText(R.id.tvOperating2,"同   意")
                    .setText(R.id.tvOperating3,"拒   绝")
                    .setOnClickListener(R.id.tvOperating2,View.OnClickListener {
                        mItemClickListener?.onItemAgreeClick(it,position)
                    })
                    .setOnClickListener(R.id.tvOperating3,View.OnClickListener {
                        mItemClickListener?.onItemRejectClick(it,position)
                    })


            }
            "2" -> {
                // For an approved record, all three slots are hidden, yet their captions and the
                // edit, stop and start handlers are still attached. Making a slot visible is
                // therefore enough to enable that action.
                holder.setText(R.id.tvState, "已通过")
                    .setVisible(R.id.tvOperating1,false)
                    .setVisible(R.id.tvOperating2,false)
                    .setVisible(R.id.tvOperating3,false)
                    .setText(R.id.tvOperating1,"修   改")
                    .setText(R.id.tvOperating2,"停   用")
                    .setText(R.id.tvOperating3,"启   用")
                    .setOnClickListener(R.id.tvOperating1,View.OnClickListener {

                        mItemClickListener?.onItemEditClick(it,position)

                    })
                    .setOnClickListener(R.id.tvOperating2,View.OnClickListener {
                        mItemClickListener?.onItemStopClick(it,position)
                    })
                    .setOnClickListener(R.id.tvOperating3,View.OnClickListener {
                        mItemClickListener?.onItemStartClick(it,position)
                    })


            }
            "3" -> {
                // For a rejected record, slot 3 gets the delete caption and handler but all slots
                // stay hidden. Slots 1 and 2 get no new caption or handler here.
                holder.setText(R.id.tvState, "已驳回")
                    .setVisible(R.id.tvOperating1,false)
                    .setVisible(R.id.tvOperating2,false)
                    .setVisible(R.id.tvOperating3,false)
                    .setText(R.id.tvOperating3,"删   除")
                    .setOnClickListener(R.id.tvOperating3,View.OnClickListener {

                        mItemClickListener?.onItemDeleteClick(it,position)

                    })


            }
            else -> {
                // An unknown status blanks the label and hides every button slot.
                holder.setText(R.id.tvState, "")
                    .setVisible(R.id.tvOperating1,false)
                    .setVisible(R.id.tvOperating2,false)
                    .setVisible(R.id.tvOperating3,false)
            }
        }
    }
}
