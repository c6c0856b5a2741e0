/*
 * Binds each ClBean material line of a supply record's details to six text views. It also holds
 * one item-button listener, set through setOnItemBtnClickListener.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ASupplyDetailsEntity

class AsupplyRecordDetailsAdapter(context: Context, resources: List<ASupplyDetailsEntity.DataBean.ClBean>, layout: Int) :
    MJBaseAdapter<ASupplyDetailsEntity.DataBean.ClBean>(context, resources, layout) {
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: ASupplyDetailsEntity.DataBean.ClBean, position: Int) {
        // Values are written without labels, and a null field appears as the text "null".
        holder.setText(R.id.tvName, "${t.name}")
            .setText(R.id.tvCode, "${t.num_sn}")
            .setText(R.id.tvStandard, "${t.guige}")
            .setText(R.id.tvUnit, "${t.unit}")
            .setText(R.id.tvNumber, "${t.num}")
            .setText(R.id.tvDescribe, "${t.info}")
    }
    /**
     * item里按钮的点击监听
     */
    private var mItemClickListener: BtnClickListener? = null

    /**
     * Only one listener is held, and setting a new one drops the old one.
     */
    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }

    /**
     * The interface declares three callbacks, and each takes the clicked view and the row
     * position, so an implementer must override all three.
     */
    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemDeleteClick(view: View, position: Int)
        fun onItemRevokeClick(view: View, position: Int)
    }
}
