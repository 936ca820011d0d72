/*
 * A TextureView that scales video frames with a transform matrix, either cropping to fill the view
 * or fitting inside it. The matrix is built from the stored video size and the view's current
 * size. Callers set mVideoWidth and mVideoHeight, then call applyVideoMode with one of the two
 * style constants once the view has been measured. Any other mode value does nothing.
 */
package com.valratec.android.common.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView
import com.evrilin.android.common.utils.Logger2

open class BaseVideoTextureView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(context, attributeSet, defStyleAttr) {

    companion object {
        const val VIDEO_STYLE_CROP_FILL = 1
        const val VIDEO_STYLE_FIT_INSIDE = 2
    }

    private var videoWidth = 0
    private var videoHeight = 0

    private var videoMode = VIDEO_STYLE_CROP_FILL

    var mVideoWidth: Int
        get() = videoWidth
        set(value) {
            videoWidth = value
        }

    var mVideoHeight: Int
        get() = videoHeight
        set(value) {
            videoHeight = value
        }

    var mVideoMode: Int
        get() = videoMode
        set(value) {
            videoMode = value
        }

    /**
     * This only stores the mode. The transform changes only when applyVideoMode runs.
     */
    open fun setVideoMode(videoMode: Int) {
        this.videoMode = videoMode
    }

    /**
     * crop position: center
     */
    fun scaleCropToFill() {
        try {
            val scaleX = width.toFloat() / videoWidth
            val scaleY = height.toFloat() / videoHeight
            val matrix = Matrix()

            val maxScale: Float = Math.max(scaleX, scaleY)

            // preTranslate and preScale turn the stretched texture back into the video's own pixel
            // size, centered in the view. postScale then enlarges it about the view center by the
            // larger ratio, so one side fits and the other overflows. For example, a 1080x1920
            // view and a 1920x1080 video give ratios 0.5625 and 1.778, so the frame becomes about
            // 3413x1920 with its sides cropped.
            val dx: Float = (width - videoWidth) / 2f
            val dy: Float = (height - videoHeight) / 2f

            matrix.preTranslate(dx, dy)
            matrix.preScale(videoWidth / width.toFloat(), videoHeight / height.toFloat())
            matrix.postScale(maxScale, maxScale, width / 2f, height / 2f)

            setTransform(matrix)
            postInvalidate()
        }catch (e: Exception){
            Logger2.logError(e)
        }
    }

    fun scaleFitInside() {
        try {
            val scaleX = width.toFloat() / videoWidth
            val scaleY = height.toFloat() / videoHeight

            val matrix = Matrix()

            val dx: Float = (width - videoWidth) / 2f
            val dy: Float = (height - videoHeight) / 2f

            matrix.preTranslate(dx, dy)
            matrix.preScale(videoWidth / width.toFloat(), videoHeight / height.toFloat())

            // The smaller ratio keeps the whole frame visible. With the same 1080x1920 view and
            // 1920x1080 video, the frame becomes 1080x607.5, leaving empty bands above and below.
            val maxScale: Float = if (scaleX >= scaleY) scaleY else scaleX
            matrix.postScale(maxScale, maxScale, width / 2f, height / 2f)

            setTransform(matrix)
            postInvalidate()
        }catch (e: Exception){
            Logger2.logError(e)
        }
    }

    open fun applyVideoMode(videoMode: Int) {
        if (videoMode == VIDEO_STYLE_FIT_INSIDE) {
            scaleFitInside()
        } else if (videoMode == VIDEO_STYLE_CROP_FILL) {
            scaleCropToFill()
        }
    }
}
