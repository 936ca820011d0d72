/*
 * Binds one cartoon item in a gallery list. It sizes the card from the given item width, switches
 * between play time and try-watch tip by access permission, and marks the cartoon whose id pair
 * matches the stored current-watch value. It prefixes the name with a 1-based index.
 */
package com.valratec.android.main.view

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.ImageLoader
import com.evrilin.android.common.utils.PreferenceStore
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyVideoInfoModel

/**
 * Gallery cartoon item; sizes the panels from [itemWidth] and marks the currently watched cartoon.
 */
class DoobyCartoonItemDelegate(private val itemWidth: Int) : ItemViewDelegate<DoobyVideoInfoModel> {

    override fun getItemLayoutId(): Int {
        return R.layout.gallery_cartoon_item_view_layout
    }

    override fun convert(holder: ViewHolder, model: DoobyVideoInfoModel, position: Int) {
        val context = holder.convertView.context
        val coverImg =
            holder.convertView.findViewById<SimpleDraweeView>(R.id.doobyCartoonItemCoverImg)
        val tipsTv = holder.convertView.findViewById<YuantiTextView>(R.id.doobyCartoonItemTipsTv)
        val lessonNameTv =
            holder.convertView.findViewById<YuantiTextView>(R.id.doobyCartoonLessonNameTv)
        val curLessonImg = holder.convertView.findViewById<View>(R.id.doobyCartoonCurWatchImg)
        val topPanel = holder.convertView.findViewById<View>(R.id.galleryCartoonItemTopPanel)
        val tryWatchTipsTv =
            holder.convertView.findViewById<View>(R.id.doobyCartoonItemTryWatchTipsTv)
        val playTimePanel = holder.convertView.findViewById<View>(R.id.doobyCartoonPlayTimePanel)
        val doobyGalleryCartoonInfoTopPanel =
            holder.convertView.findViewById<View>(R.id.doobyGalleryCartoonInfoTopPanel)
        // Sizes are reapplied on every bind because recycled holders may carry sizes from an
        // earlier item.
        topPanel.layoutParams.width = itemWidth
        // The cover is inset by 6dp on each side. For example, with itemWidth 300px and density 2,
        // the width is 300 - 24 = 276. The info panel height is then 140 * 276 / 160 = 241 and the
        // cover height is 276 * 110 / 160 = 189, both truncated.
        val coverImgWidth = itemWidth - DisplayUtils.dp2px(context, 6f) * 2
        doobyGalleryCartoonInfoTopPanel.layoutParams.width = coverImgWidth
        doobyGalleryCartoonInfoTopPanel.layoutParams.height =
            (140f * coverImgWidth / 160f).toInt()
        coverImg.layoutParams.width = coverImgWidth
        coverImg.layoutParams.height = (coverImgWidth * 110f / 160f).toInt()
        // Items without access hide the duration panel and show the try-watch tip instead.
        if (!model.access_permission) {
            playTimePanel.visibility = View.GONE
            tryWatchTipsTv.visibility = View.VISIBLE
        } else {
            tipsTv.text = model.video_time_length
            playTimePanel.visibility = View.VISIBLE
            tryWatchTipsTv.visibility = View.GONE
        }
        // The stored key has the form "systemId_lessonId". A mismatch uses INVISIBLE rather than
        // GONE, so the marker still keeps its space.
        curLessonImg.visibility =
            if (PreferenceStore.getInstance().getString("CUR_WATH_MUSEUM_CARTOON_ID", "")
                != "${model.system_id}_${model.lesson_id}"
            ) View.INVISIBLE else View.VISIBLE
        // Numbering is 1-based, so position 0 shows as "1.name".
        lessonNameTv.text = "${position + 1}.${model.name}"
        ImageLoader.loadImage(coverImg, model.cover_url)
    }

    /**
     * This matches every model, so this delegate serves as the only view type.
     */
    override fun isForViewType(model: DoobyVideoInfoModel, position: Int): Boolean {
        return true
    }
}
