/*
 * Shows a set of clickable image stickers at absolute positions scaled to the current screen.
 * showStickers clears the layout, builds a ViewModel per sticker that converts its design-space
 * box into pixels, and queues each view for adding with post. A generation counter shared by
 * clearStickers and addStickerView makes callbacks queued before a later clear or reload do
 * nothing. Tapping a sticker opens its schema through an ACTION_VIEW intent, with repeated taps
 * filtered out.
 */
package com.lornelio.malt.live_biz.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import com.lornelio.lib.app.api.ApiApplication
import com.lornelio.malt.api.model.LiveRoomMO
import com.solnorio.android.user.library.R
import com.solnorio.android.utils.RepeatGuard
import com.solnorio.android.views.MultipleTypeDisplayView
import java.io.Serializable

//贴纸布局

class LiveStickerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Increases on every clear, so a queued add can tell whether the sticker set it belongs to is
     * still current.
     */
    private var stickerGeneration = 0

    /**
     * 清空贴纸
     */
    fun clearStickers() {
        // The counter is bumped before views are removed, so any addStickerView callback still
        // waiting in the queue sees a changed generation and skips adding its view.
        stickerGeneration++
        removeAllViews()
    }

    fun showStickers(stickers: List<LiveRoomMO.StickersMO>?) {
        // Every call replaces the previous stickers. A null list leaves the layout empty and does
        // not change its visibility.
        clearStickers()

        if (stickers == null) {
            return
        }
        for (sticker in stickers) {
            // The layout is only ever made visible here, and only when there is at least one
            // sticker. Nothing in this class hides it again.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
            val viewModel = ViewModel(sticker, getScreenWidth(), getScreenHeight())

            val view = MultipleTypeDisplayView(context).apply {
                setScaleType(ImageView.ScaleType.FIT_START)
                setDataSource(sticker.image)

                setOnClickListener {
                    // Fast repeated taps are dropped, so one tap starts at most one activity.
                    if (RepeatGuard.isRepeatedClick().not()) {
                        openSchema(this.context, sticker.schema)
                    }
                }
            }
            viewModel.view = view
            addStickerView(viewModel)
        }
    }

    /**
     * 打开贴纸schema
     *
     * @param context context
     * @param schema  schema
     */
    private fun openSchema(context: Context, schema: String) {
        // An empty schema does nothing. A schema that no installed activity can handle shows a
        // short failure toast instead of starting anything.
        if (!TextUtils.isEmpty(schema)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(schema)
            // NEW_TASK is added because the context of a view is not guaranteed to be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度 px
     */
    private fun getScreenWidth(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val metrics = DisplayMetrics()
        // If no WindowManager is available, the metrics stay at zero, and every sticker gets zero
        // width and height.
        windowManager?.defaultDisplay?.getMetrics(metrics)
        return metrics.widthPixels
    }


    private fun getScreenHeight(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val metrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(metrics)
        return metrics.heightPixels
    }

    private fun addStickerView(viewModel: ViewModel?) {
        // The generation is captured now and compared when the posted block runs, after the
        // current message finishes.
        val generation = stickerGeneration
        post {
            if (generation != stickerGeneration) return@post
            // Float sizes are cut to Int by toInt, which rounds toward zero. A missing model gives
            // a 0x0 view at the top-left corner.
            val params = FrameLayout.LayoutParams(viewModel?.width?.toInt() ?: 0, viewModel?.height?.toInt() ?: 0)
            params.leftMargin = viewModel?.x?.toInt() ?: 0
            params.topMargin = viewModel?.y?.toInt() ?: 0
            viewModel?.view?.layoutParams = params
            addView(viewModel?.view)

            if (ApiApplication.getInstance().isDebug) {
                // Debug builds paint each sticker red so its hit area can be seen.
                viewModel?.view?.setBackgroundColor(context.resources.getColor(R.color.red))
            }
        }


    }

    /**
     * Treats sticker left and width as units of a 375-wide grid and top and height as units of a
     * 667-high grid, and scales them to pixels. For example, left 75 on a 1080px-wide screen gives
     * 75/375*1080 = 216, and top 100 on a 1920px-high screen gives about 287.9, which is placed at
     * 287.
     */
    class ViewModel(sticker: LiveRoomMO.StickersMO, screenWidth: Int, screenHeight: Int) : Serializable {
        //x,y位置,width,height
        val x: Float = sticker.left.div(375.0f).times(screenWidth)
        val width: Float = sticker.width.div(375.0f).times(screenWidth)
        val y: Float = sticker.top.div(667.0f).times(screenHeight)
        val height: Float = sticker.height.div(667.0f).times(screenHeight)
        /**
         * Filled in after construction by showStickers, then read by addStickerView.
         */
        var view: View? = null
    }

}
