/*
 * Binds one gallery book card, sizing it from the itemWidth given at construction and deriving a
 * fixed-ratio info panel and cover from that width. It then loads the cover and subname and sets
 * three status markers: the trial tip, the finished icon and the recently-read image.
 */
package com.valratec.android.main.view

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.model.DoobyMuseumInfoModel
import com.valratec.android.common.utils.LibraryBookProgressCacheUtil
import com.valratec.android.main.R

class GalleryBookItemDelegate (private val itemWidth: Int) :
    ItemViewDelegate<DoobyMuseumInfoModel> {
    override fun getItemLayoutId(): Int {
        return R.layout.gallery_book_item_view
    }

    override fun isForViewType(model: DoobyMuseumInfoModel?, position: Int): Boolean {
        // The parameter is already typed, so this is false only for a null model.
        return model is DoobyMuseumInfoModel
    }

    override fun convert(holder: ViewHolder, model: DoobyMuseumInfoModel, position: Int) {
        val view = holder.convertView
        val coverImg = view.findViewById<SimpleDraweeView>(R.id.sdv_book_img)
        val nameTv = view.findViewById<TextView>(R.id.tv_name)
        val topPanel = view.findViewById<View>(R.id.galleryBookItemTopPanel)
        val infoTopPanel = view.findViewById<View>(R.id.doobyGalleryBookInfoTopPanel)
        val tryWatchTipsTv = view.findViewById<View>(R.id.doobyBookItemTryWatchTipsTv)
        val curWatchImg = view.findViewById<View>(R.id.doobyBookCurWatchImg)
        val hadFinishIcon = view.findViewById<View>(R.id.galleryBookHadFinishIcon)

        topPanel.layoutParams.width = itemWidth
        // For example, with itemWidth 300 px and 12 dp converting to 36 px, coverWidth is 264 px,
        // the panel height is 38544/104, which truncates to 370, and the cover height is 289.
        val coverWidth = itemWidth - DisplayUtils.dp2px(view.context, 12f)
        // Panel keeps a 104:146 ratio, the cover image a 104:114 ratio
        infoTopPanel.layoutParams.width = coverWidth
        // Integer division truncates toward zero. The float division below ends in toInt, which
        // also truncates.
        infoTopPanel.layoutParams.height = 146 * coverWidth / 104

        coverImg.layoutParams.width = coverWidth
        coverImg.layoutParams.height = (114 * coverWidth / 104.toFloat()).toInt()

        ImageLoader.loadImage(coverImg, model.cover_img)
        nameTv.text = model.lesson_subname

        tryWatchTipsTv.visibility = if (model.access_permission) View.GONE else View.VISIBLE
        // The finished icon needs access as well, so an item without access never shows it even
        // when finished is true.
        hadFinishIcon.visibility = if (model.access_permission && model.finished) View.VISIBLE else View.GONE
        // The recently-read check uses both id and lesson_id.
        curWatchImg.visibility = if (LibraryBookProgressCacheUtil.isRecentlyRead(
                model.id,
                model.lesson_id
            )
        ) View.VISIBLE else View.GONE
    }
}
