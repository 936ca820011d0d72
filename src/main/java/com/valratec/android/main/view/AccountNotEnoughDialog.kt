/*
 * Shows a purchase prompt when lesson hours run short or have expired. The constructor sets the
 * layout and a default close handler. bindContent then fills the image and texts, plays a prompt
 * sound, reports a view event, replaces the close handler, wires the buy action and shows the
 * dialog itself, so callers only need to call bindContent. Every dismissal goes through dismiss,
 * which stops the sound.
 */
package com.valratec.android.main.view

import android.app.Dialog
import android.content.Context
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.activity.CommonFullH5PortraitActivity
import com.valratec.android.common.model.AppOperatePosConfigModel
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.utils.SoundPlayerUtil
import com.valratec.android.main.R

/**
 * Dialog shown when the remaining lesson hours are insufficient or have expired.
 */
class AccountNotEnoughDialog(context: Context, theme: Int = R.style.CustomDialog) :
    Dialog(context, theme) {

    /**
     * The back key closes the dialog but touches outside it do not. This close handler is used
     * only until bindContent replaces it.
     */
    init {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.account_not_enough_dialog_layout)
        val closeBtn = findViewById<android.widget.ImageView>(R.id.accountNotEnoughCloseBtn)
        closeBtn.setOnClickListener(CloseClickListener {
            AnalyticsReporter.trackWindowClick(
                "提示购买弹窗_课时不足", "右上角退出")
            dismiss()
        })
    }

    /**
     * Stopping the sound here covers every way the dialog closes (back key, close button and buy),
     * so the prompt audio never outlives the dialog.
     */
    override fun dismiss() {
        SoundPlayerUtil.stopSound()
        super.dismiss()
    }

    /**
     * Both branches load the same sound; only the texts and event labels differ. A null config
     * passes null image and jump URLs on to the loader and the activity.
     */
    fun bindContent(config: AppOperatePosConfigModel?, isExpired: Boolean) {
        val accountNotEnoughImg =
            findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.accountNotEnoughImg)
        ImageLoader.loadImage(accountNotEnoughImg, config?.img_url)
        if (isExpired) {
            SoundPlayerUtil.loadSound(context, R.raw.please_parent_unlock)
            AnalyticsReporter.trackWindowView("提示购买弹窗_课时过期")
            val accountNotEnoughTopTips1Tv =
                findViewById<android.widget.TextView>(R.id.accountNotEnoughTopTips1Tv)
            accountNotEnoughTopTips1Tv.text = "课时已过期"
            val accountNotEnoughTopTips2Tv =
                findViewById<android.widget.TextView>(R.id.accountNotEnoughTopTips2Tv)
            accountNotEnoughTopTips2Tv.text = "请续费后再来学习吧~"

        } else {
            SoundPlayerUtil.loadSound(context, R.raw.please_parent_unlock)
            AnalyticsReporter.trackWindowView("提示购买弹窗_课时不足")
            val accountNotEnoughTopTips1Tv =
                findViewById<android.widget.TextView>(R.id.accountNotEnoughTopTips1Tv)
            accountNotEnoughTopTips1Tv.text = "剩余课时不足"
            val accountNotEnoughTopTips2Tv =
                findViewById<android.widget.TextView>(R.id.accountNotEnoughTopTips2Tv)
            accountNotEnoughTopTips2Tv.text = "请购买课时后再来学习吧"
        }
        // This replaces the handler set in init so that the close event carries the expired or
        // insufficient label.
        val closeBtn = findViewById<android.widget.ImageView>(R.id.accountNotEnoughCloseBtn)
        closeBtn.setOnClickListener(ReasonCloseClickListener {
            if (isExpired) {
                AnalyticsReporter.trackWindowClick(
                    "提示购买弹窗_课时过期", "右上角退出")
            } else {
                AnalyticsReporter.trackWindowClick(
                    "提示购买弹窗_课时不足", "右上角退出")
            }
            dismiss()
        })
        // This looks up the same view as accountNotEnoughImg, so tapping the banner image is the
        // buy action.
        val accountNotEnoughBuyBtn =
            findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.accountNotEnoughImg)
        accountNotEnoughBuyBtn.setOnClickListener(BuyClickListener {
            if (isExpired) {
                AnalyticsReporter.trackWindowClick(
                    "提示购买弹窗_课时过期", "立即购买")
            } else {
                AnalyticsReporter.trackWindowClick(
                    "提示购买弹窗_课时不足", "立即购买")
            }
            // Opens the config's jump URL in a portrait H5 page, tagged with the popup type as its
            // source, then closes the dialog.
            CommonFullH5PortraitActivity.start(
                context,
                config?.jump_url,
                false,
                h5PageSource = if (isExpired) "课时过期弹窗" else "课时不足弹窗")
            dismiss()
        })
        // The dialog shows itself once it is bound; a second call rebinds and calls show again.
        show()
    }
}
