/*
 * Builds one student tile: a placeholder image fills the tile, and above it a panel holds an
 * optional camera view plus an overlay with the name and gold count. setSize records the real size
 * and scales each overlay dimension by width over the 165-unit reference width. moveToPosition and
 * resetToOriPosition slide that panel out and back over 500 ms, and resizeForState swaps it to
 * OWNWIDTHSIZE/OWNHEIGHTSIZE for the moved state. Both animation methods share isMoving,
 * isOriginalPosition and the saved offsets, so a call made while an animation runs is logged and
 * ignored.
 */
package com.valratec.android.classroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator
import com.valratec.android.classroom.R
import com.valratec.android.common.view.StudentCameraView

class SCStudentView : FrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private lateinit var mCameraPanel: LinearLayout
    private var cameraView: StudentCameraView? = null

    /**
     * Size the panel takes while moved; callers set it, and if it equals mRealWidth/mRealHeight,
     * resizeForState leaves the panel as it is.
     */
    var OWNWIDTHSIZE = 0
    var OWNHEIGHTSIZE = 0

    /**
     * Set only by setSize; resizeForState restores the panel to this size after a reset.
     */
    var mRealWidth = 0
    var mRealHeight = 0

    /**
     * True from animation start to end; both animation methods return early while it is set.
     */
    private var isMoving = false
    /**
     * End offsets of the last finished move, used as start values of the reset animation.
     */
    private var savedTranslationX = 0F
    private var savedTranslationY = 0F
    private var widthRatio = 0F
    private var heightRatio = 0F

    private lateinit var mCoverViewPanel: View
    private lateinit var mBottomViewPanel:View
    private lateinit var mScStudentBottomView:ImageView
    private lateinit var mStudentName: TextView
    private lateinit var mGoldPanel: LinearLayout
    private lateinit var mGoldTextView: RunNumberTextView
    private lateinit var mGoldImage: ImageView
    private lateinit var mSvPanel:FrameLayout

    // Sizes of the reference layout, scaled by the actual width over designWidth
    private val designWidth = 165F
    private val designNameTextSize = 10F
    private val designNameHeight = 20F

    private val designGoldPadding = 2F
    private val designGoldPaddingH = 4F
    private val designGoldTextSize = 10F
    private val designGoldPanelHeight = 22F
    private val designGoldImageSize = 19F
    private val designGoldTextPadding = 5F

    /**
     * Bottom image sizes scale by width only, like the rest.
     */
    private val designBottomWidth = 104F
    private val designBottomHeight = 98F

    private val animDuration = 500L

    private fun initViews() {
        // Added first, so it draws beneath mSvPanel and stays put when that panel is moved.
        mBottomViewPanel = View.inflate(context,R.layout.sc_student_bottom_cover_img_layout,null)
        mScStudentBottomView = mBottomViewPanel.findViewById(R.id.scStudentBottomDefaultImg)
        val bkParam = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(mBottomViewPanel,bkParam)
        // mSvPanel is the part that is animated and resized, carrying the camera and the overlay
        // together.
        mSvPanel = FrameLayout(context)
        mCameraPanel = LinearLayout(context)
        mSvPanel.addView(mCameraPanel)
        addView(mSvPanel)
        // Added after the camera panel, so the name and gold overlay draws on top of the video.
        mCoverViewPanel = View.inflate(context,R.layout.class_room_sc_student_layout, null)
        mStudentName = mCoverViewPanel.findViewById(R.id.studentName) as TextView
        mGoldPanel =  mCoverViewPanel.findViewById(R.id.goldPanel) as LinearLayout
        // Hidden until setUserGold first runs.
        mGoldPanel.visibility = View.GONE
        mGoldTextView = mCoverViewPanel.findViewById(R.id.goldText) as RunNumberTextView
        mGoldImage = mCoverViewPanel.findViewById(R.id.goldImage) as ImageView
        mSvPanel.addView(mCoverViewPanel)
    }

    /**
     * Needs layoutParams to be set already, since its fields are written directly.
     */
    fun setSize(width:Int,height:Int){
        layoutParams.width = width
        layoutParams.height = height

        mRealWidth = width
        mRealHeight = height

        adjustLayoutSizes(width, height)
    }

    /**
     * Every size is the design value times width / 165; at width 330 the name row is 40 high, the
     * gold image 38 by 38 and the bottom image 208 by 196.
     */
    private fun adjustLayoutSizes(width:Int,height:Int){
        var textSize = designNameTextSize * width / designWidth
        mStudentName.layoutParams.height = (designNameHeight * width  / designWidth).toInt()
        mStudentName.textSize = DisplayUtils.toTextSize(context,textSize)
        mGoldPanel.layoutParams.height = (designGoldPanelHeight * width / designWidth).toInt()
        // toInt truncates, so at width 100 the vertical padding 2 * 100 / 165 = 1.21 becomes 1.
        var padddingV =  (designGoldPadding * width / designWidth).toInt()
        var padddingH =  (designGoldPaddingH * width / designWidth).toInt()
        mGoldPanel.setPadding(padddingH,padddingV,padddingH,padddingV)
        textSize = designGoldTextSize * width / designWidth
        mGoldTextView.textSize = DisplayUtils.toTextSize(context,textSize)
        // Reuses the variable for the gold text's left and right padding.
        padddingV =  (designGoldTextPadding * width / designWidth).toInt()
        mGoldTextView.setPadding(padddingV,0,padddingV,0)
        mGoldTextView.gravity = Gravity.CENTER
        mGoldImage.layoutParams.height = (designGoldImageSize * width / designWidth).toInt()
        mGoldImage.layoutParams.width = (designGoldImageSize * width / designWidth).toInt()


        mScStudentBottomView.layoutParams.width = (designBottomWidth * width / designWidth).toInt()
        mScStudentBottomView.layoutParams.height = (designBottomHeight * width / designWidth).toInt()
    }

    /**
     * Shows the gold panel on every call, then hands the value to the counter as a float.
     */
    fun setUserGold(gold:Int){
        mGoldPanel.visibility = View.VISIBLE
        mGoldTextView.animateToNumber(gold.toFloat())
    }

    fun setStudentName(name:String?){
        mStudentName.visibility = View.VISIBLE
        mStudentName.text = name
    }

    /**
     * The camera goes in at index 0 of mCameraPanel; a failure is logged, not thrown.
     */
    private fun initCameraView(){
        try{
            cameraView = StudentCameraView(context)
            cameraView!!.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            mCameraPanel.addView(cameraView,0)
        }catch(e:Exception){
            Logger2.logError(e)
        }
    }

    /**
     * Creates a camera only when none exists, so repeated calls keep the same instance.
     */
    fun ensureCameraView(){
        if(cameraView == null){
            initCameraView()
        }
    }

    /**
     * Clearing the reference lets ensureCameraView build a new camera later; if stopCamera throws,
     * the reference stays set and the error is logged.
     */
    fun releaseCameraView(){
        try{
            if(cameraView != null){
                mCameraPanel.removeView(cameraView)
                cameraView?.stopCamera()
                cameraView = null
            }
        }catch(e:Exception){
            Logger2.logError(e)
        }
    }

    /**
     * Becomes false only when a move animation ends and true again only when a reset ends.
     */
    private var isOriginalPosition = true

    /**
     * Acts as a toggle: when the panel is already moved, the offsets are ignored and it resets
     * instead.
     */
    fun moveToPosition(translationX:Float,translationY:Float){
        if(isMoving){
            Logger2.logWarn("正在移动不能moveToPosition")
            return
        }
        if(isOriginalPosition){
            widthRatio =  OWNWIDTHSIZE.toFloat() / this.width
            heightRatio = OWNHEIGHTSIZE.toFloat() / this.height
            mSvPanel.pivotX = 0F
            mSvPanel.pivotY = 0F
            val xa = ObjectAnimator.ofFloat(mSvPanel, "translationX", 0F,translationX)
            val ya = ObjectAnimator.ofFloat(mSvPanel, "translationY", 0F,translationY)
            val set = AnimatorSet()
            set.play(xa).with(ya)
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    isMoving = true
                    // The panel shrinks to the own size as the slide begins, not after it.
                    resizeForState(true)
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isOriginalPosition = false
                    isMoving = false
                    // Stored only on completion, so the reset starts from where the move ended.
                    savedTranslationX = translationX
                    savedTranslationY = translationY
                }
            })
            set.setDuration(animDuration)
            set.start()
        }else{
            resetToOriPosition()
        }
    }

    /**
     * No-op when already at the origin; the real size returns only after the slide back finishes.
     */
    fun resetToOriPosition(){
        if(isMoving){
            Logger2.logWarn("正在移动不能resetToOriPosition")
            return
        }
        if(!isOriginalPosition){
            val xa = ObjectAnimator.ofFloat(mSvPanel, "translationX", savedTranslationX,0F)
            val ya = ObjectAnimator.ofFloat(mSvPanel, "translationY", savedTranslationY,0F)
            val set = AnimatorSet()
            set.play(xa).with(ya)
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    isMoving = true
                }
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isOriginalPosition = true
                    isMoving = false
                    resizeForState(false)
                }
            })
            set.setDuration(animDuration)
            set.start()
        }
    }

    // Switches the panel between the own size (while moved) and the real size
    private fun resizeForState(isMoving:Boolean){
        try {
            // Nothing changes when the real and own sizes are equal.
            if(!(mRealWidth == OWNWIDTHSIZE && mRealHeight == OWNHEIGHTSIZE)){
                val width = if(isMoving) OWNWIDTHSIZE else mRealWidth
                val height = if(isMoving) OWNHEIGHTSIZE else mRealHeight
                if(mSvPanel.layoutParams != null){
                    mSvPanel.layoutParams.width = width
                }
                if(mSvPanel.layoutParams != null){
                    mSvPanel.layoutParams.height = height
                }


                mSvPanel.requestLayout()
                // The camera gets a square of the larger side, e.g. 200 by 120 gives 200 by 200.
                if(height > width){
                    cameraView?.setViewSize(height,height)
                }else{
                    cameraView?.setViewSize(width,width)
                }

                // Overlay sizes follow the new width, so the moved panel uses its own smaller
                // scale.
                adjustLayoutSizes(width, height)
            }
        }catch(e:Exception){
            Logger2.logError(e)
        }

    }
}
