/*
 * Binds supply-record rows, writing each field with its label inside the text. It also holds one
 * item-button listener, set through setOnItemBtnClickListener.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ASupplierList

class AsupplyRecordAdapter(context: Context, resources: List<ASupplierList.DataBean>, layout: Int) :
    MJBaseAdapter<ASupplierList.DataBean>(context, resources, layout) {
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: ASupplierList.DataBean, position: Int) {
        // Each text carries its label, so the layout needs no separate label views. pid is shown
        // under the project-name label and bid under the team-name label.
        holder.setText(R.id.tvMaterialCode, "材料编号：${t.l_code}")
            .setText(R.id.tvProjectName, "申请时间：${t.add_time}")
            .setText(R.id.tvBanzuName, "工程名称：${t.pid}")
            .setText(R.id.tvName, "班组名称：${t.bid}")

    }
    /**
     * item里按钮的点击监听
     */
    private var mItemClickListener: BtnClickListener? = null

    /**
     * Only one listener is held, and each call replaces the one before.
     */
    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }

    /**
     * An implementer has to override all three callbacks, each of which gets the clicked view and
     * the row position.
     */
    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemDeleteClick(view: View, position: Int)
        fun onItemRevokeClick(view: View, position: Int)
    }
}
