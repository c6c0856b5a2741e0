/*
 * Builds the approver's view of wage-pricing applications. Every row gets the worker, project and
 * group fields, the three wage figures and the application time, and a tap anywhere on tlItem goes
 * to onItemClick. staticX then decides whether the agree and refuse buttons appear. Only status 1
 * wires them to onItemAgreeClick and onItemRefuseClick. All three callbacks go through the one
 * listener stored by setOnItemBtnClickListener and are skipped while it is null.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.WagePricingEntity

class WagePricingApprovalAdapter(context: Context,
                                 resources: List<WagePricingEntity.DataBean>,
                                 layout: Int) : MJBaseAdapter<WagePricingEntity.DataBean>(context, resources, layout) {

    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemAgreeClick(view: View, position: Int)
        fun onItemRefuseClick(view: View, position: Int)
    }

    private var mItemClickListener: BtnClickListener? = null


    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: WagePricingEntity.DataBean, position: Int) {
        holder.setText(R.id.tvName,"劳务工人名称："+t.name)
            .setText(R.id.tvProjectName,"工程名称："+t.pid)
            .setText(R.id.tvGroupName,"班组名称："+t.bid)
            .setText(R.id.tvSalary,"日劳务薪酬："+t.wage+"元")
            .setText(R.id.tvOvertimeSalary,"加班劳务薪酬（小时）："+t.jb_price+"元")
            .setText(R.id.tvMonthSalary,"约定月支付劳务薪酬："+t.sq_mouth_wage+"元")
            .setText(R.id.tvAddTime,"申请时间："+t.add_time)
            .setOnClickListener(R.id.tlItem, View.OnClickListener {
                if (mItemClickListener != null) mItemClickListener!!.onItemClick(it,position)
            })
        // Every branch sets both buttons' visibility itself, so what a row shows depends only on
        // its current staticX, not on how the same views were set before. For example, status 2
        // hides both buttons even if an earlier status 1 binding had made them visible. Only
        // status 1 also sets the button texts and click handlers.
        when(t.staticX){
            1 ->{
                holder.setText(R.id.tvAuditing,"待审核")
                    .setVisible(R.id.btnAgree, true)
                    .setVisible(R.id.btnRefuse, true)
                    .setText(R.id.btnAgree, "同意")
                    .setText(R.id.btnRefuse, "拒绝")
                    .setOnClickListener(R.id.btnAgree, View.OnClickListener {
                        if (mItemClickListener != null) mItemClickListener!!.onItemAgreeClick(it,position)
                    })
                    .setOnClickListener(R.id.btnRefuse, View.OnClickListener {
                        if (mItemClickListener != null) mItemClickListener!!.onItemRefuseClick(it,position)
                    })
            }
            2 ->{
                holder.setText(R.id.tvAuditing,"审核通过")
                    .setVisible(R.id.btnAgree,false)
                    .setVisible(R.id.btnRefuse, false)
            }
            3 ->{
                holder.setText(R.id.tvAuditing,"已驳回")
                    .setVisible(R.id.btnAgree,false)
                    .setVisible(R.id.btnRefuse, false)
            }
            else ->{
                holder.setText(R.id.tvAuditing,"")
                    .setVisible(R.id.btnAgree,false)
                    .setVisible(R.id.btnRefuse, false)
            }
        }

    }


    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }

}
