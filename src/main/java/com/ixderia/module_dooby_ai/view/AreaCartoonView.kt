/*
 * Cartoon area: inflates area_cartoon, sizes the cover to the screen width minus 72dp, and derives
 * the height from the model's image ratio or falls back to 180dp. The play button records a click,
 * then routes either to the area listener or straight to the video player, depending on whether a
 * lesson id is present.
 */
package com.ixderia.module_dooby_ai.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lornelio.malt.api.model.dobby.OfflineLessonReportMo
import com.solnorio.android.trackdata.TrackDataManager
import com.solnorio.android.utils.GlideUtils
import com.solnorio.android.utils.ScreenUtils2
import com.makeramen.roundedimageview.RoundedImageView
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.fragment.LessonReportFrg
import com.valratec.android.launcher.VideoLauncher

/**
 * 动画
 */
class AreaCartoonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AreaCommonView(context, attrs, defStyleAttr) {

    // UI组件声明
    private var coverImage: RoundedImageView? = null
    private var playButton: ImageView? = null

    init {
        initViews()
    }

    private fun initViews() {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.area_cartoon, this)

        // 初始化UI组件
        coverImage = findViewById(R.id.iv_bg)
        playButton = findViewById(R.id.iv_play)
    }

    override fun bind(
        areaMo: OfflineLessonReportMo.AreasMo?,
        cardList: List<OfflineLessonReportMo.AreasMo>,
        areaClickListener: LessonReportFrg.AreaClickListener?
    ) {
        // With a null model, nothing is bound. The cover keeps its layout size and the play button
        // gets no listener.
        if (areaMo == null) return

        setTag(TrackDataManager.TAG_STAT_KEY, areaMo?.buildTrackBean())
        playButton?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val trackDataManager = TrackDataManager()
                trackDataManager.trackClick(areaMo.buildTrackBean())

                // TextUtils.isEmpty treats null as empty. A lesson id goes to the listener, and
                // otherwise the raw videoUrl is opened.
                if (!TextUtils.isEmpty(areaMo!!.lessonId)) {
                    areaClickListener?.onAreaClick(areaMo)
                } else {
                    VideoLauncher.openVideo(areaMo.videoUrl)
                }
            }
        })

        // 设置图片
        val width = ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dp2px(
            getContext(), (24 + 24 + 24).toFloat()
        )
        // The cast requires the cover's parent in area_cartoon to be a RelativeLayout.
        val layoutParams = coverImage?.getLayoutParams() as RelativeLayout.LayoutParams
        layoutParams.width = width

        // If either stored dimension is 0, the fixed 180dp height is used, which also keeps the
        // ratio from dividing by zero.
        if (areaMo.imageWidth != 0 && areaMo.imageHeight != 0) {
            layoutParams.height = width * areaMo.imageHeight / areaMo.imageWidth
        } else {
            layoutParams.height = ScreenUtils2.dp2px(getContext(), (180).toFloat())
        }

        coverImage?.setLayoutParams(layoutParams)

        GlideUtils.loadImageSafely(coverImage, areaMo.imageUrl ?: "")
    }
}
