/*
 * Lists employees by work number and name, each with an operation control. A tap on that control
 * is passed, with the row position, to the single BtnClickListener registered through
 * setOnItemBtnClickListener. The host screen uses the position to find the employee in the list it
 * supplied.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.EmployeeOutListEntity

class EmployeeOutAdapter(context: Context, resources: MutableList<EmployeeOutListEntity.DataBean>, layout: Int)
    :MJBaseAdapter<EmployeeOutListEntity.DataBean>(context, resources, layout) {

    private var mItemClickListener: BtnClickListener? = null


    interface BtnClickListener {
        fun onItemOutClick(view: View, position: Int)

    }

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    fun setOnItemBtnClickListener(listener: BtnClickListener){
        this.mItemClickListener = listener
    }
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: EmployeeOutListEntity.DataBean, position: Int) {
        holder.setText(R.id.tvCode,t.work_num.toString())
            .setText(R.id.tvName,t.name.toString())
            .setOnClickListener(R.id.tvOperating,View.OnClickListener {
                mItemClickListener?.onItemOutClick(it,position)
            })
    }
}
