package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.FaceApprovalEntity

/**
 * Shows face applications awaiting a decision. tvAgentName and tvNum are reused as the agree and
 * refuse buttons.
 */
class FaceApprovalAdapter(context: Context, resources: MutableList<FaceApprovalEntity.DataBean>, layout: Int) : MJBaseAdapter<FaceApprovalEntity.DataBean>(context, resources, layout) {

    private var mItemClickListener: BtnClickListener? = null

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: FaceApprovalEntity.DataBean, position: Int) {
        holder.setText(R.id.tvProjectName,"劳务工人名称：${t.name}")
                .setText(R.id.tvStartTime,"工程名称：${t.pid}").setText(R.id.tvProject,"班组名称：${t.bid}")
                .setOnClickListener(R.id.tlItem,View.OnClickListener {
                    mItemClickListener?.onItemClick(it,position)
                })
        // Status is compared as text here, unlike FaceApplyAnnalAdapter, so only exactly "1", "2"
        // or "3" selects a branch.
        when(t.staticX){
            "1"->{
                // Pending: both buttons are shown, labelled agree and refuse, and wired to
                // onItemAgreeClick and onItemRefuseClick.
                holder.setText(R.id.tvStatus,"待审核").setVisible(R.id.tvAgentName,true).setVisible(R.id.tvNum,true)
                        .setText(R.id.tvAgentName,"同意").setText(R.id.tvNum,"拒绝")
                        .setOnClickListener(R.id.tvAgentName,View.OnClickListener {
                            mItemClickListener?.onItemAgreeClick(it,position)
                        })
                        .setOnClickListener(R.id.tvNum,View.OnClickListener {
                            mItemClickListener?.onItemRefuseClick(it,position)
                        })
            }
            "2"->{
                // Approved: both buttons are hidden, so a rebound holder drops the pending
                // actions.
                holder.setText(R.id.tvStatus,"审核通过").setVisible(R.id.tvAgentName,false).setVisible(R.id.tvNum,false)
            }
            "3"->{
                holder.setText(R.id.tvStatus,"已驳回").setVisible(R.id.tvAgentName,false).setVisible(R.id.tvNum,true)
                        .setText(R.id.tvNum,"删除")
                        .setOnClickListener(R.id.tvNum,View.OnClickListener {
                            mItemClickListener?.onItemDeleteClick(it,position)
                        })
            }
            else ->{
                holder.setText(R.id.tvStatus,"").setVisible(R.id.tvAgentName,false).setVisible(R.id.tvNum,false)
            }
        }
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener){
        mItemClickListener = listener
    }
    interface BtnClickListener{
        fun onItemClick(view: View,position: Int)
        fun onItemDeleteClick(view: View,position: Int)
        fun onItemAgreeClick(view: View,position: Int)
        fun onItemRefuseClick(view: View,position: Int)
    }
}
