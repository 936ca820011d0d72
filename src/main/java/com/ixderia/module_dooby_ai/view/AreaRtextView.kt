/*
 * Shows a rich-text area as optional text, an optional image sized to the screen width, and a play
 * icon when the area has a video. bind shows or hides each part depending on whether its field is
 * empty. It sizes the image from the area's own dimensions and makes a tap on the image open the
 * video through VideoLauncher. Unlike the other area views, it looks up its child views on every
 * bind instead of caching them.
 */
package com.ixderia.module_dooby_ai.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lornelio.malt.api.model.dobby.OfflineLessonReportMo
import com.solnorio.android.trackdata.TrackDataManager
import com.solnorio.android.utils.GlideUtils
import com.solnorio.android.utils.ScreenUtils2
import com.makeramen.roundedimageview.RoundedImageView
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.fragment.LessonReportFrg
import com.valratec.android.launcher.VideoLauncher

class AreaRtextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AreaCommonView(context, attrs, defStyleAttr) {
    init {
        initView()
    }

    private fun initView() {
        // Vertical orientation stacks the inflated children from top to bottom.
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.area_rtext, this)
    }

    override fun bind(
        area: OfflineLessonReportMo.AreasMo?, cardList: List<OfflineLessonReportMo.AreasMo>, listener: LessonReportFrg.AreaClickListener?
    ) {
        // A null area returns early and leaves the view as the last bind left it, including its
        // tag and listeners.
        if (area == null) {
            return
        }
        setTag(TrackDataManager.TAG_STAT_KEY, area.buildTrackBean())
        val textView = findViewById<TextView>(R.id.tv_area_text)
        val imageView = findViewById<RoundedImageView>(R.id.iv_area)
        val videoPlay = findViewById<ImageView>(R.id.iv_rtext_play)
        if (TextUtils.isEmpty(area.text)) {
            textView.visibility = GONE
        } else {
            textView.text = area.text
            textView.visibility = VISIBLE
        }
        if (TextUtils.isEmpty(area.imageUrl)) {
            imageView.visibility = GONE
        } else {
            // The image width is the screen width minus 72dp. Example: on a 1080px screen where
            // 72dp is 216px, the width is 864px.
            val maxWidth = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dpToPx(context, (72).toFloat())
            val height: Int
            // The cast requires iv_area's parent to be a RelativeLayout; any other parent throws a
            // ClassCastException.
            val showParams = imageView.layoutParams as RelativeLayout.LayoutParams
            showParams.width = maxWidth
            // A zero width or height falls back to a fixed 128dp height, which also prevents a
            // division by zero below.
            if (area.imageWidth == 0 || area.imageHeight == 0) {
                height = ScreenUtils2.dpToPx(context, (128).toFloat())
            } else {
                // Integer math keeps the aspect ratio: an 800x600 image at 864px wide gives
                // 864*600/800 = 648px.
                height = maxWidth * area.imageHeight / area.imageWidth
            }
            showParams.height = height
            showParams.bottomMargin = ScreenUtils2.dpToPx(context, (20).toFloat())
            imageView.layoutParams = showParams
            GlideUtils.loadImageSafely(imageView, area.imageUrl ?: "")
            imageView.visibility = VISIBLE
        }

        if (TextUtils.isEmpty(area.videoUrl)) {
            videoPlay.visibility = GONE
        } else {
            // The tap is handled by the image, not by the play icon, which only marks that a video
            // exists.
            imageView.setOnClickListener(PlayClickListener(area))
            videoPlay.visibility = VISIBLE
        }
    }

    /**
     * Keeps the area, so a tap opens the video URL the area holds at click time.
     */
    private class PlayClickListener(var area: OfflineLessonReportMo.AreasMo?) : OnClickListener {
        override fun onClick(v: View) {
            VideoLauncher.openVideo(area?.videoUrl)
        }
    }
}
