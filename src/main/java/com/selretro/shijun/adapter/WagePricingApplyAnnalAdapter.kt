/*
 * Renders a worker's wage-pricing application history. Each row shows the daily wage, the hourly
 * overtime wage and the agreed monthly wage after fixed label text. staticX then chooses a status
 * label and which timestamp to show.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.WagePricingEntity

class WagePricingApplyAnnalAdapter(context: Context,
                                   resources: List<WagePricingEntity.DataBean>,
                                   layout: Int) : MJBaseAdapter<WagePricingEntity.DataBean>(context, resources, layout) {

    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemDeleteClick(view: View, position: Int)
        fun onItemRevokeClick(view: View, position: Int)
    }

    private var mItemClickListener: BtnClickListener? = null


    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: WagePricingEntity.DataBean, position: Int) {
        // Concatenating with + turns a null field into the text null rather than failing.
        holder.setText(R.id.tvSalary,"日劳务薪酬："+t.wage+"元")
            .setText(R.id.tvOvertimeSalary,"加班劳务薪酬（小时）："+t.jb_price+"元")
            .setText(R.id.tvMonthSalary,"约定月支付劳务薪酬："+t.sq_mouth_wage+"元")
        // Status 1 shows add_time, while 2 and 3 show update_time, each after its own label. Any
        // other value blanks both texts and hides btnAgree. For example, staticX 0 yields an empty
        // status and no button.
        when(t.staticX){
            1 ->{
                holder.setText(R.id.tvAuditing,"审核中")
                    .setText(R.id.tvAddTime,"申请时间："+t.add_time)
            }
            2 ->{
                holder.setText(R.id.tvAuditing,"审核通过")
                    .setText(R.id.tvAddTime,"通过时间："+t.update_time)
            }
            3 ->{
                holder.setText(R.id.tvAuditing,"已驳回")
                    .setText(R.id.tvAddTime,"驳回时间："+t.update_time)
            }
            else ->{
                holder.setText(R.id.tvAuditing,"")
                    .setText(R.id.tvAddTime,"")
                    .setVisible(R.id.btnAgree,false)
            }
        }

    }


    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }

}
