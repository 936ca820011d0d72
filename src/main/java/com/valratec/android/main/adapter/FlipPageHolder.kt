/*
 * Holds the views of one picture-book flip page. It fills the Chinese and English text from a
 * LibraryBookFlipDataModel, shows the page while hiding the try-watch end view, and starts sound
 * by clicking the play icon. The holder only wraps views passed in and adds no state.
 */
package com.valratec.android.main.adapter

import android.graphics.drawable.AnimationDrawable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.valratec.android.common.view.DoobyMuseumTryWatchEndView
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.model.LibraryBookFlipDataModel
import com.valratec.android.main.view.LessonFragmentFinishView

class FlipPageHolder constructor(
    val pagePic: SimpleDraweeView,
    val doobyMuseumTryWatchEndView: DoobyMuseumTryWatchEndView,
    val lessonFinishPanel: LessonFragmentFinishView,
    val tvCardNum: YuantiTextView,
    val page: ViewGroup,
    private val engContent: YuantiTextView,
    private val pageContent: YuantiTextView,
    val playSoundIv: ImageView,
    val animationDrawable: AnimationDrawable
) {

    fun playSound() {
        // Sound starts through whatever click listener is set on playSoundIv, so this behaves
        // exactly like a user tap on the icon.
        playSoundIv.performClick()
    }

    fun bindFlipData(flipDataModel: LibraryBookFlipDataModel) {
        // The pattern is the four literal characters backslash, r, backslash, n rather than a real
        // CRLF. Text arriving as a\r\nb in escaped form becomes two lines "a" and "b"; real line
        // breaks are left as they are.
        pageContent.text = flipDataModel.chineseText.replace("\\r\\n", "\n")
        // Parsing htmlStr turns its markup into styled text, so tags show as formatting instead of
        // raw text.
        val html = Html.fromHtml(flipDataModel.htmlStr)
        engContent.text = html

    }

    fun showPage() {
        page.visibility = View.VISIBLE
        doobyMuseumTryWatchEndView.visibility = View.GONE
    }
}
