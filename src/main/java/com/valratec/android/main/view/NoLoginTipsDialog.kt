/*
 * Shows a guide dialog for logged-out users, with an image loaded from a URL and a later button;
 * the back key cancels it but an outside touch does not. The init block gives both views default
 * listeners that only dismiss, or for the image open the login route. showNoLoginTips replaces
 * both listeners with versions that also report analytics and call onClickCloseBtn: true for later
 * and false for the image. AppConfig.isTutorialShown is state shared beyond this dialog, and both
 * image listeners check it and set it.
 */
package com.valratec.android.main.view

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.utils.SoundPlayerUtil
import com.valratec.android.common.view.RelayoutDialog
import com.valratec.android.main.R

class NoLoginTipsDialog(context: Context, theme: Int = R.style.CustomDialog) :
        RelayoutDialog(context, theme) {

    /**
     * These listeners stay in effect only if the dialog is shown without showNoLoginTips, which
     * overwrites both.
     */
    init {
        setContentView(R.layout.index_no_login_tips_dialog_layout)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        val clickLaterBtn = findViewById<ImageView>(R.id.clickLaterBtn)
        clickLaterBtn.setOnClickListener(NoLoginTipsCloseClickListener {
            dismiss()
        })
        val noLoginTipsImg = findViewById<SimpleDraweeView>(R.id.noLoginTipsImg)
        noLoginTipsImg.setOnClickListener(NoLoginTipsImageClickListener {
            // Login opens only when logged out and the tutorial flag is unset. The flag is set
            // before navigating, so until the login page closes, later taps just dismiss.
            if (!UiUtils.isLoggedIn() && !AppConfig.isTutorialShown) {
                AppConfig.isTutorialShown = true
                val bundle = Bundle()
                bundle.putBoolean("IS_BACK_TO_FROM", false)
                bundle.putString("SOUCE_TYPE", "APP_OTHERS")
                RouterManager.getInstance().startActivity("/biz_account_ui/login",
                        bundle)
            }
            dismiss()
        })
    }

    /**
     * Every close path ends here, so the guide audio stops however the dialog is closed.
     */
    override fun dismiss() {
        SoundPlayerUtil.stopSound()
        super.dismiss()
    }

    /**
     * imageUrl may be null and is handed to ImageLoader unchanged; the listeners are replaced
     * before show, so the first tap already uses the new listeners.
     */
    fun showNoLoginTips(imageUrl: String?, onClickCloseBtn: (Boolean) -> Unit) {
        SoundPlayerUtil.loadSound(context, R.raw.no_login_tips_guide_audio)
        val clickLaterBtn = findViewById<ImageView>(R.id.clickLaterBtn)
        clickLaterBtn.setOnClickListener(NoLoginTipsLaterClickListener {
            AnalyticsReporter.trackWindowClick("新手引导_注册领课时", "以后再说")
            onClickCloseBtn(true)
            dismiss()
        })
        val noLoginTipsImg = findViewById<SimpleDraweeView>(R.id.noLoginTipsImg)
        noLoginTipsImg.setOnClickListener(NoLoginTipsReceiveClickListener {
            AnalyticsReporter.trackWindowClick("新手引导_注册领课时", "领取课时")
            // This is the same guard as in the init listener, so both paths agree on when login
            // opens.
            if (!UiUtils.isLoggedIn() && !AppConfig.isTutorialShown) {
                AppConfig.isTutorialShown = true
                val bundle = Bundle()
                bundle.putBoolean("IS_BACK_TO_FROM", false)
                bundle.putString("SOUCE_TYPE", "APP_OTHERS")
                RouterManager.getInstance().startActivity("/biz_account_ui/login",
                        bundle)
            }
            // This callback runs on every image tap, whether or not the login route was opened.
            onClickCloseBtn(false)
            dismiss()
        })
        // The image loads after the listeners are set, so a tap before the image appears still
        // reaches the new listener.
        ImageLoader.loadImage(noLoginTipsImg, imageUrl)
        AnalyticsReporter.trackWindowView("新手引导_注册领课时")
        show()
    }
}
