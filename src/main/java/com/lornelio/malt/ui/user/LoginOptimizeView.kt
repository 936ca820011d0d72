/*
 * Animates three hint rows of the login guide in turn: each slides up from below while fading in,
 * over 500, 1000 and 1500 ms, so the rows settle one after another. Only the last and longest set
 * reports its end, to a LoginAnimationListener that callers supply through setAnimationListener.
 */
package com.lornelio.malt.ui.user

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

import com.lornelio.malt.R
import com.lornelio.malt.widgets.LoginOptView

class LoginOptimizeView(context: Context?, attrs: AttributeSet?) : LoginOptView(context, attrs) {

    var animation1: AnimationSet? = null
    var animation2: AnimationSet? = null
    var animation3: AnimationSet? = null
    var loginAnimationListener: LoginAnimationListener? = null

    override fun setupViews() {
        animation1 = createAnimation(500)
        animation2 = createAnimation(1000)
        animation3 = createAnimation(1500)
        // Only the 1500 ms set gets a listener, because it finishes last and so marks the end of
        // the whole sequence.
        animation3?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                loginAnimationListener?.endAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        // The hint layouts come from the parent view and may be null. A null layout skips its
        // animation, and if hint3Layout is null endAnimation never fires.
        hint1Layout?.startAnimation(animation1)
        hint2Layout?.startAnimation(animation2)
        hint3Layout?.startAnimation(animation3)
    }

    private fun createAnimation(durTime: Long): AnimationSet {
        // Passing true makes the fade and the slide share one interpolator.
        val animationSet = AnimationSet(true)
        animationSet.repeatMode = Animation.RESTART;

        // Starts five of the view's own heights below its place and ends at its layout position,
        // with no horizontal movement.
        val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, 5f,
                Animation.RELATIVE_TO_PARENT, 0f)
        translateAnimation.duration = durTime

        val screenAnimation = AlphaAnimation(0f, 1f)
        screenAnimation.duration = durTime

        animationSet.addAnimation(screenAnimation)
        animationSet.addAnimation(translateAnimation)

        return animationSet
    }

    /**
     * The sets are created only in setupViews, so the null-safe calls do nothing if that has not
     * run yet.
     */
    fun cancelAnimations() {
        animation1?.cancel()
        animation2?.cancel()
        animation3?.cancel()
    }


    override fun getLayoutRes(): Int {
        return R.layout.act_optimize_guide_c
    }

    fun setAnimationListener(loginAnimationListener: LoginAnimationListener) {
        this.loginAnimationListener = loginAnimationListener
    }

    interface LoginAnimationListener {
        fun endAnimation()
    }
}
