/*
 * Shows one review card that flips between two image faces using two animator sets loaded from
 * resources. flip starts the out set on the showing face and the in set on the other together. The
 * in set's listener locks flipping while it runs, then toggles isFront and, once the front shows
 * again, passes the bound card to onCardReady. bindCard supplies the text, image and callback.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.utils.ImageLoader
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorInflater
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel

class ReviewDashAndFlyInView : RelativeLayout {
    private lateinit var mRightOutSet: AnimatorSet
    private lateinit var mLeftInSet: AnimatorSet
    /**
     * Starts false, so taps do nothing until resetAndFlip or a caller enables flipping.
     */
    var mIsCanFlip: Boolean = false
    var isFlyed = false
    var cardItem: ReviewCardItemModel? = null
    var iReviewDashAndFlyIn: FlyInCallback? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private var viewCache: HashMap<Int, View>? = null
    val frontIv: View
        get() = findViewCached(R.id.frontIv)

    // Whether the front face is currently showing
    private var isFront = true
    private fun initViews() {
        // Lets child views draw past this layout's bounds.
        clipChildren = false
        LayoutInflater.from(context).inflate(R.layout.review_dash_and_flyin_view_layout, this)
        loadAnimators()
        readDensity()
        setOnClickListener {
            // Taps are ignored while the view is disabled, and flip adds its own mIsCanFlip check.
            if (isEnabled) {
                flip()
            }
        }
    }

    fun bindCard(cardItemModel: ReviewCardItemModel, iReviewDashAndFlyIn: FlyInCallback) {
        val wordTv = findViewCached(R.id.wordTv) as YuantiTextView
        wordTv.text = cardItemModel.text
        ImageLoader.loadImage(findViewCached(R.id.frontIv) as SimpleDraweeView, cardItemModel.pic_url)
        cardItem = cardItemModel
        this.iReviewDashAndFlyIn = iReviewDashAndFlyIn
    }


    fun showBack() {
        // Shows both faces and the word at once without animating and leaves isFront unchanged.
        isFlyed = true
        findViewCached(R.id.blankIv).visibility = View.GONE
        findViewCached(R.id.backIV).visibility = View.VISIBLE
        findViewCached(R.id.frontIv).visibility = View.VISIBLE
        findViewCached(R.id.wordTv).visibility = View.VISIBLE
    }

    fun flip() {
        if (mIsCanFlip) {
            if (isFront) {
                mRightOutSet.setTarget(findViewCached(R.id.frontIv))
                mLeftInSet.setTarget(findViewCached(R.id.backIV))
            } else {
                mRightOutSet.setTarget(findViewCached(R.id.backIV))
                mLeftInSet.setTarget(findViewCached(R.id.frontIv))
            }
            mRightOutSet.start()
            mLeftInSet.start()
        }
    }


    /**
     * Forcing the front state makes this flip always send frontIv out and bring backIV in; when it
     * ends isFront is false, so onCardReady waits for a later flip back.
     */
    fun resetAndFlip() {
        isFront = true
        mIsCanFlip = true
        flip()
        val wordTv = findViewCached(R.id.wordTv) as YuantiTextView
        wordTv.visibility = View.INVISIBLE
    }

    fun showWord() {
        val wordTv = findViewCached(R.id.wordTv) as YuantiTextView
        wordTv.visibility = View.VISIBLE
    }


    private fun readDensity() {
        try {
            val scale = context.resources.displayMetrics.density
        } catch (ex: Exception) {

        }
    }

    private fun loadAnimators() {
        mRightOutSet = AnimatorInflater.loadAnimator(context, R.animator.anim_out) as AnimatorSet
        mLeftInSet = AnimatorInflater.loadAnimator(context, R.animator.anim_in) as AnimatorSet
        mLeftInSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                // The lock holds from the start of the in animation to its end, so a tap mid-flip
                // cannot retarget the running sets.
                mIsCanFlip = false
                iReviewDashAndFlyIn?.initLayout()
            }

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                mIsCanFlip = true
                isFront = !isFront
                // Example: starting on the front, the first flip ends with isFront false and no
                // callback; the second ends with isFront true and reports the bound card.
                if (isFront && cardItem != null) {
                    iReviewDashAndFlyIn?.onCardReady(cardItem!!, this@ReviewDashAndFlyInView)
                }
            }
        })
    }

    /**
     * Looks up each id once and then reuses it from viewCache, which is created on first use and
     * keyed only by id.
     */
    private fun View.findViewCached(id: Int): View {
        if (viewCache == null) viewCache = HashMap()
        return viewCache!![id] ?: findViewById<View>(id).let { viewCache!!.put(id, it); it }
    }

    public interface FlyInCallback {
        fun initLayout();
        fun onCardReady(cardItemModel: ReviewCardItemModel, view: ReviewDashAndFlyInView);
    }

}
