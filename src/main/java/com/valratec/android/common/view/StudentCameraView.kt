/*
 * A TextureView that runs a front-camera preview on its own surface. It registers itself as the
 * surface listener, opens and configures the camera when the surface becomes available, and picks
 * a new preview size when the surface is resized. The preview size is chosen by keeping the
 * supported sizes narrower than 800 and taking the one whose height-to-width ratio is nearest the
 * target; the rotation is set to 90. The camera field is the shared state, and stopCamera releases
 * it and clears it to null. Snapshots copy the view's current frame as a Bitmap or as a Base64
 * string.
 */
package com.valratec.android.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.Camera.Size
import android.util.AttributeSet
import android.view.TextureView
import com.evrilin.android.common.utils.Base64Utils
import com.evrilin.android.common.utils.Logger2

class StudentCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    companion object {
        const val TAG = "StudentCameraView_TAG"
    }

    /**
     * This is null until openCamera succeeds and again after releaseCamera;
     * onSurfaceTextureSizeChanged checks for null to skip reconfiguring.
     */
    private var camera: Camera? = null


    init {
        // Registering itself here means openCamera runs from onSurfaceTextureAvailable once the
        // texture exists, without any caller starting it.
        surfaceTextureListener = this
    }


    private fun openCamera() {
        try {
            // 设置摄像头为前置摄像头
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT)
            camera!!.also { Camera ->
                val param = Camera.parameters

                // width and height here are the view's own measured size, not the surface size
                // passed to onSurfaceTextureAvailable.
                Logger2.logInfo("$TAG student width  $width height  $height")
                Logger2.logInfo("$TAG " + "parameters.previewSize  " + param.previewSize.width + " height  " + param.previewSize.height)
                val pictureSizeList = ArrayList<Size>()
                val setPictureSizeList = param.supportedPreviewSizes
                for (i in setPictureSizeList.indices) {
                    val size: Size = setPictureSizeList[i]
                    //去掉尺寸甚大的
                    if (size.width<800) {
                        pictureSizeList.add(size)
                    }
                }
                //宽度不小于 800 的 size 都排除

                val getBestSize =
                    getBestPreviewSize(width, height, pictureSizeList)
                // When no candidate qualifies, null comes back and the camera keeps its current
                // preview size.
                if (getBestSize != null) {
                    Logger2.logWarn( "$TAG getBestSizesizesize  " + getBestSize.width + " height  " + getBestSize.height)
                    param.setPreviewSize(getBestSize.width, getBestSize.height)
                }
                param.setRotation(90)
                // The parameters are applied after both edits; if opening or configuring throws,
                // the error is only logged, and camera may be null or unconfigured.
                camera?.parameters = param
            }


        } catch (e: Exception) {
            Logger2.logError("$TAG", e)
        }
    }

    private fun getBestPreviewSize(
        width: Int,
        height: Int,
        sizeList: List<Size>
    ): Size? {
        // The ratio is height over width for both the target and the candidates, and because
        // minDiff starts at targetRatio, a candidate must differ by at most that much. Example: a
        // 600x800 target gives 1.333; 640x480 (0.75, diff 0.583) is taken first, then 320x240
        // (same diff) replaces it, because <= lets later ties win.
        val targetRatio = height.toDouble() / width.toDouble() // 目标大小的宽高比
        var minDiff = targetRatio
        var optimalSize: Size? = null
        for (size in sizeList) {
            // A square size is taken at once and ends the search, whatever sizes follow it.
            if (size.width == size.height) {
                optimalSize = size
                break
            }
            val ratio = size.height.toDouble() / size.width.toDouble() // 当前大小的宽高比
            if(Math.abs(ratio - targetRatio) <= minDiff){
                minDiff = Math.abs(ratio - targetRatio)
                optimalSize = size
            }
        }
        Logger2.logInfo("${TAG} 最优尺寸  ${optimalSize?.width}   ${optimalSize?.height}")
        return optimalSize

    }

    /**
     * Height comes before width here; reassigning layoutParams makes the view request a new
     * layout.
     */
    fun setViewSize(height: Int, width: Int) {
        val lp = layoutParams
        lp.height = height
        lp.width = width
        layoutParams = lp
    }

    fun stopCamera() {
        releaseCamera()
    }

    /**
     * The preview is stopped and its callback cleared before release, and camera is set to null
     * afterward; any exception is logged.
     */
    private fun releaseCamera() {
        try {
            if (camera != null) {
                camera?.stopPreview()
                camera?.setPreviewCallback(null)
                camera?.release()
            }
            camera = null
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        try {
            Logger2.logWarn("onSurfaceTextureAvailable")
            // openCamera sets camera before the texture is attached; if opening failed, the ?.
            // calls skip both the texture and the preview steps.
            openCamera()
            camera?.setPreviewTexture(surface)
            camera?.startPreview()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * 作用是处理surface尺寸变更的时候触发的回调。能在其中获取surface的最新的宽和高参数
     * 在窗口大小发生变化的时候这里会回调
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        Logger2.logWarn("onSurfaceTextureSizeChanged  $width   $height")

        // Reconfigures the preview for the new surface size when the camera is open.
        if (camera != null) {
            try {
                // The preview is stopped while the parameters change and restarted afterward.
                camera?.stopPreview()
                updatePreviewSize(width,height)
                camera?.startPreview()
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }
    }

    /**
     * This repeats the selection in openCamera but uses the new surface width and height instead
     * of the view's size; camera must be non-null, which the caller checks.
     */
    private fun updatePreviewSize(width: Int, height: Int) {
        camera!!.also { Camera ->
            val param = Camera.parameters

            Logger2.logInfo("$TAG student width  $width height  $height")
            Logger2.logInfo("$TAG " + "parameters.previewSize  " + param.previewSize.width + " height  " + param.previewSize.height)
            val pictureSizeList = ArrayList<Size>()
            val setPictureSizeList = param.supportedPreviewSizes
            for (i in setPictureSizeList.indices) {
                val size: Size = setPictureSizeList[i]
                //去掉尺寸甚大的
                if (size.width<800) {
                    pictureSizeList.add(size)
                }
            }
            //宽度不小于 800 的 size 都排除

            val getBestSize =
                getBestPreviewSize(width, height, pictureSizeList)
            if (getBestSize != null) {
                Logger2.logWarn( "$TAG getBestSizesizesize  " + getBestSize.width + " height  " + getBestSize.height)
                param.setPreviewSize(getBestSize.width, getBestSize.height)
            }
            param.setRotation(90)
            camera?.parameters = param
        }
    }

    /**
     * surface 资源销毁的时候回调
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Logger2.logInfo("onSurfaceTextureDestroyed")
        // Returning true tells the TextureView it may release the SurfaceTexture after this
        // callback.
        return true
    }

    /*
       * Nothing to do
       */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * This returns a copy of the TextureView's current frame, or null when no surface is
     * available.
     */
    fun getCurStudentImage(): Bitmap? {
        return bitmap
    }
    /**
     * Each call copies a new frame and hands it to Base64Utils.bitmapToBase64.
     */
    fun getCurStudentImageBase64(): String {
        val base64 = Base64Utils.bitmapToBase64(bitmap)
        return base64
    }



}
