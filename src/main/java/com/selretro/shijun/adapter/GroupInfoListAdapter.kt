/*
 * Fills one list row per BanzuBean item with its title, account and name, and forwards taps on the
 * row's edit view to a listener registered through setOnItemBtnClickListener, together with the
 * row position.
 */
package com.selretro.shijun.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.BanZuListEntity

class GroupInfoListAdapter(
    context: Context,
    resources: MutableList<BanZuListEntity.DataBean.BanzuBean>,
    layout: Int
) : MJBaseAdapter<BanZuListEntity.DataBean.BanzuBean>(context, resources, layout) {

    /**
     * Stays null until setOnItemBtnClickListener runs; a later call replaces the earlier listener.
     */
    private var mItemClickListener: BtnClickListener? = null

    interface BtnClickListener {

        fun onItemEditClick(v: View, position: Int)
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }


    @SuppressLint("SetTextI18n")
    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: BanZuListEntity.DataBean.BanzuBean,
        position: Int
    ) {
        // String templates turn every field into a String for setText; taps on tvEdit do nothing
        // while no listener is set.
        holder.setText(R.id.tvInfoTitle, "${t.info_title}")
            .setText(R.id.tvCard, "${t.account}")
            .setText(R.id.tvUserName, "${t.name}")
            .setOnClickListener(R.id.tvEdit, object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (mItemClickListener != null) mItemClickListener!!.onItemEditClick(v, position)
                }
            })
    }

}
