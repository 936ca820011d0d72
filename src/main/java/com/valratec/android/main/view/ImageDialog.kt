/*
 * Cancelable dialog that shows one remote image at a chosen dp size, with a close button. Tapping
 * the image runs a click action and then dismisses the dialog; by default the action opens linkUrl
 * through RouteUtils in a new task. The content view is set in init, so showImage can look up its
 * views at once.
 */
package com.valratec.android.main.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.lornelio.malt.biz.navigation.RouteUtils
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.main.R

class ImageDialog(
    context: Context,
    theme: Int = R.style.CustomDialog
) : Dialog(context, theme) {

    init {
        setCancelable(true)
        // The back key cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.simple_dialog_layout)
    }

    /**
     * width and height are in dp and are turned into pixels with AppUtils2.dpToPx; the defaults
     * give a 300 by 380 dp image. The default onClick hands linkUrl to RouteUtils as given, even
     * when it is null.
     */
    fun showImage(width:Int = 300,height:Int = 380,imageUrl: String?, linkUrl: String?,
                  onClick: () -> Unit = { RouteUtils.openUrlInNewTask(context, linkUrl) } ) {
        val viewLayoutParams: ViewGroup.LayoutParams = findViewById<SimpleDraweeView>(R.id.imageView).layoutParams
        viewLayoutParams.width = AppUtils2.dpToPx(context, width)
        viewLayoutParams.height = AppUtils2.dpToPx(context, height)
        findViewById<SimpleDraweeView>(R.id.imageView).layoutParams = viewLayoutParams
        // setOnClickListener replaces the earlier listener, so a repeated showImage call rebinds
        // the handlers instead of adding more.
        findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.imageView), imageUrl)
        findViewById<SimpleDraweeView>(R.id.imageView).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The action runs first and the dialog is dismissed only after onClick returns.
                onClick()
                dismiss()
            }
        })
        show()
    }

}
