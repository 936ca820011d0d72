/*
 * A three-column tile that shows one museum content item: its cover image, subname, a type tag,
 * and a trial tag when access is not granted. The parent first calls setItemWidth to size the tile
 * and its cover by column index, then calls setDataInfo to bind a model. The model is kept so that
 * a debounced tap on the tile can pass its ids to MuseumNavigator.
 */
package com.valratec.android.main.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.model.DoobyMuseumInfoModel
import com.valratec.android.main.R
import com.valratec.android.main.lesson.MuseumNavigator
import kotlinx.android.synthetic.main.gallery_every_day_small_item_view_layout.view.*

class GalleryEveryDaySmallItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        initViews()
    }

    // Only setDataInfo sets this; while it is still null, a click does nothing.
    private var model: DoobyMuseumInfoModel? = null

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.gallery_every_day_small_item_view_layout, this)

        setOnClickListener(ClickListenerAdapter {
            trackClick()
        })



    }

    @SuppressLint("SetTextI18n")
    fun setItemWidth(width: Float, index: Int) {
        val spaceWidth = DisplayUtils.dp2px(context, 4f)
        // Example: a width of 120 px on a screen where 4dp is 8 px gives itemWidth 104, so the
        // cover height set below becomes 104 * 106 / 94, which truncates to 117.
        val itemWidth = width - spaceWidth * 2
        layoutParams.width = width.toInt()
        doobyMuseumItemViewCoverPanel.layoutParams.width = itemWidth.toInt()
        // Column 0 pads right by two spaces, column 1 pads one space on each side, and column 2
        // pads left by two spaces. Each tile's horizontal padding therefore totals 2 * spaceWidth.
        // Any other index leaves the padding unchanged.
        if (index == 0){
            galleryEveryDaySmallItemTopPanel.setPadding(0, 0, spaceWidth*2, 0)
        }else if (index == 1){
            galleryEveryDaySmallItemTopPanel.setPadding(spaceWidth, 0, spaceWidth, 0)
        }else if (index == 2){
            galleryEveryDaySmallItemTopPanel.setPadding(spaceWidth*2, 0, 0, 0)
        }

        doobyMuseumItemViewCoverImgPanel.layoutParams.width = itemWidth.toInt()

        // Keeps a fixed 94:106 width-to-height ratio, and toInt truncates the result.
        doobyMuseumItemViewCoverImgPanel.layoutParams.height = (itemWidth * 106f / 94f).toInt()

    }

    @SuppressLint("SetTextI18n")
    fun setDataInfo(model: DoobyMuseumInfoModel) {
        this.model = model

        doobyMuseumItemViewLessonNameTv.text = model.lesson_subname


        ImageLoader.loadImage(doobyMuseumItemViewCoverImg, model.cover_img)
        // Any type other than these three leaves the tag image and text as they were from the
        // previous bind.
        if (model.type == "CARTOON") {
            smallItemTypeImg.setImageResource(R.drawable.new_gallery_cartoon_tag)
            smallItemTypeTv.text = "动画"
        } else if (model.type == "SONG") {
            smallItemTypeImg.setImageResource(R.drawable.new_gallery_song_tag)
            smallItemTypeTv.text = "儿歌"
        } else if (model.type == "BOOK") {
            smallItemTypeImg.setImageResource(R.drawable.new_gallery_book_tag)
            smallItemTypeTv.text = "绘本"
        }

        // INVISIBLE, unlike GONE, keeps the tag's space in the layout, so the tile's layout does
        // not shift between permitted and trial items.
        if (model.access_permission) {
            doobyMuseumItemViewTryWatchTag.visibility = View.INVISIBLE
        } else {
            doobyMuseumItemViewTryWatchTag.visibility = View.VISIBLE

            if (model.type == "CARTOON") {
                doobyMuseumItemViewTryWatchTag.text = "试看"
            } else if (model.type == "SONG") {
                doobyMuseumItemViewTryWatchTag.text = "试听"
            } else if (model.type == "BOOK") {
                doobyMuseumItemViewTryWatchTag.text = "试看"
            }
        }
    }

    // Does nothing until a model has been bound. Otherwise it forwards the model's ids, type and
    // access flag together with fixed page and source labels.
    fun trackClick() {
        model?.let {
            MuseumNavigator.handleContentClick(
                context, it.id,
                it.system_id, it.type, it.access_permission,
                "首页",
                "APP_GALLERY",
                "首页",
                it.theme_id,
                it.level_id
            )
        }
    }

    // Wraps a lambda so taps go through DebouncedClickListener's onDebouncedClick; a null action
    // makes the tap a no-op.
    private class ClickListenerAdapter(private val action: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action?.invoke(v)
        }
    }
}
