/*
 * A Glide target that puts the decoded bitmap straight into the ImageView given at construction.
 * The transition argument is passed along but never applied, so the image appears without
 * animation.
 */
package com.lornelio.malt.ui.im.ui

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class StickerImageTarget constructor(private val imageView: ImageView): SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        showBitmap(resource, glideAnimation)
    }

    fun showBitmap(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {

        imageView.setImageBitmap(resource)
    }
}
