/*
 * Runs the frame animation taken from an image view's background in the inflated layout, but only
 * while this view is attached to a window.
 */
package com.valratec.android.common.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.valratec.android.common.R

/**
 * 手指点击动画控件
 */
class FingerAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var fingerAnimation: AnimationDrawable? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.finger_animation_layout, this)
        // The cast requires that background to be an AnimationDrawable; any other type throws
        // during construction.
        fingerAnimation = (findViewById<ImageView>(R.id.fingerClickAnmation)!!.background as AnimationDrawable)
    }


    /**
     * Stopping on detach and restarting on attach keeps the animation from running while the view
     * is off the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fingerAnimation?.stop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        fingerAnimation?.start()
    }
}
