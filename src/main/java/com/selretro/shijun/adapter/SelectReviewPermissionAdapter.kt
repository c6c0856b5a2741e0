/*
 * Shows a checkable list of people for choosing who is copied, and stores each checkbox state in
 * the item's isOpen flag. setCheckedBatch sets every item at once and rebinds, while each single
 * toggle is reported to an optional OnCheckBoxClickListener.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.widget.CheckBox

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ReviewPermissionEntity

/**
 * 抄送人选择
 */
class SelectReviewPermissionAdapter(
    context: Context, resources: MutableList<ReviewPermissionEntity.DataBean>, layout: Int
) : MJBaseAdapter<ReviewPermissionEntity.DataBean>(
    context,
    resources,
    layout
) {
    override fun convert(
        mContext: Context,
        myViewHolder: MJBaseViewHolder,
        t: ReviewPermissionEntity.DataBean,
        position: Int
    ) {
        myViewHolder.setIsRecyclable(false)
        myViewHolder.setText(R.id.tvText, "${t.name}")
        val itemCheckBox = myViewHolder.getView(R.id.itemCheckBox) as CheckBox
        // The saved state is applied before the listener is attached, so restoring it does not
        // write back into the item or fire onClick for this binding.
        itemCheckBox.isChecked = t.isOpen
        itemCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            t.isOpen = isChecked
            listener?.onClick(isChecked)
        }
    }

    /**
     * This changes only the isOpen flags and rebinds the views; it does not call onClick itself.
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
