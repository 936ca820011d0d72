/*
 * Places a student camera preview, a border overlay and an optional student cover image at a
 * rectangle given in design coordinates. Callers set setScale, and setDesignSize if needed, before
 * updateCameraPosition. That method creates a StudentCameraView on first use, converts the model's
 * rectangle to pixels, and applies it as this view's margins and size. removeCameraView detaches
 * and stops the camera and hides the panel, so the next update creates a fresh camera view.
 */
package com.valratec.android.classroom.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.classroom.R
import com.valratec.android.classroom.model.GameCameraPositionModel
import com.valratec.android.common.view.StudentCameraView

class GameCameraPanel @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The lazy lookups run on first use, after init has inflated the layout.
     */
    private val studentCameraPanelLazy = lazy {
         findViewById<LinearLayout>(R.id.studentCameraPanelView)
     }

    private val studentCoverLazy = lazy {
        findViewById<SimpleDraweeView>(R.id.studentCover)
    }

    private val cameraBorderCoverLazy = lazy {
        findViewById<SimpleDraweeView>(R.id.cameraBorderCover)
    }


    private var cameraView : StudentCameraView ? = null
    /**
     * The pixel size that the design size maps onto. Both values stay zero until setScale is
     * called, and any update before then produces zero margins and a zero size.
     */
    private var scaleX = 0F
    private var scaleY = 0F
    /**
     * The default design size is 1024 × 768. setDesignSize ignores a width or height that is not
     * positive.
     */
    private var designWidth = 1024F
    private var designHeight = 768F
    private val mStudentCameraPanelView : LinearLayout by studentCameraPanelLazy
    private val mStudentCoverView : SimpleDraweeView by studentCoverLazy
    private val mStudeCameraBorderCoverView : SimpleDraweeView by cameraBorderCoverLazy

    init {
        inflateLayout()
    }

    fun setScale(scaleX : Float, scaleY : Float) {
        this.scaleX = scaleX
        this.scaleY = scaleY
    }

    fun setDesignSize(width : Float, height : Float) {
        if (width > 0 && height > 0) {
            this.designWidth = width
            this.designHeight = height
        }
    }


    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.class_game_camera_layout, this)
    }


    private fun addCameraView() {
        cameraView = StudentCameraView(context)
        // Index 0 places the camera ahead of any children already in the panel.
        mStudentCameraPanelView.addView(cameraView, 0)
    }

    fun updateCameraPosition(gameCameraPositionModel: GameCameraPositionModel) {
        if (cameraView == null) {
            addCameraView()
        }
        visibility = View.VISIBLE
        ImageLoader.loadImage(mStudeCameraBorderCoverView, gameCameraPositionModel.cameraCoverUrl)
        val x = gameCameraPositionModel.x
        val y = gameCameraPositionModel.y
        val width = gameCameraPositionModel.width
        val height = gameCameraPositionModel.height

        // Map design coordinates onto the actual scaled size
        val newX = (x * scaleX / designWidth).toInt()
        // Example: with a scale of 2048 × 1536 and a design size of 1024 × 768, x = 100 becomes
        // 200 px. toInt truncates any fraction.
        val newY = (y * scaleY / designHeight).toInt()
        val newWidth = (width * scaleX / designWidth).toInt()
        val newHeight = (height * scaleY / designHeight).toInt()


        // This throws if the view has no layout params yet, or if its params are not margin
        // params. The exception is not caught here.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = newX
        layoutParams.topMargin = newY
        layoutParams.width = newWidth
        layoutParams.height = newHeight
        // The camera view is kept square, using the larger side
        if (newWidth > newHeight) {
            // Example: a 300 × 200 rectangle gives a 300 × 300 camera view.
            cameraView?.setViewSize(newWidth, newWidth)
        } else {
            cameraView?.setViewSize(newHeight, newHeight)
        }
        // Reassigning the params requests a new layout. Changing their fields alone does not.
        setLayoutParams(layoutParams)
    }

    fun removeCameraView() {
        cameraView?.let { cameraPanelView ->
            mStudentCameraPanelView.removeView(cameraPanelView)
            // The camera is stopped after it is removed from the panel. The field is then cleared
            // so a later update creates a new view.
            cameraView?.stopCamera()
            cameraView = null
        }
        visibility = View.GONE
    }

    fun setStudentCoverUrl(studentCoverUrl : String?) {
        // A null or empty url hides the cover instead of keeping an older image.
        if (!TextUtils.isEmpty(studentCoverUrl)) {
            mStudentCoverView.visibility = View.VISIBLE
            ImageLoader.loadImage(mStudentCoverView, studentCoverUrl)
        } else {
            mStudentCoverView.visibility = View.GONE
        }
    }

    fun stopCamera() {
        cameraView?.stopCamera()
    }

    fun getStudentBitmap(): Bitmap? {
        // Returns null while no camera view exists, for example before the first update or after
        // removeCameraView.
        return cameraView?.getCurStudentImage()
    }
}
