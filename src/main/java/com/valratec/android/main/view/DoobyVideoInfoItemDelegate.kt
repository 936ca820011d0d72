/*
 * Binds one video row from a DoobyVideoInfoModel by showing a selection background, showing either
 * a trial label or the video length depending on access, resizing the row and its cover by type
 * and selection, and then loading the cover and a numbered title. Because a ViewHolder can be
 * reused, every branch below writes each property it touches, so nothing left over from an earlier
 * item stays on the view.
 */
package com.valratec.android.main.view

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.model.DoobyVideoInfoModel

class DoobyVideoInfoItemDelegate:
    ItemViewDelegate<DoobyVideoInfoModel> {

    override fun getItemLayoutId(): Int {
        return R.layout.dooby_video_info_item_view_layout
    }

    /**
     * Returns true for every model, a null one included.
     */
    override fun isForViewType(model: DoobyVideoInfoModel?, position: Int): Boolean {
        return true
    }

    override fun convert(holder: ViewHolder, model: DoobyVideoInfoModel, position: Int) {
        val view = holder.convertView
        val selectedBg = view.findViewById<View>(R.id.doobyVideoInfoSelectedBg)
        val coverImg = view.findViewById<SimpleDraweeView>(R.id.doobyVideoInfoCoverImg)
        val playBtn = view.findViewById<View>(R.id.doobyVideoInfoItemPlayBtn)
        val tipsTv = view.findViewById<YuantiTextView>(R.id.doobyVideoItemTipsTv)
        val titleTv = view.findViewById<YuantiTextView>(R.id.doobyVideoInfoItemTitleTv)
        val topPanel = view.findViewById<LinearLayout>(R.id.doobyVideoInfoItemTopPanel)
        val coverPanel = view.findViewById<FrameLayout>(R.id.doobyVideoItemCoverPanel)

        if (model.mIsSelected) {
            selectedBg.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the background's space, so selecting or deselecting
            // does not shift the other views in the row.
            selectedBg.visibility = View.INVISIBLE
        }

        // Without access the play button is removed and the tips text shows a trial label, one for
        // "CARTOON" items and another for every other type. With access the play button shows and
        // the text is video_time_length.
        if (!model.access_permission) {
            playBtn.visibility = View.GONE
            tipsTv.text = if ("CARTOON" == model.type) "试看" else "试听"
        } else {
            playBtn.visibility = View.VISIBLE
            tipsTv.text = model.video_time_length
        }

        // Item size and margins depend on the video type and selection state
        if ("CARTOON" == model.type) {
            // Cartoon covers keep a wide shape, 120x67 dp when selected and 100x56 dp otherwise,
            // while other types use square covers of 70 or 60 dp.
            if (model.mIsSelected) {
                // The top panel always gets the same width as its cover, so the row is exactly as
                // wide as the cover.
                topPanel.layoutParams.width = DisplayUtils.dp2px(view.context, 120f)
                coverPanel.layoutParams.width = DisplayUtils.dp2px(view.context, 120f)
                coverPanel.layoutParams.height = DisplayUtils.dp2px(view.context, 67f)
            } else {
                topPanel.layoutParams.width = DisplayUtils.dp2px(view.context, 100f)
                coverPanel.layoutParams.width = DisplayUtils.dp2px(view.context, 100f)
                coverPanel.layoutParams.height = DisplayUtils.dp2px(view.context, 56f)
            }
            (topPanel.layoutParams as RecyclerView.LayoutParams).leftMargin = DisplayUtils.dp2px(view.context, 7f)
            (topPanel.layoutParams as RecyclerView.LayoutParams).rightMargin = DisplayUtils.dp2px(view.context, 7f)
        } else {
            if (model.mIsSelected) {
                topPanel.layoutParams.width = DisplayUtils.dp2px(view.context, 70f)
                coverPanel.layoutParams.width = DisplayUtils.dp2px(view.context, 70f)
                coverPanel.layoutParams.height = DisplayUtils.dp2px(view.context, 70f)
            } else {
                topPanel.layoutParams.width = DisplayUtils.dp2px(view.context, 60f)
                coverPanel.layoutParams.width = DisplayUtils.dp2px(view.context, 60f)
                coverPanel.layoutParams.height = DisplayUtils.dp2px(view.context, 60f)
            }
            (topPanel.layoutParams as RecyclerView.LayoutParams).leftMargin = DisplayUtils.dp2px(view.context, 15f)
            (topPanel.layoutParams as RecyclerView.LayoutParams).rightMargin = DisplayUtils.dp2px(view.context, 15f)
        }

        ImageLoader.loadImage(coverImg, model.cover_url)
        // The number comes from the adapter position plus one, passed through formatTwoDigits, so
        // it follows list order and not a field of the model.
        titleTv.text = "${MuseumNavigator.formatTwoDigits(position+1)}-${model.name}"
    }
}
