/*
 * Binds one row of a song list for a RecyclerView adapter built from ItemViewDelegate instances.
 * convert fills a reused row from a DoobyVideoInfoModel: a one-based index, the name, a tag for
 * songs without access permission, and the selected and playing state. Taps on the row panel and
 * on the watch-MV button go through debounced listener wrappers to the OnGallerySongItemListener
 * passed in. Each visual state is reset before it is set, so a recycled row keeps nothing from the
 * item it showed before.
 */
package com.valratec.android.main.view

import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyVideoInfoModel

class GallerySongItem(private val listener: OnGallerySongItemListener) : ItemViewDelegate<DoobyVideoInfoModel> {

    interface OnGallerySongItemListener {

        fun onSongClick(model: DoobyVideoInfoModel, position: Int)

        fun onWatchMvClick(model: DoobyVideoInfoModel, position: Int)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.gallery_song_item_view_layout
    }

    /**
     * Always true, so this delegate handles every item the adapter holds.
     */
    override fun isForViewType(model: DoobyVideoInfoModel, position: Int): Boolean {
        return true
    }

    override fun convert(holder: ViewHolder, model: DoobyVideoInfoModel, position: Int) {
        val context = holder.convertView.context
        val songIndexTv = holder.convertView.findViewById<YuantiTextView>(R.id.doobySongIndexTv)
        val songNameTv = holder.convertView.findViewById<YuantiTextView>(R.id.doobySongNameTv)
        val songTryTag = holder.convertView.findViewById<View>(R.id.doobySongTryTag)
        val songInfoPlayingImg = holder.convertView.findViewById<View>(R.id.doobySongInfoPlayingImg)
        val gallerySongItemViewPanel = holder.convertView.findViewById<View>(R.id.gallerySongItemViewPanel)
        val goToWatchMvBtn = holder.convertView.findViewById<View>(R.id.goToWatchMvBtn)
        // Both lambdas capture model and position at bind time, and the listener receives those
        // captured values.
        gallerySongItemViewPanel.setOnClickListener(GallerySongPanelClickListener {
            listener.onSongClick(model, position)
        })

        goToWatchMvBtn.setOnClickListener(GalleryWatchMvClickListener {
            listener.onWatchMvClick(model, position)
        })
        // Stop and hide the playing animation first, because a recycled row may still be animating
        // from an earlier item; only the selected-and-playing branch below starts it again.
        songInfoPlayingImg.visibility = View.INVISIBLE
        (songInfoPlayingImg.background as AnimationDrawable).stop()
        // The shown index is one-based: position 0 shows "1", and position 9 shows "10".
        songIndexTv.text = "${position + 1}"
        songNameTv.text = model.name

        songTryTag.visibility = if (!model.access_permission) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Clear bold on both texts first, because only the selected branch sets it back to true.
        songIndexTv.setDoobyBoldStyle(false)
        songNameTv.setDoobyBoldStyle(false)
        if (model.mIsSelected) {
            songIndexTv.setTextColor(context.resources.getColor(R.color.dooby_gallery_song_select_tv))
            songNameTv.setTextColor(context.resources.getColor(R.color.dooby_gallery_song_select_tv))
            songIndexTv.setDoobyBoldStyle(true)
            songNameTv.setDoobyBoldStyle(true)

            if (model.mIsPlaying) {
                songInfoPlayingImg.visibility = View.VISIBLE
                (songInfoPlayingImg.background as AnimationDrawable).start()
            }
        } else if (!model.access_permission) {
            songIndexTv.setTextColor(context.resources.getColor(R.color.dooby_gallery_song_unselect_tv))
            songNameTv.setTextColor(context.resources.getColor(R.color.dooby_gallery_song_unselect_tv))
        } else {
            songIndexTv.setTextColor(context.resources.getColor(R.color.dooby_gallery_song_unselect_tv))
            songNameTv.setTextColor(context.resources.getColor(R.color.dooby_gallery_song_unselect_tv))
        }
    }

}
