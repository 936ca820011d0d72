/*
 * Inflates the evaluate layout into this frame and, when the view leaves the window, drops
 * anything still queued on its own Handler.
 */
package com.lornelio.malt.ui.duoluu.view

import android.animation.AnimatorSet
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lornelio.malt.R

class DoluEvaluateView(mContext: Context, set: AttributeSet?) : FrameLayout(mContext, set) {

    private val context: Context
    private val animatorSet: AnimatorSet
    private val handler: Handler

    init {
        this.context = mContext
        this.handler = Handler()
        this.animatorSet = AnimatorSet()
        LayoutInflater.from(context).inflate(R.layout.layout_dolu_evaluate, this)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A null token removes every pending callback and message of this handler, so none of them
        // runs after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {}
}
