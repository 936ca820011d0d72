/*
 * Shows one daily cartoon card with a name and a cover image, sized to a fixed aspect ratio, and
 * opens that content when tapped. setDataInfo stores the model that the click handler reads later,
 * so a tap before any data is set does nothing. Taps go through DebouncedClickListener, which
 * calls onDebouncedClick, before the content is opened through MuseumNavigator.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.RoundRectLayout
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.model.DoobyMuseumInfoModel
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.lesson.MuseumNavigator
import kotlinx.android.synthetic.main.gallery_every_day_cartoon_item_view_layout.*

/**
 * 首页每日动画Item
 */
class GalleryEveryDayCartoonItemView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // Null until setDataInfo is called; trackItemClick does nothing while it is null.
    private var museumInfo: DoobyMuseumInfoModel? = null


    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.gallery_every_day_cartoon_item_view_layout, this)
        setOnClickListener(ItemClickListener {
            trackItemClick()
        })
    }

    fun trackItemClick() {
        museumInfo?.let {
            // Opens the content with the model's ids, type and permission, labeled as coming from
            // the home page.
            MuseumNavigator.handleContentClick(
                context, it.id, it.system_id, it.type,
                it.access_permission, "首页", "APP_GALLERY",
                "首页", it.theme_id, it.level_id
            )
        }

    }

    fun updateContentSize(width: Float) {
        //宽高比 302:226
        galleryCartoonContentPanel.layoutParams.width = width.toInt()
        // The height keeps the 302:226 ratio: a width of 302 px gives 226 px, and 604 px gives 452
        // px.
        galleryCartoonContentPanel.layoutParams.height = (width * 226 / 302).toInt()

    }

    fun setDataInfo(model: DoobyMuseumInfoModel) {
        museumInfo = model
        doobyCartoonNameTv.text = model.lesson_subname
        ImageLoader.loadImage(doobyCartoonCoverImg, model.cover_img)
    }


    // Wraps a nullable lambda as a DebouncedClickListener; a null block makes clicks do nothing.
    class ItemClickListener(
        private val block: ((view: View) -> Unit)?
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            block?.invoke(view)
        }
    }
}
