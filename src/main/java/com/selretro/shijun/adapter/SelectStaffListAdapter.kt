/*
 * Lists team members with a checkbox each for picking staff, and each checkbox mirrors and updates
 * the member's isOpen flag. Single toggles are reported to an optional OnCheckBoxClickListener,
 * and setCheckedBatch selects or clears all members and then rebinds.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.widget.CheckBox

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.TeamMemberEntity

/**
 * 员工选择
 */
class SelectStaffListAdapter(
    context: Context,
    resources: MutableList<TeamMemberEntity.DataBeanX.DataBean>,
    layout: Int
) : MJBaseAdapter<TeamMemberEntity.DataBeanX.DataBean>(
    context,
    resources,
    layout
) {
    override fun convert(
        mContext: Context,
        myViewHolder: MJBaseViewHolder,
        t: TeamMemberEntity.DataBeanX.DataBean,
        position: Int
    ) {
        myViewHolder.setIsRecyclable(false)
        myViewHolder.setText(R.id.tvText, "${t.name}")
        val itemCheckBox = myViewHolder.getView(R.id.itemCheckBox) as CheckBox
        // Setting isChecked before the new listener is attached keeps this restore from writing
        // back to t or reporting a change to onClick.
        itemCheckBox.isChecked = t.isOpen
        itemCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            t.isOpen = isChecked
            listener?.onClick(isChecked)
        }
    }

    /**
     * This serves select-all and clear-all. It sets isOpen on every item in resource and calls
     * notifyDataSetChanged, but it does not invoke onClick for the items it changes.
     */
    fun setCheckedBatch(isChecked: Boolean) {
        for (item in resource) {
            item.isOpen = isChecked
        }
        this.notifyDataSetChanged()
    }

    private var listener: OnCheckBoxClickListener? = null

    interface OnCheckBoxClickListener {
        fun onClick(isChecked: Boolean)
    }

    fun setOnCheckBoxClickListener(listener: OnCheckBoxClickListener) {
        this.listener = listener
    }
}
