/*
 * Caches each row view by id after the first findViewById, so binding a recycled row again skips
 * the lookup. Every setter returns the holder, so calls can be chained.
 */
package com.selretro.shijun.base

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder with chainable setters by view id.
 */
class MJBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T {
        var view = views.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        // The cast is not checked, so asking for the wrong view type fails only where the result
        // is used as that type.
        return view as T
    }

    fun setText(viewId: Int, text: CharSequence?): MJBaseViewHolder {
        getView<TextView>(viewId).text = text
        return this
    }

    fun setVisible(viewId: Int, visible: Boolean): MJBaseViewHolder {
        // Hidden views use GONE, so they take no space in the row.
        getView<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setOnClickListener(viewId: Int, listener: View.OnClickListener?): MJBaseViewHolder {
        getView<View>(viewId).setOnClickListener(listener)
        return this
    }
}
