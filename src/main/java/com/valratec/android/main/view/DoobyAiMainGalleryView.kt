/*
 * A main-screen page hosting three gallery subviews (cartoon, song, book) behind three top
 * buttons. One index, 0 to 2, decides which button is marked selected and which subview is told it
 * is active. Lifecycle calls from BaseDoobyAiMainView (resume, pause, show, hide, selection) run
 * super first and then go to all three subviews. The host supplies the back-button action through
 * setOnClickGalleryBackBtn.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.main.R

class DoobyAiMainGalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDoobyAiMainView(context, attrs, defStyleAttr) {

    /**
     * Current gallery index, 0 cartoon, 1 song, 2 book; kept so updateSelected(true) can restore
     * the same tab after the page was deselected.
     */
    private var selectedIndex = 0

    init {
        initViews()
    }

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.dooby_ai_main_gallery_layout, this)
        // 设置顶部边距为状态栏高度
        val topMarginView = findViewById<View>(R.id.doobyAiGalleryTopMarginView)
        val layoutParams = topMarginView.layoutParams
        layoutParams.height = ImmersionHelper.getStatusBarHeight(context)
        // Each button gets its label and a debounced listener that selects its fixed index.
        findViewById<DoobyIndexGalleryTopBtnView>(R.id.doobyGalleryCartoonBtn).setLabel("动画")
        findViewById<DoobyIndexGalleryTopBtnView>(R.id.doobyGalleryCartoonBtn).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
               selectGallery(0)
            }
        })

        findViewById<DoobyIndexGalleryTopBtnView>(R.id.doobyGallerySongBtn).setLabel("儿歌")
        findViewById<DoobyIndexGalleryTopBtnView>(R.id.doobyGallerySongBtn).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                selectGallery(1)
            }
        })

        findViewById<DoobyIndexGalleryTopBtnView>(R.id.doobyGalleryBookBtn).setLabel("绘本")
        findViewById<DoobyIndexGalleryTopBtnView>(R.id.doobyGalleryBookBtn).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                selectGallery(2)
            }
        })

        // Starts on the cartoon gallery so button and subview states agree from construction;
        // selectedIndex is already 0 here.
        selectGallery(0)

    }

    /**
     * Each call replaces the previous listener; until it is called, this class sets no handler on
     * the back button.
     */
    fun setOnClickGalleryBackBtn(onClickBackBtn: () -> Unit) {
        findViewById<FrameLayout>(R.id.galleryTitleBackBtn).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                onClickBackBtn()
            }
        })
    }

    /**
     * No range check: an index such as 3 is stored, and every comparison below is false, so no
     * button is selected and every gallery is told it is inactive.
     */
    fun selectGallery(idx: Int) {
        selectedIndex = idx
        updateButtonStates(idx)
        // Buttons are updated before subviews, both using the same idx comparisons.
        setSeletGalleryViewStatus(idx)
    }

    private fun setSeletGalleryViewStatus(idx: Int) {
        findViewById<GalleryCartoonView>(R.id.gallerCartoonView).setGalleryViewStatus(idx == 0)
        findViewById<GallerySongView>(R.id.gallerSongView).setGalleryViewStatus(idx == 1)
        findViewById<GalleryBookView>(R.id.gallerBookView).setGalleryViewStatus(idx == 2)
    }

    private fun updateButtonStates(idx: Int) {
        findViewById<DoobyIndexGalleryTopBtnView>(R.id.doobyGalleryCartoonBtn).setIsBtnSelected(idx == 0)
        findViewById<DoobyIndexGalleryTopBtnView>(R.id.doobyGallerySongBtn).setIsBtnSelected(idx == 1)
        findViewById<DoobyIndexGalleryTopBtnView>(R.id.doobyGalleryBookBtn).setIsBtnSelected(idx == 2)
    }

    override fun resume() {
        super.resume()
        findViewById<GalleryCartoonView>(R.id.gallerCartoonView).resume()
        findViewById<GallerySongView>(R.id.gallerSongView).resume()
        findViewById<GalleryBookView>(R.id.gallerBookView).resume()
    }

    override fun pause() {
        super.pause()
        findViewById<GalleryCartoonView>(R.id.gallerCartoonView).pause()
        findViewById<GallerySongView>(R.id.gallerSongView).pause()
        findViewById<GalleryBookView>(R.id.gallerBookView).pause()
    }

    /**
     * Hiding sends onLoad to all three subviews, not just the selected one.
     */
    override fun onHide() {
        super.onHide()
        findViewById<GalleryCartoonView>(R.id.gallerCartoonView).onLoad()
        findViewById<GallerySongView>(R.id.gallerSongView).onLoad()
        findViewById<GalleryBookView>(R.id.gallerBookView).onLoad()
    }

    /**
     * Showing asks all three subviews to refresh, whichever tab is selected.
     */
    override fun onShow() {
        super.onShow()
        findViewById<GalleryCartoonView>(R.id.gallerCartoonView).requestRefresh()
        findViewById<GallerySongView>(R.id.gallerSongView).requestRefresh()
        findViewById<GalleryBookView>(R.id.gallerBookView).requestRefresh()
    }

    /**
     * Marks only the gallery for index i; any other value does nothing, and nothing here clears
     * the flag.
     */
    fun setRefreshStatusForTab(i: Int) {
        when (i) {
            0 -> {
                findViewById<GalleryCartoonView>(R.id.gallerCartoonView).setRefreshStatus(true)
            }
            1 -> {
                findViewById<GallerySongView>(R.id.gallerSongView).setRefreshStatus(true)
            }
            2 -> {
                findViewById<GalleryBookView>(R.id.gallerBookView).setRefreshStatus(true)
            }
        }
    }

    /**
     * Reselecting reapplies the stored tab; for example, if song (1) was chosen before, it comes
     * back as song. On deselect only the song gallery is touched, with its watch time reported
     * before its audio stops.
     */
    override fun updateSelected(selected: Boolean) {
        super.updateSelected(selected)
        if (selected) {
            selectGallery(selectedIndex)
        } else {
            findViewById<GallerySongView>(R.id.gallerSongView).reportPlayWatchTime()
            findViewById<GallerySongView>(R.id.gallerSongView).stopAudio()
        }
    }
}
