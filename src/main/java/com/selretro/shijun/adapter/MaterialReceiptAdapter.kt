/*
 * Binds a list of Int values to material receipt rows under a fixed title. The same Int is written
 * after each label for worker, project, group and amount. The Int also sets the row state. With 1,
 * the status shows awaiting payment and the button leads to result and payment entry. With 2, it
 * shows paid and the button reads view details. Any other value clears the status and hides the
 * button.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder

class MaterialReceiptAdapter(context: Context, resources: List<Int>, layout: Int) :
    MJBaseAdapter<Int>(context, resources, layout) {
    private var mItemClickListener: BtnClickListener? = null
    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemAgreeClick(view: View, position: Int)
    }
    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: Int, position: Int) {
        holder.setText(R.id.orderNum,"材料申请  2017-10-12")
            .setText(R.id.tvJobName,"劳务工人名称："+t)
            .setText(R.id.tvProjectName,"工程名称："+t)
            .setText(R.id.tvGroupName,"班组名称："+t)
            .setText(R.id.tvMoney,"申请金额："+t)
        // The single tvAgree button reports through different callbacks depending on the bound
        // value. For 1 it calls onItemAgreeClick, for 2 it calls onItemClick. Each call passes the
        // position from convert and goes to whatever listener is stored at tap time.
        when (t) {
            1 -> {
                holder.setText(R.id.tvStatus,"待付款")
                    .setVisible(R.id.tvAgree,true)
                    .setText(R.id.tvAgree,"审核结果及付款信息录入")
                    .setOnClickListener(R.id.tvAgree,object : View.OnClickListener{
                        override fun onClick(view: View) {
                            mItemClickListener?.onItemAgreeClick(view, position)
                        }
                    })
            }
            2 ->{
                holder.setText(R.id.tvStatus,"已付款")
                    .setVisible(R.id.tvAgree,true)
                    .setText(R.id.tvAgree,"查看详情")
                    .setOnClickListener(R.id.tvAgree,object : View.OnClickListener{
                        override fun onClick(view: View) {
                            mItemClickListener?.onItemClick(view, position)
                        } })
            }
            else ->{
                holder.setText(R.id.tvStatus,"")
                    .setVisible(R.id.tvAgree,false)
            }
        }
    }
}
