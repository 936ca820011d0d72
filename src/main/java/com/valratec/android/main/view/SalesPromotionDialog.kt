/*
 * Shows a promotion image in a RelayoutDialog, sends a window view event, and records clicks
 * through AnalyticsReporter using the promotion id. Tapping the image opens the promotion's
 * act_url in CommonFullH5PortraitActivity and reports closeAll = false to the caller. Tapping the
 * close button reports closeAll = true. In init the close button gets a plain dismiss so it works
 * before showPromotion, which later replaces that listener with one that also tracks the click and
 * tells the caller.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.analytics.EventTracker
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.activity.CommonFullH5PortraitActivity
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.view.RelayoutDialog
import com.valratec.android.main.R
import com.valratec.android.main.model.SalesPromotionModel
import org.json.JSONObject

class SalesPromotionDialog(
    context: Context,
    theme: Int = R.style.CustomDialog
) : RelayoutDialog(context, theme) {

    init {
        setContentView(R.layout.main_sales_promotion_dialog_layout)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        // Fallback listener that showPromotion overwrites.
        findViewById<ImageView>(R.id.mainSalesPromotionCloseBtn).setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(view: View) {
                dismiss()
            }
        })
    }
    
    /**
     * onClickCloseBtn gets false after an image tap and true after a close tap. Cancelling with
     * the back key goes through neither path, so the callback is not invoked then.
     */
    fun showPromotion(salesPromotionModel: SalesPromotionModel, onClickCloseBtn: (closeAll: Boolean) -> Unit) {
        ImageLoader.loadImage(findViewById(R.id.mainSalesPromotionImg), salesPromotionModel.pic_url)
        findViewById<SimpleDraweeView>(R.id.mainSalesPromotionImg).setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(view: View) {
                AnalyticsReporter.trackActivityClick(salesPromotionModel.id, "参与")
                // The page is started before the callback runs and the dialog is dismissed.
                CommonFullH5PortraitActivity.start(context, salesPromotionModel.act_url, false, "", "运营活动弹窗")
                onClickCloseBtn.invoke(false)
                dismiss()
            }
        })
        findViewById<ImageView>(R.id.mainSalesPromotionCloseBtn).setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(view: View) {
                AnalyticsReporter.trackActivityClick(salesPromotionModel.id, "退出")
                onClickCloseBtn.invoke(true)
                dismiss()
            }
        })

        // The view event is sent on every showPromotion call, before show(), with the id under
        // activity_window_id as view_activity_window.
        reportActivityWindow(salesPromotionModel.id)
        show()
    }

    private fun reportActivityWindow(activityWindowId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("activity_window_id", activityWindowId)
        EventTracker.getInstance().track("view_activity_window", jsonObject)
    }
}
