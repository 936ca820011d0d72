/*
 * An abstract base for main-screen views. It tracks selected and paused flags for subclasses and
 * offers show/hide, activity-result and permission-result hooks as empty defaults, so a subclass
 * overrides only what it needs. Subclasses that override updateSelected, resume or pause should
 * call super, or the flags go stale.
 */
package com.valratec.android.main.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class BaseDoobyAiMainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    protected var mIsSelected = false
    protected var mIsPause = false

    open fun updateSelected(selected: Boolean) {
        this.mIsSelected = selected
    }

    open fun resume() {
        mIsPause = false
    }

    open fun pause() {
        mIsPause = true
    }

    open fun onShow() {}

    open fun onHide() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray, activity: Activity) {

    }

}
