/*
 * Fills the not-bought part of the trial-end overlay. It shows tip text with a built-in default, a
 * recommended goods image that works as the buy button, and a later button. Both click handlers
 * report analytics first and then call the TryWatchEndListener that DoobyMuseumTryWatchEndView
 * passes down. The buy handler calls onBuyClick only when the user is logged in; otherwise it may
 * open the login route.
 */
package com.valratec.android.common.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.R
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.AppOperatePosConfigModel
import com.valratec.android.common.utils.AnalyticsReporter

class DoobyNotBuyTryWatchEndView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by the parent view. Until it is set, clicks are still reported but no callback
     * runs.
     */
    private var museumCallback: DoobyMuseumTryWatchEndView.TryWatchEndListener? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.dooby_museum_not_buy_watch_end_view_layout, this)
        initViews()
    }

    fun setDoobyMuseumTryWatchEndView(iDoobyMuseumTryWatchEndView: DoobyMuseumTryWatchEndView.TryWatchEndListener) {
        museumCallback = iDoobyMuseumTryWatchEndView
    }

    fun setTips(tips: String?) {
        // Null, empty or whitespace-only tips fall back to the fixed default text. For example, "
        // " shows the default, while "x" shows x.
        val tempTips = if (tips.isNullOrBlank()) {
            "观看完整内容请先购买哦～"
        } else {
            tips
        }
        findViewById<YuantiTextView>(R.id.tipsTv)!!.text = tempTips
    }

    fun setRecommendGoodModel(appOperatePosConfigModel: AppOperatePosConfigModel?) {
        // The url is the model's img_url, or null when no model is given.
        val iv: SimpleDraweeView = findViewById(R.id.watchEndGoodsImg)!!
        ImageLoader.loadImage(iv, appOperatePosConfigModel?.img_url)
    }

    private fun initViews() {
        findViewById<SimpleDraweeView>(R.id.watchEndGoodsImg)!!.setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                AnalyticsReporter.trackWindowClick("提示购买弹窗_小学堂", "立即购买")
                // The click is reported before this check, so it is counted whether the user is
                // logged in or not.
                if (UiUtils.isLoggedIn()){
                    museumCallback?.onBuyClick()
                }else{
                    // When logged out, the login screen opens only while the tutorial flag is
                    // unset. The flag is set first, so until the login page closes, later
                    // logged-out taps only report the click.
                    if (!AppConfig.isTutorialShown) {
                        AppConfig.isTutorialShown = true
                        val bundle = Bundle()
                        bundle.putBoolean("IS_BACK_TO_FROM", false)
                        bundle.putString("SOUCE_TYPE", "APP_GALLERY")
                        RouterManager.getInstance()
                            .startActivity("/biz_account_ui/login", bundle)
                    }
                }
            }
        })

        findViewById<ImageView>(R.id.doobyNotBuyTryWatchNextBtn)!!.setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                AnalyticsReporter.trackWindowClick("提示购买弹窗_小学堂", "下次再说")
                // The tap is reported first, and onLaterClick then runs only if a listener has
                // been set.
                museumCallback?.onLaterClick()
            }
        })
    }
}
