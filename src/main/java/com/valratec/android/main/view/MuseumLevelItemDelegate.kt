/*
 * Binds one age-level tab. The selected state switches the background, bold style and text colour,
 * and the first tab gets a 20dp left margin while the others get 10dp.
 */
package com.valratec.android.main.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.evrilin.android.common.utils.DisplayUtils
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.MuseumLevelInfoModel

/**
 * Age level tab item; the first item gets a wider left margin.
 */
class MuseumLevelItemDelegate : ItemViewDelegate<MuseumLevelInfoModel> {
    override fun getItemLayoutId(): Int {
        return R.layout.gallery_cartoon_level_item_view_layout
    }

    override fun convert(holder: ViewHolder, model: MuseumLevelInfoModel, position: Int) {
        val context = holder.convertView.context
        val selectedBg = holder.convertView.findViewById<View>(R.id.doobyCartoonLevelSelectedBg)
        val levelNameTv =
            holder.convertView.findViewById<YuantiTextView>(R.id.doobyCartoonLevelNameTv)
        val topPanel = holder.convertView.findViewById<FrameLayout>(R.id.galleryLevelItemTopPanel)
        // Both branches set all three attributes so that a recycled holder never keeps the other
        // state's styling.
        if (model.mIsSelected) {
            levelNameTv.setTextColor(context.resources.getColor(R.color.white))
            levelNameTv.setDoobyBoldStyle(true)
            selectedBg.setBackgroundResource(R.drawable.gallery_level_selected_bg)
        } else {
            selectedBg.setBackgroundResource(R.drawable.gallery_level_unseleted_bg)
            levelNameTv.setDoobyBoldStyle(false)
            levelNameTv.setTextColor(context.resources.getColor(R.color.dooby_ai_new_grey_with_alpha))
        }
        levelNameTv.text = model.age_range_name
        // The cast requires the parent to supply margin-capable layout params, and it fails
        // otherwise.
        val params = topPanel.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is set on every bind because a holder may move between the first and a later
        // position.
        if (position == 0) {
            params.leftMargin = DisplayUtils.dp2px(context, 20f)
        } else {
            params.leftMargin = DisplayUtils.dp2px(context, 10f)
        }
    }

    /**
     * This matches every model, so this delegate serves as the only view type.
     */
    override fun isForViewType(model: MuseumLevelInfoModel, position: Int): Boolean {
        return true
    }
}
