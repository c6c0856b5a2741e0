/*
 * Keeps its own mutable copy of the row list, inflates layout for each row and lets the subclass's
 * convert fill it. onBindViewHolder sets the row's click and long-click handlers before it calls
 * convert, so convert may still replace them. updateData swaps in a whole new list and redraws
 * every row.
 */
package com.selretro.shijun.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter over [resource]: each row is [layout], bound by convert(); a row click and a long
 * click go to the listeners.
 */
abstract class MJBaseAdapter<T>(protected val mContext: Context, resources: List<T>, private val layout: Int) :
        RecyclerView.Adapter<MJBaseViewHolder>() {

    /**
     * Changes to the list passed to the constructor do not reach this copy, so new data must come
     * through updateData.
     */
    @JvmField
    var resource: MutableList<T> = resources.toMutableList()

    @JvmField
    var onItemClickListener: MJItemClickListener? = null

    private var onLongItemClickListener: MJLongItemClickListener? = null

    abstract fun convert(mContext: Context, holder: MJBaseViewHolder, t: T, position: Int)

    fun getResource(): MutableList<T> = resource

    fun getItem(position: Int): T = resource[position]

    fun updateData(list: List<T>) {
        // This assigns a new list instead of changing the old one, so a list taken earlier from
        // getResource no longer matches what is shown.
        resource = list.toMutableList()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: MJItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnLongItemClickListener(listener: MJLongItemClickListener?) {
        onLongItemClickListener = listener
    }

    override fun getItemCount(): Int = resource.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MJBaseViewHolder =
            MJBaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: MJBaseViewHolder, position: Int) {
        // adapterPosition is read when the click happens, not when the row is bound, so it follows
        // rows that have moved since.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(it, holder.adapterPosition) }
        holder.itemView.setOnLongClickListener {
            onLongItemClickListener?.onLongItemClick(it, holder.adapterPosition)
            // The long press is consumed only when a listener is set; with none set, releasing the
            // press still counts as a normal click.
            onLongItemClickListener != null
        }
        convert(mContext, holder, resource[position], position)
    }

    fun interface MJItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun interface MJLongItemClickListener {
        fun onLongItemClick(view: View, position: Int)
    }
}
