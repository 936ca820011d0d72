/*
 * Draws outlined text by stacking two same-styled text views centered in a frame: the lower one
 * paints the glyphs with a stroke paint in the outline color, and the upper one fills them in the
 * text color on top. Styled attributes are read once at construction, which builds both views,
 * applies the shared size, weight, gravity and line rules, and sets the first text. Each later
 * change goes through setText, which applies the line rules to both views and resizes the lower
 * view from the measured text so the outline has room around the glyphs.
 */
package com.valratec.android.common.view

import android.content.Context
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.R
import org.jetbrains.anko.lines

/**
 * 描边View
 */
class DoobyStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Outline color and width; the width is in pixels and feeds both the stroke paint and the
     * extra room given to the outline view.
     */
    private var strokeColor: Int = 0
    private var strokeWidth: Float = 0f
    private var boldStyle: Boolean = false

    /**
     * 使用Comic字体风格
     */
    private var comicFont: Boolean = false

    /**
     * 文本尺寸
     */
    private var textSize: Float = 0f

    /**
     * 文本颜色
     */
    private var topTextColor: Int = 0

    /**
     * 文本内容
     */
    private var text: String = ""

    /**
     * 文本行数
     */
    private var lines: Int = 1
    /**
     * Used only when singleLine is false and lines is 1 or less; loadAttributes always overwrites
     * this initial 1, with 2 as the attribute default.
     */
    private var maxLines = 1
    private var singleLine = false
    private var topCenter = false
    private lateinit var topTextView: BaseDoobyTextView
    private lateinit var bottomTextView: BaseDoobyTextView

    init {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DoobyStrokeTextView)
        strokeColor = attributes.getColor(
            R.styleable.DoobyStrokeTextView_doobyStrokeBackgroundColor, resources.getColor(R.color.dooby_blue10)
        )
        strokeWidth = attributes.getDimension(
            R.styleable.DoobyStrokeTextView_doobyStrokeWidth, DisplayUtils.dpToPx(context, 3f).toFloat()
        )
        boldStyle = attributes.getBoolean(R.styleable.DoobyStrokeTextView_doobyStokeBoldStyle, false)
        topCenter = attributes.getBoolean(R.styleable.DoobyStrokeTextView_doobyIsTopCenter, false)
        comicFont = attributes.getBoolean(R.styleable.DoobyStrokeTextView_doobyIsComicFont, false)
        // The dimension comes back in pixels and is turned into dp here because setTextSize
        // applies it with the dip unit; the 11dp fallback goes to pixels and back to 11.
        textSize = DisplayUtils.pxToDp(
            context, attributes.getDimension(
                R.styleable.DoobyStrokeTextView_doobyTextSize, DisplayUtils.dpToPx(context, 11f).toFloat()
            )
        )
        lines = attributes.getInt(R.styleable.DoobyStrokeTextView_doobyLines, 1)
        topTextColor = attributes.getColor(
            R.styleable.DoobyStrokeTextView_doobyTextColor, resources.getColor(R.color.white)
        )
        text = attributes.getString(R.styleable.DoobyStrokeTextView_doobyText) ?: ""

        maxLines = attributes.getInt(R.styleable.DoobyStrokeTextView_doobyMaxLines, 2)
        singleLine = attributes.getBoolean(R.styleable.DoobyStrokeTextView_doobySingleLine, false)
        attributes.recycle()

        bottomTextView = YuantiTextView(context)
        topTextView = YuantiTextView(context)


        // Both calls touch the two views, so they must stay after the views are created above.
        this.setDoobyBoldStyle(boldStyle)
        setTextSize(textSize)

        topTextView.ellipsize = TextUtils.TruncateAt.END
        bottomTextView.ellipsize = TextUtils.TruncateAt.END

        // Top-centered gravity is used only when more than one line can show; otherwise both views
        // are fully centered.
        if (topCenter && (lines > 1 || maxLines > 1)) {
            bottomTextView.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topTextView.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        } else {
            bottomTextView.gravity = Gravity.CENTER
            topTextView.gravity = Gravity.CENTER
        }

        bottomTextView.paint.apply {
            // The qualified reference reads the view's stroke width, since the bare name inside
            // apply would resolve to the paint's own property.
            strokeWidth = this@DoobyStrokeTextView.strokeWidth
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }

        bottomTextView.setTextColor(strokeColor)
        // STROKE style makes this view draw only glyph outlines; the view added next draws its
        // fill on top, leaving the outline showing around it.
        bottomTextView.paint.style = Paint.Style.STROKE
        addView(bottomTextView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))

        topTextView.setTextColor(topTextColor)

        addView(topTextView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))



        // Runs last because it measures with the text size already applied and sizes the outline
        // view from strokeWidth.
        setText(text)

    }

    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        bottomTextView.setTextColor(strokeColor)
    }

    fun setTopTextColor(topTextColor: Int) {
        this.topTextColor = topTextColor
        topTextView.setTextColor(topTextColor)
    }


    /**
     * singleLine wins, then an exact line count above 1, then the max-lines limit; realLLines
     * follows the same order so measurement matches what the view shows.
     */
    private fun setLinesLogic(view: BaseDoobyTextView) {
        if (singleLine) {
            view.setSingleLine(singleLine)
        } else {
            if (lines > 1) {
                view.lines = lines
            } else {
                view.maxLines = maxLines
            }
        }
    }

    fun setDoobyBoldStyle(isBoldStyle: Boolean) {
        bottomTextView.setDoobyBoldStyle(isBoldStyle)
        topTextView.setDoobyBoldStyle(isBoldStyle)
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
        bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        topTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
    }

    fun getTextSize(): Float = textSize

    /**
     * The fill view is set up first because its paint is the one measured; a null text is measured
     * as empty.
     */
    fun setText(text: String?) {
        setLinesLogic(topTextView)
        topTextView.text = text
        //计算布局宽度
        val textWidth = measureTextWidth(topTextView, text ?: "")
        val measuredHeight = measureTextHeight(topTextView, text ?: "", textWidth, realLLines)
        //底部textView多加边框的宽度
        bottomTextView.width = textWidth + (strokeWidth.toInt() * 2)
        bottomTextView.height = measuredHeight + (strokeWidth.toInt())
        setLinesLogic(bottomTextView)
        bottomTextView.text = text
    }

    private val realLLines get() = if (singleLine) 1 else if (lines > 1) lines else maxLines

    private fun measureTextHeight(view: TextView, text: String, textWidth: Int, lines: Int): Int {
        return try {
            val paint = view.paint
            val staticLayout = StaticLayout(
                text, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
            )
            val lineCount = staticLayout.lineCount
            if (lineCount > lines) {
                val str = text.substring(0, staticLayout.getLineStart(lines) - 1)
                StaticLayout(str, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false).height
            } else {
                staticLayout.height
            }
        } catch (e: Exception) {
            Logger2.logError(e)
            view.height
        }

    }

    /**
     * Width of the whole text as one unwrapped run in the view's paint, cut to whole pixels; on an
     * exception the view's current width is used.
     */
    private fun measureTextWidth(view: TextView, text: String): Int {
        return try {
            val paint = view.paint
            paint.measureText(text).toInt()
        } catch (e: Exception) {
            Logger2.logError(e)
            view.width
        }
    }


}
