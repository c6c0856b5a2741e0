/*
 * Renders the steps of an application's review as rows of reviewer name, status word, update time
 * and agreed amount. The rows are display only, with no click handling.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.BmsqViewEntity

class DepartmentalExpensesProcessAdapter(context: Context, resources: MutableList<BmsqViewEntity.ListBean>, layout: Int)
    : MJBaseAdapter<BmsqViewEntity.ListBean> (context,resources,layout) {

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: BmsqViewEntity.ListBean, position: Int) {
        // staticX 0 to 3 map to not reviewed, in review, passed and rejected. Any other value
        // leaves status empty, so a value of 4 shows a blank status cell.
        var status = ""
        when(t.staticX){
            0->{
                status = "未审核"
            }
            1->{
                status = "审核中"
            }
            2->{
                status = "已通过"
            }
            3->{
                status = "已驳回"
            }
        }
        // The setters are chained because each call returns the holder.
        holder.setText(R.id.tvName,t.name.toString())
            .setText(R.id.tvStatus,status)
            .setText(R.id.tvTime,t.update_time.toString())
            .setText(R.id.tvPrice,"同意金额：" + t.amount)
    }
}
