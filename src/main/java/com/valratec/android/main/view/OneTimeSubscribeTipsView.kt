/*
 * Shows a banner image for a one-time subscribe offer, sized to the screen width minus margins and
 * kept at a fixed aspect ratio. setOneTimeSubscribeInfo loads the image and sets the click
 * handling. A tap by a logged-out user goes to login. A tap by a logged-in user shows a dialog or
 * requests the message subscription, depending on the model's flag. setCurPageName only sets the
 * page name sent with the click analytics event, so calling it before the first tap is enough.
 */
package com.valratec.android.main.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.OneTimeSubscribeModel
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.utils.WeChatApi
import com.valratec.android.main.R

class OneTimeSubscribeTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    init {
        initViews()
    }

    /**
     * Empty until setCurPageName is called; a null name is also stored as empty.
     */
    private var curPageName: String = ""

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.one_time_subscribe_tips_view_layout, this)
        // Screen width minus a 15dp margin on each side; at 1080px wide and a 3x density that is
        // 1080 - 2 * 45 = 990px.
        val width = DisplayUtils.getScreenWidth(context) - 2 * DisplayUtils.dpToPx(context, 15f)
        findViewById<SimpleDraweeView>(R.id.oneTimeSubscribeTipsViewImg).layoutParams.width = (width).toInt()

        // Keeps the banner at a 345:96 ratio; a 990px width gives a height of about 275.47,
        // truncated to 275px below.
        val height = width * 96 / 345
        findViewById<SimpleDraweeView>(R.id.oneTimeSubscribeTipsViewImg).layoutParams.height = height.toInt()

    }

    fun setCurPageName(curPageName: String?) {
        this.curPageName = curPageName ?: ""
    }

    fun setOneTimeSubscribeInfo(oneTimeSubscribeModel: OneTimeSubscribeModel) {
        // Each call reloads the image and replaces the click listener, which captures the model
        // passed to this call.
        ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.oneTimeSubscribeTipsViewImg), oneTimeSubscribeModel.img_url)

        findViewById<SimpleDraweeView>(R.id.oneTimeSubscribeTipsViewImg).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val isLogin = UiUtils.isLoggedIn();
                if (!isLogin) {
                    // A logged-out user is sent to login only while the flag is unset. The flag is
                    // set before routing, so later clicks do nothing until the login page closes.
                    if (!AppConfig.isTutorialShown) {
                        AppConfig.isTutorialShown = true
                        val bundle = Bundle();
                        bundle.putBoolean("IS_BACK_TO_FROM", false);
                        bundle.putString("SOUCE_TYPE", "APP_OTHERS");
                        // Opens the login page by route path, passing the source type and a false
                        // back-to-from flag in the bundle.
                        RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle);
                    }
                } else {
                    // When the dialog flag is set, the dialog shows the model's subscribe image
                    // instead of requesting a subscription.
                    if (oneTimeSubscribeModel.one_time_subscribe_show_dialog_flag) {
                        WechatSubscribeDialog(context).showSuccess(oneTimeSubscribeModel.one_time_subscribe_img_url)
                    } else {
                        // Without a template id nothing happens, and no click event is reported
                        // either.
                        if (!oneTimeSubscribeModel.template_id.isNullOrEmpty()) {
                            AnalyticsReporter.trackClick(curPageName, "引导关注公众号banner");
                            WeChatApi.instance.subscribeMessage(oneTimeSubscribeModel.scene, oneTimeSubscribeModel.template_id)
                        }
                    }
                }
            }
        })
    }
}
