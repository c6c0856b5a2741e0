/*
 * Fills an employee table row with a one-based row number, work number, name and job type name.
 * The rows are display only, and every field is shown through toString.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.EmployeeDataEntity

class EmployeeDataAdapter(context:Context, resources:MutableList<EmployeeDataEntity.DataBeanX.DataBean.DataBean_2>,layout:Int):
    MJBaseAdapter<EmployeeDataEntity.DataBeanX.DataBean.DataBean_2>(context,resources,layout) {
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: EmployeeDataEntity.DataBeanX.DataBean.DataBean_2, position: Int) {
        // position is zero-based, so the first row reads 1 and the tenth reads 10.
        holder.setText(R.id.tvNum,"${position+1}")
            .setText(R.id.tvWorkNum,t.work_num.toString())
            .setText(R.id.tvName,t.name.toString())
            .setText(R.id.tvTypeName,t.type_name.toString())

    }
}
