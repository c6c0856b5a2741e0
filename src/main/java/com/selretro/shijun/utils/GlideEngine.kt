/*
 * Implements the picture library's ImageEngine by handing each URL to Glide, which loads it into
 * the view and ties the request to the given context. The constructor is private, so
 * createGlideEngine always returns the one instance built when the companion initializes.
 */
package com.selretro.shijun.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 * The picture selector's image loader, backed by Glide.
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        private val instance = GlideEngine()

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
