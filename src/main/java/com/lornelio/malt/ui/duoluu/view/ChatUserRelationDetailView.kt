/*
 * A panel that slides a nickname and a multi-line relation detail up from below the screen and
 * back down. bindDetail fills the two text views, and show will not run while the detail text is
 * empty, so bindDetail has to supply at least one line first. show and hide each build a new
 * AnimatorSet that moves contentWrap between the real screen height and its resting offset while
 * fading its alpha between 0.4 and 1.
 */
package com.lornelio.malt.ui.duoluu.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.lornelio.malt.R
import com.lornelio.malt.utils.ScreenUtils2

class ChatUserRelationDetailView(mContext: Context, set: AttributeSet?) :
    FrameLayout(mContext, set) {

    private val context: Context
    private var animatorSet: AnimatorSet
    private val contentWrap: FrameLayout
    /**
     * Resting translationY, read once after inflation; the slide-in ends at this offset and the
     * slide-out starts from it.
     */
    private val originalTranslationY: Float

    init {
        this.context = mContext
        this.animatorSet = AnimatorSet()
        LayoutInflater.from(context).inflate(R.layout.layout_user_relation_float_view, this)
        contentWrap = findViewById(R.id.content_wrap)

        findViewById<FrameLayout>(R.id.view_close).setOnClickListener {
            hide()
            // Clears the flag that show checks, so the panel can be opened again right after it is
            // closed.
            animating = false
        }
        originalTranslationY = contentWrap.translationY
    }

    private var animating = false
    fun show() {
        if (animating) return
        val tvRelationDetail = findViewById<TextView>(R.id.tv_relatione_detail)
        // A null or empty list in bindDetail leaves this text empty, so show does nothing until
        // some detail is bound.
        if (TextUtils.isEmpty(tvRelationDetail.text.toString())) return

        visibility = View.VISIBLE
        animating = true

        val objectAnimator = ObjectAnimator.ofFloat(contentWrap, "alpha", 0.4f, 1f)
        val translationY = ObjectAnimator.ofFloat(contentWrap, "translationY",
            ScreenUtils2.getRealScreenHeight(context).toFloat(),
            originalTranslationY
        )
        animatorSet = AnimatorSet()
        animatorSet.duration = 350//毫秒
        animatorSet.interpolator = AccelerateInterpolator()
        // Both animators run together for 350 ms; on a 2400 px tall screen, for example, the panel
        // climbs from 2400 to originalTranslationY.
        animatorSet.play(translationY).with(objectAnimator)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The flag is cleared only when the slide-in finishes, so show calls made during
                // those 350 ms are ignored.
                contentWrap.visibility = View.VISIBLE
                animating = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }


    fun hide() {

        val objectAnimator = ObjectAnimator.ofFloat(contentWrap, "alpha", 1f, 0.4f)
        val translationY = ObjectAnimator.ofFloat(
            contentWrap, "translationY",
            originalTranslationY,
            ScreenUtils2.getRealScreenHeight(context).toFloat()
        )
        animatorSet = AnimatorSet()
        animatorSet.duration = 250//毫秒
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.play(translationY).with(objectAnimator)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Only contentWrap is gone; this view itself stays VISIBLE, and toggle reads both
                // states to pick the next direction.
                contentWrap.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    /** Slides the detail in when its panel is hidden, else out. */
    fun toggle() {
        if (visibility == View.VISIBLE && contentWrap.visibility == View.VISIBLE) hide()
        else {
            // The panel is made visible before show so the slide-up can be seen, since hide left
            // it GONE.
            contentWrap.visibility = View.VISIBLE
            show()
        }
    }

    fun bindDetail(nickname: String, detailList: ArrayList<String>?) {
        findViewById<TextView>(R.id.tv_nickname).text = nickname
        // Cleared first so that a null list leaves no earlier detail behind.
        findViewById<TextView>(R.id.tv_relatione_detail).text = ""
        if (detailList == null) return
        var targetTxt = ""
        // Joins the lines with newlines and puts none after the last; for example ["a", "b"] gives
        // "a\nb" and an empty list gives "".
        detailList.forEachIndexed { index, s ->
            if (index == detailList.size - 1)
                targetTxt += s
            else
                targetTxt += s + "\n"
        }

        findViewById<TextView>(R.id.tv_relatione_detail).text = targetTxt
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels only the set from the latest show or hide, because each of those calls replaces
        // animatorSet.
        animatorSet.cancel()
    }

}
