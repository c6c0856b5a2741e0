package com.selretro.shijun.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.selretro.shijun.R

/**
 * Picture grid for a NoSlideGridView: one cell per picked image path, each with a delete mark
 * that reports onDelete(position), followed by one last "add" cell. Cell position i < count - 1
 * is index i of the list given to update(); the caller opens the picker when the last cell is
 * tapped. The add cell is left out once MAX_COUNT pictures are shown.
 */
class NewsAlbumAdapter(private val context: Context, private val event: AdapterEvent) : BaseAdapter() {

    /** A copy, so the caller may keep changing its own list and pass it again to update(). */
    private var paths: List<String> = ArrayList()

    interface AdapterEvent {
        fun onDelete(position: Int)
    }

    fun update(list: ArrayList<String>) {
        paths = ArrayList(list)
        notifyDataSetChanged()
    }

    private fun hasAddCell(): Boolean = paths.size < MAX_COUNT

    override fun getCount(): Int = paths.size + if (hasAddCell()) 1 else 0

    override fun getItem(position: Int): Any? = paths.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.adapter_news_album, parent, false)
        val ivImage = view.findViewById<ImageView>(R.id.ivAlbumImage)
        val tvAdd = view.findViewById<TextView>(R.id.tvAlbumAdd)
        val tvDelete = view.findViewById<TextView>(R.id.tvAlbumDelete)

        if (position < paths.size) {
            // A picture cell: the image scaled into the cell, plus its delete mark.
            tvAdd.visibility = View.GONE
            ivImage.visibility = View.VISIBLE
            Glide.with(context).load(paths[position]).centerCrop().into(ivImage)
            tvDelete.visibility = View.VISIBLE
            tvDelete.setOnClickListener { event.onDelete(position) }
        } else {
            // The add cell: no picture and no delete mark; the tap goes to the grid's
            // OnItemClickListener.
            Glide.with(context).clear(ivImage)
            ivImage.setImageDrawable(null)
            ivImage.visibility = View.GONE
            tvDelete.visibility = View.GONE
            tvDelete.setOnClickListener(null)
            tvAdd.visibility = View.VISIBLE
        }
        return view
    }

    companion object {
        /** Matches the picker's maxSelectNum(9) in SupplierFeeRegistrationActivity. */
        const val MAX_COUNT = 9
    }
}
