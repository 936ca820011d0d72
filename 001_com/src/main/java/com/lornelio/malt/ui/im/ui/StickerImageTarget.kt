package com.lornelio.malt.ui.im.ui

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.a.h
import com.bumptech.glide.request.b.d

/**
 * Sets the loaded bitmap directly on the given ImageView. The animation argument is never applied.
 */
class StickerImageTarget constructor(private val imageView: ImageView): h<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, glideAnimation: d<in Bitmap>?) {
        showBitmap(resource, glideAnimation)
    }

    fun showBitmap(resource: Bitmap, glideAnimation: d<in Bitmap>?) {

        imageView.setImageBitmap(resource)
    }
}
