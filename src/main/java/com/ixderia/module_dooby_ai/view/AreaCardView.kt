/*
 * Rounded panel that shows a list of area models either as one centred item or as a grid of two
 * equal-width items per row. Vocabulary cards use AreaSingleCardView with 24dp spacing, and
 * letters use AreaLetterView with 30dp spacing. bind renders the card list and bindLetters renders
 * the letter list. Both append children without clearing, so calling both adds both sets.
 */
package com.ixderia.module_dooby_ai.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import com.lornelio.malt.api.model.dobby.OfflineLessonReportMo
import com.solnorio.android.utils.ScreenUtils2
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.fragment.LessonReportFrg

class AreaCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AreaCommonView(context, attrs, defStyleAttr) {

    /**
     * Vertical gap in pixels used for vocabulary cards. It serves as the top padding, the row
     * bottom margin, or the single item's margins.
     */
    private var cardSpacing = 0
    private var letterSpacing = 0
    private var cardInset = 0
    private var letterInset = 0

    init {
        // 初始化dp值
        cardSpacing = ScreenUtils2.dp2px(context, (24).toFloat())
        letterSpacing = ScreenUtils2.dp2px(context, (30).toFloat())
        cardInset = ScreenUtils2.dp2px(context, (14 * 2).toFloat())
        letterInset = ScreenUtils2.dp2px(context, (25).toFloat())

        initLayout()
    }

    private fun initLayout() {
        // 设置布局属性
        orientation = LinearLayout.VERTICAL

        // 设置背景 - 使用现有的drawable资源
        background = ContextCompat.getDrawable(context, R.drawable.bg_corner_f0f3ff)

        // 设置LayoutParams，特别是底部外边距
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The 16dp bottom margin is set on this view's own params, so a parent that adds it
        // without explicit params keeps the gap below the panel.
        params.bottomMargin = ScreenUtils2.dp2px(context, (16).toFloat())
        layoutParams = params
    }

    override fun bind(
        areaMo: OfflineLessonReportMo.AreasMo?,
        cardList: List<OfflineLessonReportMo.AreasMo>,
        areaClickListener: LessonReportFrg.AreaClickListener?
    ) {
        // areaMo is ignored here, and every entry in cardList becomes an AreaSingleCardView.
        addItems(cardList, areaClickListener, true)
    }

    fun bindLetters(
        areaMo: OfflineLessonReportMo.AreasMo?,
        letterList: List<OfflineLessonReportMo.AreasMo>,
        areaClickListener: LessonReportFrg.AreaClickListener?
    ) {
        // areaMo is ignored here too, and letters are laid out with the wider letter spacing.
        addItems(letterList, areaClickListener, false)
    }

    private fun addItems(
        mlist: List<OfflineLessonReportMo.AreasMo>,
        areaClickListener: LessonReportFrg.AreaClickListener?,
        isVocab: Boolean
    ) {
        val size = mlist.size
        // An empty list adds nothing, which makes bind harmless when it is called with an empty
        // card list.
        if (size == 0) return

        val spacing = if (isVocab) cardSpacing else letterSpacing

        // A lone item keeps its wrap-content size, is centred, and gets the spacing as top and
        // bottom margins. No padding is set in this case.
        if (size == 1) {
            // 单个项目的情况
            val lparams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lparams.bottomMargin = spacing
            lparams.topMargin = spacing
            lparams.gravity = Gravity.CENTER
            // Each widget receives its own item plus the whole list.
            val widget = if (isVocab) AreaSingleCardView(getContext()) else AreaLetterView(
                getContext()
            )
            widget.setLayoutParams(lparams)
            widget.bind(mlist.get(0), mlist, areaClickListener)
            addView(widget)
        } else {
            // 多个项目的情况
            val vlparams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Zero-sized weights are not used. Instead, each cell takes weight 1, so two cells
            // split a row evenly. One params object is shared by every cell and is never changed
            // afterwards.
            val cardlparams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
            )

            // 设置内边距
            setPadding(0, spacing, 0, 0)
            vlparams.bottomMargin = spacing

            var i = 0
            // i advances by two per row, once inside the pair branch and once at the end. With 5
            // items, the rows are (0,1), (2,3) and (4, space).
            while (i < size) {
                // 添加左侧项目
                var widget = if (isVocab) AreaSingleCardView(getContext()) else AreaLetterView(
                    getContext()
                )
                val linearLayout = LinearLayout(getContext())
                linearLayout.setOrientation(LinearLayout.HORIZONTAL)

                widget.setLayoutParams(cardlparams)
                widget.bind(mlist.get(i), mlist, areaClickListener)
                linearLayout.addView(widget)

                // 添加右侧项目或占位空间
                if (i + 1 < size) {
                    widget = if (isVocab) AreaSingleCardView(getContext()) else AreaLetterView(
                        getContext()
                    )
                    widget.setLayoutParams(cardlparams)
                    widget.bind(mlist.get(i + 1), mlist, areaClickListener)
                    linearLayout.addView(widget)
                    i++
                } else {
                    // 添加占位空间
                    val space = Space(getContext())
                    space.setLayoutParams(cardlparams)
                    linearLayout.addView(space)
                }
                linearLayout.setLayoutParams(vlparams)
                addView(linearLayout)

                i++
            }
        }
    }
}
