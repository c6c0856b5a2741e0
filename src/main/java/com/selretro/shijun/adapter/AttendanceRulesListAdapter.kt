/*
 * Binds attendance-rule rows: code, creation time and title. It routes the row's edit and details
 * buttons to a single BtnClickListener that the screen registers.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.AttendanceRulesListEntity

class AttendanceRulesListAdapter(context: Context, resources: List<AttendanceRulesListEntity.DataBean>, layout: Int) :
    MJBaseAdapter<AttendanceRulesListEntity.DataBean>(context, resources, layout) {
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: AttendanceRulesListEntity.DataBean, position: Int) {
        // Each bind puts new click listeners on that row's buttons, and the listeners capture the
        // position given to this convert call.
        holder.setText(R.id.tvCode, "${t.num_sn}")
            .setText(R.id.tvData, "${t.create_time}")
            .setText(R.id.tvName, "${t.title}")
            .setOnClickListener(R.id.tvBianji, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // With no listener set, the safe call makes a tap do nothing. v!! passes the
                    // tapped view on as non-null.
                    mItemClickListener?.onItemEditClick(v!!, position)//回调
                }
            })
            .setOnClickListener(R.id.tvDetails, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mItemClickListener?.onItemDetailsClick(v!!, position)//回调
                }
            })
    }
    /**
     * item里按钮的点击监听
     */
    private var mItemClickListener: BtnClickListener? = null

    /**
     * Each call replaces the previous listener, so a tap reaches only the most recently set one.
     */
    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }

    /**
     * Implementers handle the edit tap and the details tap separately, and both get the row
     * position from bind time.
     */
    interface BtnClickListener {
        fun onItemEditClick(view: View, position: Int)
        fun onItemDetailsClick(view: View, position: Int)
    }
}
