/*
 * A floating pendant that waits, slides in from the right across the screen, stays a while, then
 * slides back out while fading, and reports taps and closes to a PopupListener. The three-argument
 * constructor tags the guide view with tracking data and derives the show and dismiss delays from
 * the AlertInfoMO, and bindAlertInfo fills in the message and the icon. setFloatViewListener has
 * to be called before any tap or auto-dismiss, because mListener is lateinit and every callback
 * uses it. onDetachedFromWindow removes the show that showWithAnimation posted and cancels the
 * shared AnimatorSet.
 */
package com.lornelio.malt.ui.duoluu.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lornelio.malt.R
import com.lornelio.malt.api.model.AlertInfoMO
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean
import com.lornelio.malt.widgets.floatview.FloatView
import com.lornelio.malt.widgets.floatview.FloatViewParams
import com.lornelio.malt.widgets.floatview.PopupListener
import com.solnorio.android.trackdata.TrackDataManager
import com.solnorio.android.utils.ScreenUtils2
import com.solnorio.android.views.MultipleTypeDisplayView

class FloatBallViewV2(mContext: Context, set: AttributeSet?) : FrameLayout(mContext, set),
    FloatView {


    constructor(
        mContext: Context,
        floatViewParams: FloatViewParams,
        alertInfoMO: AlertInfoMO
    ) : this(mContext, null) {
        alertInfo = alertInfoMO
        findViewById<RelativeLayout>(R.id.rl_evaluate_guide).setTag(
            TrackDataManager.TAG_STAT_KEY,
            TrackBusinessBean(0, alertInfoMO.id.toString(), alertInfoMO.type, "c1popup")
        )
        // showDelay and dismissDelay are companion fields, so these values apply to every
        // instance; for example, showDelaySecondOnPage 2 and showDuration 5 give a 2300 ms show
        // delay and a 5000 ms pause before dismissal.
        showDelay = alertInfoMO.showDelaySecondOnPage * 1000 + 300
        dismissDelay = alertInfoMO.showDuration * 1000

    }

    private val context: Context
    private val animatorSet: AnimatorSet
    lateinit var mListener: PopupListener
    private val handler: Handler
    private var alertInfo: AlertInfoMO? = null

    init {
        this.context = mContext
        this.handler = Handler()
        this.animatorSet = AnimatorSet()
        LayoutInflater.from(context).inflate(R.layout.layout_dolu_evaluate_float_view, this)
        findViewById<RelativeLayout>(R.id.rl_evaluate_guide).visibility = View.GONE
        // alertInfo is still null here; the secondary constructor tags the guide view.
        alertInfo?.let {
            findViewById<RelativeLayout>(R.id.rl_evaluate_guide).setTag(
                TrackDataManager.TAG_STAT_KEY, TrackBusinessBean(
                    0,
                    it.id.toString(),
                    it.type,
                    "c1popup"
                )
            )
        }
        findViewById<LinearLayout>(R.id.ll_evaluate_close).setOnClickListener {
            // A tap on close reports onClose with the first flag true, while the auto-dismiss at
            // the end of the slide-out passes false and then true.
            mListener.onClose(true, false, "PENDANT_V2")
        }
        findViewById<RelativeLayout>(R.id.rl_evaluate_guide).setOnClickListener {
            mListener.onClick("PENDANT_V2")
        }
    }

    override fun setFloatViewListener(listener: PopupListener) {
        this.mListener = listener
    }

    fun showWithAnimation() {
        // Drops any earlier pending show, so repeated calls restart the delay and do not queue
        // several runs.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(object : Runnable {
            override fun run() {
                findViewById<RelativeLayout>(R.id.rl_evaluate_guide).visibility = View.VISIBLE
                // Resets the alpha and offset that an earlier fade-out left behind.
                alpha = 1f
                translationY = 0f
                visibility = View.VISIBLE

                val interpolator = AccelerateDecelerateInterpolator()
                Log.e(
                    "listen",
                    "ScreenUtils.getScreenWidth(mContext)=${ScreenUtils2.getScreenWidth(context)}_${measuredWidth}_$width"
                )
                // Animates translationX from measuredWidth, just past the right edge, to
                // measuredWidth minus the screen width; a 300 px view on a 1080 px screen moves
                // from 300 to -780.
                val translationYAnimation = ObjectAnimator.ofFloat(
                    this@FloatBallViewV2, "TranslationX",
                    measuredWidth * 1f,
                    (-ScreenUtils2.getScreenWidth(context) + measuredWidth).toFloat() + ScreenUtils2.dpToPx(
                        context,
                        0f
                    )
                )
                translationYAnimation.duration = animDuration.toLong()
                translationYAnimation.interpolator = interpolator

                // The slide-out starts 12 dp to the right of that end point and returns to
                // measuredWidth.
                val translationYAnimation2 = ObjectAnimator.ofFloat(
                    this@FloatBallViewV2, "TranslationX",
                    (-ScreenUtils2.getScreenWidth(context) + measuredWidth).toFloat() + ScreenUtils2.dpToPx(
                        context,
                        12f
                    ),
                    measuredWidth * 1f
                )
                translationYAnimation2.startDelay = dismissDelay.toLong()
                translationYAnimation2.duration = dismissDuration.toLong()
                translationYAnimation2.interpolator = interpolator
                val alphaAnimator =
                    ObjectAnimator.ofFloat(this@FloatBallViewV2, "alpha", 1f, 0f);
                alphaAnimator.startDelay = dismissDelay.toLong()
                alphaAnimator.duration = dismissDuration.toLong()
                translationYAnimation2.addListener(object : Animator.AnimatorListener {
                    // Set on cancel, because onAnimationEnd still follows a cancel and must then
                    // skip the close callback.
                    private var canceled = false

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        if (!canceled) mListener.onClose(false, true, "PENDANT_V2")
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        canceled = true
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
                // With a zero dismissDelay only the slide-in plays, and the pendant stays on
                // screen with no automatic close.
                if (dismissDelay == 0) {
                    animatorSet.play(translationYAnimation)
                } else {
                    // The slide-out and the fade both start after the slide-in ends and after
                    // their own dismissDelay wait; with the defaults the pendant arrives in 500
                    // ms, stays 3000 ms, then leaves over 500 ms.
                    animatorSet.play(translationYAnimation2).after(translationYAnimation)
                        .with(alphaAnimator)
                }
                animatorSet.start()
            }
        }, showDelay.toLong())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
        // If the cancel reaches the slide-out animator, its canceled flag keeps onClose from
        // firing.
        animatorSet.cancel()
    }

    override fun getParams(): FloatViewParams {
        return FloatViewParams()
    }

    override fun bindAlertInfo(mo: AlertInfoMO?) {
        findViewById<TextView>(R.id.tv_message).text = mo?.contentTitle
        findViewById<MultipleTypeDisplayView>(R.id.riv_evaluate_icon).display(
            mo?.contentImage,
            mo?.downloadUrl,
            mo?.imageType
        )

    }

    companion object {
        /**
         * Defaults, used unless the three-argument constructor overwrites showDelay and
         * dismissDelay.
         */
        private var showDelay: Int = 500
        private var animDuration = 500//移动动画时间，毫秒
        private var dismissDelay = 3000//消失动画延迟时间，毫秒
        private var dismissDuration = 500//消失动画时间，毫秒
    }
}
