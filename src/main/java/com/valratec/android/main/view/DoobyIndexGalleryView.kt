/*
 * Three entry buttons that each report a fixed tab index to a listener when clicked. The cartoon
 * button sends 0, the song button 1 and the book button 2, and clicks are debounced. The listener
 * is set afterwards through setmIDoobyIndexGalleryView, and clicks before that are dropped by the
 * safe call.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.dooby_index_gallery_view_layout.view.*

class DoobyIndexGalleryView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    // Only one listener is held; setting another replaces it.
    private var mIGalleryTabListener: GalleryTabListener? = null

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.dooby_index_gallery_view_layout, this)
        indexGoToCartoonBtn.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mIGalleryTabListener?.selectTab(0)
            }
        })
        indexGoToSongBtn.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mIGalleryTabListener?.selectTab(1)
            }
        })
        indexGoToBookBtn.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mIGalleryTabListener?.selectTab(2)
            }
        })

    }

    // Receives the index of the tab to open: 0, 1 or 2.
    interface GalleryTabListener {
        fun selectTab(index: Int)
    }

    fun setmIDoobyIndexGalleryView(i: GalleryTabListener) {
        mIGalleryTabListener = i
    }

}
