/*
 * Lists the approval steps of one current-account detail: each ListBean row shows the approver
 * name, a state label, its update time and the agreed amount, with no click handling.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.CurrentAccountDetailsEntity

class CurrentAccountProcessAdapter(context: Context, resources: MutableList<CurrentAccountDetailsEntity.DataBean.ListBean>, layout: Int) : MJBaseAdapter<CurrentAccountDetailsEntity.DataBean.ListBean>(context, resources, layout) {


    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: CurrentAccountDetailsEntity.DataBean.ListBean, position: Int) {
        holder.setText(R.id.tvUserName, t.name.toString())
                .setText(R.id.tvState, when (t.staticX) {
                    0 -> "未审核"
                    1 -> "审核中"
                    2 -> "已通过"
                    3 -> "已驳回"
                    else -> ""
                })
                .setText(R.id.tvTime, t.update_time.toString() )
                .setText(R.id.tvMoney, "同意金额：${t.gz_amount}")

    }


}
