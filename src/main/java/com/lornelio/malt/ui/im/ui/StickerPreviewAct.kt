/*
 * Shows a preview of one sticker. onInit reads its path from the "sticker" extra and loads it into
 * iv_sticker through ImageBindingUtils.loadVideoCover, with a StickerImageTarget setting the
 * bitmap. The page name and toolbar title are empty.
 */
package com.lornelio.malt.ui.im.ui

import android.os.Bundle
import android.widget.ImageView
import com.lornelio.malt.R
import com.lornelio.malt.databinding.ImageBindingUtils
import com.solnorio.android.ui.BaseEnjoyActivity

class StickerPreviewAct: BaseEnjoyActivity() {

    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_sticker_preview)
        val stickerPath = getExtraValue<String>(String::class.java, "sticker")
        val iv_sticker = findViewById<ImageView>(R.id.iv_sticker)
        ImageBindingUtils.loadVideoCover(iv_sticker, stickerPath, StickerImageTarget(iv_sticker))
    }

    override fun getPageName(): String {
        return ""
    }

    override fun getToolbarTitle(): String {
        return ""
    }
}
