/*
 * Chat-line view whose side and mode come from the isRight and isHideModel XML attributes. Side
 * controls which header shows, where the bubble and speaker icon are anchored, and which drawables
 * are used. Mode chooses between a color-tracked text bubble and a row with an animated speaking
 * icon. startSpeaking plays either the icon animation or the color track for playDuration. When
 * the color track finishes, it calls stopSpeaking to restore the idle state. The highlight and
 * dimming methods change only backgrounds and alpha.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evrilin.android.common.utils.DisplayUtils
import com.valratec.android.common.view.ColorTrackLayout
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.talk_layout.view.*

class TalkLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attr, defStyle) {

    // Read only from the XML attribute in init; it is never changed afterward.
    private var isRight: Boolean = false

    // When true, the speaking row with its animated icon is shown instead of the text bubble.
    private var isHideModel: Boolean = false

    // Builds 41x11 dp params centered vertically and aligned to the chosen side. It also sets the
    // side-specific animation background, which startSpeaking later casts to AnimationDrawable.
    private fun updateSpeakingIconLayout() {
        RelativeLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 41f),
            DisplayUtils.dpToPx(context, 11f)
        )
            .also {
                it.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
                if (isRight) {
                    speakingIv.setBackgroundResource(R.drawable.review_speaking_from_right_animation)
                    it.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
                } else {
                    speakingIv.setBackgroundResource(R.drawable.review_speaking_from_left_animation)
                    it.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
                }

                speakingIv.layoutParams = it
            }
    }

    private fun updateVisibilities() {
        updateSpeakingIconLayout()
        if (isRight) {
            leftHeaderRl.visibility = View.GONE
            rightHeaderRl.visibility = View.VISIBLE
        } else {
            leftHeaderRl.visibility = View.VISIBLE
            rightHeaderRl.visibility = View.GONE
        }
        if (isHideModel) {
            speakingRl.visibility = View.VISIBLE
            colorTrackLayout.visibility = View.GONE
        } else {
            speakingRl.visibility = View.GONE
            colorTrackLayout.visibility = View.VISIBLE
        }

        // Starts every bubble on the plain, non-highlighted background for its side.
        setHighlight(false)
    }

    init {
        // The layout must be inflated before updateVisibilities runs, because it uses the
        // synthetic child views.
        View.inflate(context, R.layout.talk_layout, this)
        val a = context.obtainStyledAttributes(attr, R.styleable.TalkLayout)
        isRight = a.getBoolean(R.styleable.TalkLayout_isRight, false)
        isHideModel = a.getBoolean(R.styleable.TalkLayout_isHideModel, false)
        a.recycle()

        updateVisibilities()
    }

    // isWidth=true makes the bubble wrap its content, and false makes it fill the width. Either
    // way it sits vertically centered next to the header on its side.
    private fun setLayoutParams(isWidth: Boolean) {
        val params: RelativeLayout.LayoutParams = if (isWidth) {
            RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        } else {
            RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }

        if (isRight) {
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            params.addRule(RelativeLayout.LEFT_OF, R.id.rightHeaderRl)
        } else {
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            params.addRule(RelativeLayout.RIGHT_OF, R.id.leftHeaderRl)
        }
        colorTrackLayout.layoutParams = params
    }

    fun setText(text: String) {
        // The bubble starts at full width so the text is wrapped against all available space. The
        // callback then shrinks the bubble to its content only when colorTrackLayout ends up with
        // exactly one child.
        setLayoutParams(false)

        colorTrackLayout.setWrappedText(text) {
            if (colorTrackLayout.childCount == 1) {
                setLayoutParams(true)
            }
        }
    }

    // Forces text mode whatever isHideModel is set to.
    fun showText(text: String) {
        colorTrackLayout.visibility = View.VISIBLE
        speakingRl.visibility = View.GONE
        setText(text)
    }

    fun startSpeaking(statue: Int, playDuration: Long) {
        // Only statue 0 starts playback; any other value does nothing.
        if (statue == 0) {
            setActiveSpeakerIcon()
            if (isHideModel) {
                speakingIv.visibility = View.VISIBLE
                // This cast depends on the animation background set in updateSpeakingIconLayout.
                val anim = speakingIv.background as AnimationDrawable
                anim.start()
                // After playDuration ms this hides the icon, restores the idle speaker icon and
                // stops the animation; stopSpeaking does not cancel this callback.
                postDelayed({
                    speakingIv.visibility = View.INVISIBLE
                    setIdleSpeakerIcon()
                    anim.stop()
                }, playDuration)
            } else {
                colorTrackLayout.visibility = View.VISIBLE
                speakingRl.visibility = View.GONE

                colorTrackLayout.startColorTrack(playDuration, object : ColorTrackLayout.ColorTrackCallback {
                    override fun onFinished() {
                        stopSpeaking()
                    }

                })
            }
        }
    }


    // Clears the color-track colors and shows the idle icon, but does not stop a running icon
    // animation.
    fun stopSpeaking() {
        colorTrackLayout.resetColors()
        setIdleSpeakerIcon()
    }


    // Right-side lines use colorTrackIv2 and left-side lines use colorTrackIv1; loudspeaker_1 is
    // the active image and loudspeaker_2 the idle one.
    private fun setActiveSpeakerIcon() {
        if (isRight) {
            colorTrackIv2.setImageResource(R.drawable.icon_loudspeaker_1)
        } else {
            colorTrackIv1.setImageResource(R.drawable.icon_loudspeaker_1)
        }
    }

    private fun setIdleSpeakerIcon() {
        if (isRight) {
            colorTrackIv2.setImageResource(R.drawable.icon_loudspeaker_2)
        } else {
            colorTrackIv1.setImageResource(R.drawable.icon_loudspeaker_2)
        }
    }

    // Updates both the text bubble and the speaking row whichever one is visible, so switching
    // modes later keeps the highlight state consistent.
    fun setHighlight(isHighlight: Boolean) {
        if (isRight) {
            // right
            if (isHighlight) {
                colorTrackLayout.setBackgroundResource(R.drawable.content_right_highlight)
                speakingRl.setBackgroundResource(R.drawable.content_right_gray_highlight)
            } else {
                colorTrackLayout.setBackgroundResource(R.drawable.content_right)
                speakingRl.setBackgroundResource(R.drawable.content_right_gray)
            }
        } else {
            if (isHighlight) {
                colorTrackLayout.setBackgroundResource(R.drawable.content_left_highlight)
                speakingRl.setBackgroundResource(R.drawable.content_left_gray_highlight)
            } else {
                colorTrackLayout.setBackgroundResource(R.drawable.content_left)
                speakingRl.setBackgroundResource(R.drawable.content_left_gray)
            }
        }
    }

    // Works like setHighlight except that the highlighted text bubble is yellow; the speaking row
    // gets the same gray highlight.
    fun setHighlightYellow(isHighlight: Boolean) {
        if (isRight) {
            // right
            if (isHighlight) {
                colorTrackLayout.setBackgroundResource(R.drawable.content_right_yellow)
                speakingRl.setBackgroundResource(R.drawable.content_right_gray_highlight)
            } else {
                colorTrackLayout.setBackgroundResource(R.drawable.content_right)
                speakingRl.setBackgroundResource(R.drawable.content_right_gray)
            }
        } else {
            if (isHighlight) {
                colorTrackLayout.setBackgroundResource(R.drawable.content_left_yellow)
                speakingRl.setBackgroundResource(R.drawable.content_left_gray_highlight)
            } else {
                colorTrackLayout.setBackgroundResource(R.drawable.content_left)
                speakingRl.setBackgroundResource(R.drawable.content_left_gray)
            }
        }
    }

    /**
     * 将所有子 View 设置为半透明（淡化）
     */
    fun setChildrenDimmed() {
        // Affects only direct children, setting each to 0.6 alpha.
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            child.alpha = 0.6f
        }
    }

    /**
     * 恢复所有子 View 的原始透明度
     */
    fun resetChildrenAlpha() {
        // Sets every direct child to 1.0, whatever alpha it had before dimming.
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            child.alpha = 1.0f
        }
    }

    companion object

}
