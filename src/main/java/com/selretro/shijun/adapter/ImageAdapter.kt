/*
 * Shows each string item as an image loaded by Glide, treating the string as a path appended to a
 * fixed base address.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.widget.ImageView

import com.selretro.shijun.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder

class ImageAdapter(
    context: Context,
    resources: MutableList<String>,
    layout: Int
) : MJBaseAdapter<String>(context, resources, layout) {

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: String, position: Int) {
        // If the load fails, Glide shows the zhanwei3 drawable instead, and dontAnimate skips any
        // transition animation when the image arrives.
        Glide.with(mContext).load("https://img.example${t}").apply(
            RequestOptions().error(com.selretro.shijun.R.drawable.zhanwei3).dontAnimate()
        ).into(holder.getView(R.id.image) as ImageView)
    }
}
