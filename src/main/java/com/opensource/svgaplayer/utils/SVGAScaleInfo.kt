/*
 * Computes the offsets and scale factors that place content of a given size inside a view of a
 * given size, following the rules of each ImageView.ScaleType. Callers run performScaleType with
 * both sizes and then read the results through the getters. Uniform scale types give scaleFx and
 * scaleFy the same value, while FIT_XY stretches each axis on its own.
 */
package com.opensource.svgaplayer.utils

import android.widget.ImageView
import kotlin.math.max

class SVGAScaleInfo {
    // horizontal offset of the content
    private var tranFx = 0f
    // vertical offset of the content
    private var tranFy = 0f
    // horizontal scale
    private var scaleFx = 1f
    // vertical scale
    private var scaleFy = 1f
    // uniform scale
    private var ratio = 1f
    // whether the uniform scale is taken from the width ratio
    private var ratioX = false

    fun getTranFx(): Float {
        return tranFx
    }

    fun getTranFy(): Float {
        return tranFy
    }

    fun getScaleFx(): Float {
        return scaleFx
    }

    fun getScaleFy(): Float {
        return scaleFy
    }

    /**
     * True when the width ratio set the uniform scale, so the content fills the view's width;
     * FIT_XY sets it when the width factor is the larger one.
     */
    fun getRatioX(): Boolean {
        return ratioX
    }

    /**
     * Puts every output back to no offset and scale 1, so a branch that sets only one offset, or
     * none, keeps nothing from the previous call.
     */
    private fun resetVar() {
        ratio = 1f
        tranFx = 0f
        tranFy = 0f
        scaleFy = 1f
        scaleFx = 1f
        ratioX = false
    }

    fun performScaleType(
        imageViewWidth: Float,
        imageViewHeight: Float,
        containerWidth: Float,
        containerHeight: Float,
        scaleType: ImageView.ScaleType
    ) {
        // Any zero size would divide by zero in the ratios below. The return comes before
        // resetVar, so the results of the previous call stay in place.
        if (imageViewWidth == 0f || imageViewHeight == 0f || containerWidth == 0f || containerHeight == 0f) {
            return
        }

        resetVar()
        var scale = 1f
        // Offsets for centering without scaling, negative when the content is larger than the
        // view. Example: view 300x200, content 100x100 gives 100 and 50.
        val offsetHorizontal = (imageViewWidth - containerWidth) / 2.0f
        val offsetVertical = (imageViewHeight - containerHeight) / 2.0f
        // Comparing the content's aspect ratio with the view's tells which side limits a fit.
        // scaleWidth and scaleHeight are the factors that make the content's width or height match
        // the view.
        val sourceRatio = containerWidth / containerHeight
        val scaleRatio = imageViewWidth / imageViewHeight
        val scaleWidth = imageViewWidth / containerWidth
        val scaleHeight = imageViewHeight / containerHeight
        when (scaleType) {
            // Natural size, centered; content larger than the view overflows on the sides where
            // its offset is negative.
            ImageView.ScaleType.CENTER -> {
                this.tranFx = offsetHorizontal
                this.tranFy = offsetVertical
            }

            ImageView.ScaleType.CENTER_CROP -> {
                // Content wider than the view is scaled to the view's height and overflows
                // sideways, giving a negative horizontal offset. Example: view 100x100, content
                // 200x100: sourceRatio 2 > 1, scale 1, tranFx = (100 - 200) / 2 = -50.
                if (sourceRatio > scaleRatio) {
                    scale = scaleHeight
                    this.ratioX = false
                    this.scaleFy = scaleHeight
                    this.scaleFx = scaleHeight
                    this.tranFx = (imageViewWidth - scaleHeight * containerWidth) / 2.0f
                } else {
                    // Content that is relatively taller fills the width and overflows vertically.
                    // Example: view 100x100, content 50x200: scale 2, tranFy = (100 - 400) / 2 =
                    // -150.
                    scale = scaleWidth
                    this.ratioX = true
                    this.scaleFy = scaleWidth
                    this.scaleFx = scaleWidth
                    this.tranFy = (imageViewHeight - scaleWidth * containerHeight) / 2.0f
                }
            }

            ImageView.ScaleType.CENTER_INSIDE -> {
                // Content strictly smaller on both sides is only centered, never enlarged;
                // otherwise it shrinks as in FIT_CENTER. Example: view 200x200, content 100x50
                // gives offsets 50 and 75.
                if (containerWidth < imageViewWidth && containerHeight < imageViewHeight) {
                    this.tranFx = offsetHorizontal
                    this.tranFy = offsetVertical
                } else if (sourceRatio > scaleRatio) {
                    scale = scaleWidth
                    this.ratioX = true
                    this.scaleFy = scaleWidth
                    this.scaleFx = scaleWidth
                    this.tranFy = (imageViewHeight - scaleWidth * containerHeight) / 2.0f
                } else {
                    scale = scaleHeight
                    this.ratioX = false
                    this.scaleFy = scaleHeight
                    this.scaleFx = scaleHeight
                    this.tranFx = (imageViewWidth - scaleHeight * containerWidth) / 2.0f
                }
            }

            ImageView.ScaleType.FIT_CENTER -> {
                // The whole content fits inside the view, and the leftover space is split on both
                // sides. Example: view 100x200, content 100x50: sourceRatio 2 > 0.5, scale 1,
                // tranFy = (200 - 50) / 2 = 75.
                if (sourceRatio > scaleRatio) {
                    scale = scaleWidth
                    this.ratioX = true
                    this.scaleFy = scaleWidth
                    this.scaleFx = scaleWidth
                    this.tranFy = (imageViewHeight - scaleWidth * containerHeight) / 2.0f
                } else {
                    scale = scaleHeight
                    this.ratioX = false
                    this.scaleFy = scaleHeight
                    this.scaleFx = scaleHeight
                    this.tranFx = (imageViewWidth - scaleHeight * containerWidth) / 2.0f
                }
            }

            ImageView.ScaleType.FIT_START -> {
                // Same scale as FIT_CENTER, but with no offset, so the content stays at the
                // top-left corner.
                if (sourceRatio > scaleRatio) {
                    scale = scaleWidth
                    this.ratioX = true
                    this.scaleFy = scaleWidth
                    this.scaleFx = scaleWidth
                } else {
                    scale = scaleHeight
                    this.ratioX = false
                    this.scaleFy = scaleHeight
                    this.scaleFx = scaleHeight
                }
            }

            ImageView.ScaleType.FIT_END -> {
                // Uses the whole leftover space rather than half of it, which pins the content to
                // the bottom or right edge. Example: view 100x200, content 100x50: tranFy = 200 -
                // 50 = 150.
                if (sourceRatio > scaleRatio) {
                    scale = scaleWidth
                    this.ratioX = true
                    this.scaleFy = scaleWidth
                    this.scaleFx = scaleWidth
                    this.tranFy = imageViewHeight - scaleWidth * containerHeight
                } else {
                    scale = scaleHeight
                    this.ratioX = false
                    this.scaleFy = scaleHeight
                    this.scaleFx = scaleHeight
                    this.tranFx = imageViewWidth - scaleHeight * containerWidth
                }
            }

            ImageView.ScaleType.FIT_XY -> {
                // The axes scale separately, so the content covers the view exactly with no
                // offset. Example: view 200x100, content 100x100: scaleFx 2, scaleFy 1, ratioX
                // true.
                scale = max(scaleWidth, scaleHeight)
                this.ratioX = scaleWidth > scaleHeight
                this.scaleFx = scaleWidth
                this.scaleFy = scaleHeight
            }

            else -> {
                // Any remaining type, such as MATRIX, scales by width only and is anchored at the
                // origin.
                scale = scaleWidth
                this.ratioX = true
                this.scaleFy = scaleWidth
                this.scaleFx = scaleWidth
            }
        }

        this.ratio = scale
    }
}
