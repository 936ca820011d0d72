/*
 * Book area: inflates area_book, fills the title and the word, page and minute counts from the
 * area model, and wires the look button to click tracking and the area listener. After layout, it
 * sizes the cover as a square that fills the width the look block leaves free, then loads the
 * image.
 */
package com.ixderia.module_dooby_ai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lornelio.malt.api.model.dobby.OfflineLessonReportMo
import com.solnorio.android.trackdata.TrackDataManager
import com.solnorio.android.utils.GlideUtils
import com.solnorio.android.utils.ScreenUtils2
import com.makeramen.roundedimageview.RoundedImageView
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.fragment.LessonReportFrg

/**
 * 书籍；
 */
class AreaBookView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AreaCommonView(context, attrs, defStyleAttr) {

    // UI组件声明
    private var titleView: TextView? = null
    private var wordCountView: TextView? = null
    private var pagesCountView: TextView? = null
    private var minsCountView: TextView? = null
    private var lookView: TextView? = null
    private var coverView: RoundedImageView? = null
    private var lookLayout: FrameLayout? = null

    init {
        initViews()
    }

    private fun initViews() {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.area_book, this)

        // 初始化UI组件
        titleView = findViewById(R.id.tv)
        wordCountView = findViewById(R.id.tv_word_count)
        pagesCountView = findViewById(R.id.tv_pages_count)
        minsCountView = findViewById(R.id.tv_mins_count)
        lookView = findViewById(R.id.tv_look)
        coverView = findViewById(R.id.iv)
        lookLayout = findViewById(R.id.fl_look)
    }

    override fun bind(
        areaMo: OfflineLessonReportMo.AreasMo?,
        cardList: List<OfflineLessonReportMo.AreasMo>,
        areaClickListener: LessonReportFrg.AreaClickListener?
    ) {
        // The track bean is stored under TAG_STAT_KEY for the statistics code. It is null when
        // areaMo is null.
        setTag(TrackDataManager.TAG_STAT_KEY, areaMo?.buildTrackBean())
        // Missing model fields are shown as empty text instead of "null".
        titleView?.text = areaMo?.wordText ?: ""
        wordCountView?.text = areaMo?.wordCount ?: ""
        pagesCountView?.text = areaMo?.pageCount ?: ""
        minsCountView?.text = areaMo?.needMins ?: ""

        // Each click creates a fresh TrackDataManager, records the click, then hands the possibly
        // null areaMo to the listener.
        lookView?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val trackDataManager = TrackDataManager()
                trackDataManager.trackClick(areaMo?.buildTrackBean())
                areaClickListener?.onAreaClick(areaMo)
            }
        })


        // 设置封面大小
        lookLayout?.post(object : Runnable {
            override fun run() {
                // Available width is the screen width minus 128dp, and the cover side is that
                // minus the look block's width. On a 1080px screen at density 3, 128dp is 384px,
                // leaving 696. With a 300px look block, the cover becomes 396x396.
                val width = ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dp2px(
                    getContext(), (64 + 64).toFloat()
                )
                val flLook = lookLayout!!.getWidth()
                val chileWidth = width - flLook
                // The cast requires the cover's parent in area_book to be a RelativeLayout.
                // Otherwise this throws.
                val layoutParams = coverView?.getLayoutParams() as RelativeLayout.LayoutParams
                layoutParams.width = chileWidth
                layoutParams.height = chileWidth
                coverView?.setLayoutParams(layoutParams)


                // The image loads only after the size is set, and a null URL is passed as an empty
                // string.
                GlideUtils.loadImageSafely(coverView, areaMo?.imageUrl ?: "")
            }
        })
    }
}
