/*
 * Shows a full-screen, horizontally paged gallery of the images passed in the intent, opening on a
 * chosen page, with the toolbar pushed below the status bar.
 */
package com.lornelio.malt.dooby

import android.os.Bundle
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.lornelio.malt.R
import com.lornelio.malt.api.model.SupportImageMo
import com.solnorio.android.tabbar.TitleToolbar
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.ScreenUtils2
import com.gyf.immersionbar.ImmersionBar

/**
 * 查看大图
 */
class ImagePreviewAct : BaseEnjoyActivity() {
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_image_preview)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarDarkFont(false)
            .navigationBarEnable(false)
            .init()
        val mToolbarMain = findViewById<TitleToolbar>(R.id.toolbar_main)
        val vp = findViewById<ViewPager2>(R.id.vp_v)
        // The full-screen bar lets content draw under the status bar, so the toolbar's top margin
        // is set to the status bar height to keep it clear; the cast requires a FrameLayout
        // parent.
        val layoutParams = mToolbarMain.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = ScreenUtils2.getStatusBarHeight(this)
        mToolbarMain.layoutParams = layoutParams
        vp.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val imageList = intent.extras?.getSerializable("images") as MutableList<SupportImageMo>
        // When extras are absent the pager opens on the first page.
        val index = intent.extras?.getInt("index") ?: 0
        vp.adapter = ImagePreviewAdapter(this, imageList)
        vp.setCurrentItem(index)
    }
}
