/*
 * Shows a home-page card with a background, a bottom button, a detail button and a row of five
 * progress boxes. The constructor inflates the layout and sizes every child from a 375x253 design
 * to the screen width. setDoobyParkInfo then binds a model: it registers three click handlers,
 * loads the images and picks which boxes to show around the first unopened entry of box_list, with
 * countOpenedBoxes, getNeedNum and getCompleteNum feeding that choice. Every handler's login gate
 * reads and sets the shared AppConfig.isTutorialShown flag, and the background and detail taps
 * both end in trackAndOpenUrl.
 */
package com.valratec.android.main.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.analytics.EventTracker
import com.evrilin.android.common.utils.ImageLoader
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.PreferenceStore
import com.valratec.android.common.activity.CommonFullH5PortraitActivity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyParkBoxInfoModel
import com.valratec.android.main.model.DoobyParkInfoModel
import org.json.JSONObject

class DoobyIndexParkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        applyScaledLayout()
    }

    /**
     * Inflates into this view, then sets sizes and margins as design pixels times scale, truncated
     * by toInt. For a 1080-pixel screen, width is 1080 and height is ceil(1080*253/375) =
     * ceil(728.64) = 729. That gives scale = 729/253 ≈ 2.881, so the detail button is
     * (28*2.881).toInt() = 80 pixels square.
     */
    private fun applyScaledLayout() {
        LayoutInflater.from(context).inflate(R.layout.dooby_index_park_view_layout, this)

        // 以 375x253 为基准，按屏幕宽度等比缩放
        val baseWidth = 375.0
        val baseHeight = 253.0
        val screenWidth = DisplayUtils.getScreenWidth(context).toDouble()
        var _viewWidth = Math.ceil(screenWidth)
        var _viewHeight = Math.ceil(_viewWidth * baseHeight / baseWidth)

        // Derived from the rounded-up height, so it can sit slightly above screenWidth/375; every
        // child dimension below uses this one factor.
        val scale = _viewHeight / baseHeight

        findViewById<FrameLayout>(R.id.doobyParkContainer).let {
            it.layoutParams.width = _viewWidth.toInt()
            it.layoutParams.height = _viewHeight.toInt()
        }

        findViewById<ImageView>(R.id.doobyParkGoToDetailBtn).let {
            // The cast expects the nested FrameLayout.LayoutParams; a view laid out under another
            // parent type would throw ClassCastException here.
            val params = it.layoutParams as LayoutParams
            val size = 28 * scale
            params.height = size.toInt()
            params.width = size.toInt()
            params.topMargin = (46 * scale).toInt()
            params.rightMargin = (18 * scale).toInt()
            it.layoutParams = params
        }

        findViewById<SimpleDraweeView>(R.id.doobyParkBottomBtn).let {
            val params = it.layoutParams as LayoutParams
            params.width = (120 * scale).toInt()
            params.height = (36 * scale).toInt()
            params.bottomMargin = (26 * scale).toInt()
            it.layoutParams = params
        }

        findViewById<RelativeLayout>(R.id.doobyBoxContainer).let {
            val params = it.layoutParams as LayoutParams
            params.topMargin = (60 * scale).toInt()
            it.layoutParams = params
        }

        // All five boxes get the same scale; boxes 2 and 3 also get a scaled left margin and box 4
        // a scaled right margin through MarginLayoutParams.
        findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox1).applySizeScale(scale)
        findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox2).let {
            it.applySizeScale(scale)
            val params = it.layoutParams as MarginLayoutParams
            params.leftMargin = (66 * scale).toInt()
            it.layoutParams = params
        }
        findViewById<DoobyParkBigBoxView>(R.id.doobyParkBox3).let {
            it.applySizeScale(scale)
            val params = it.layoutParams as MarginLayoutParams
            params.leftMargin = (124 * scale).toInt()
            it.layoutParams = params
        }
        findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox4).let {
            it.applySizeScale(scale)
            val params = it.layoutParams as MarginLayoutParams
            params.rightMargin = (59 * scale).toInt()
            it.layoutParams = params
        }
        findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox5).applySizeScale(scale)
    }

    /**
     * A null model only shows the default cover, leaving whatever listeners, images and boxes an
     * earlier call bound. A non-null model replaces all three click listeners, each capturing this
     * model, and reloads both images.
     */
    fun setDoobyParkInfo(doobyParkInfoModel: DoobyParkInfoModel?) {
        // 有无数据
        if (doobyParkInfoModel == null) {
            findViewById<ImageView>(R.id.doobyParkDefaultCoverImg).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.doobyParkDefaultCoverImg).visibility = View.GONE

            // 注册点击事件
            findViewById<SimpleDraweeView>(R.id.doobyParkBackgrounImg).setOnClickListener(
                BackgroundClickListener {
                    // When logged out, a tap opens the login page only while the flag is unset; it
                    // is set before navigating. Later taps do nothing until the login page closes.
                    if (!UiUtils.isLoggedIn()) {
                        if (!AppConfig.isTutorialShown) {
                            AppConfig.isTutorialShown = true
                            val intent = Bundle()
                            intent.putBoolean("IS_BACK_TO_FROM", false)
                            intent.putString("SOUCE_TYPE", "APP_OTHERS")
                            RouterManager.getInstance().startActivity("/biz_account_ui/login", intent)
                        }
                        return@BackgroundClickListener
                    }

                    // activity_url may be null; trackAndOpenUrl copes by launching with an empty
                    // string.
                    trackAndOpenUrl(doobyParkInfoModel.activity_url)
                }
            )
            // Once logged in, this button tracks a fixed card event with an empty url and opens
            // the lesson page instead of the web page.
            findViewById<SimpleDraweeView>(R.id.doobyParkBottomBtn).setOnClickListener(
                BottomButtonClickListener {
                    if (!UiUtils.isLoggedIn()) {
                        if (!AppConfig.isTutorialShown) {
                            AppConfig.isTutorialShown = true
                            val intent = Bundle()
                            intent.putBoolean("IS_BACK_TO_FROM", false)
                            intent.putString("SOUCE_TYPE", "APP_OTHERS")
                            RouterManager.getInstance().startActivity("/biz_account_ui/login", intent)
                        }
                        return@BottomButtonClickListener
                    }

                    JSONObject().apply {
                        put("cards_type", "首页打卡上课")
                        put("cards_number", 0)
                        put("url", "")
                    }.also { EventTracker.getInstance().track("homepage_click_goods_cards", it) }
                    PreferenceStore.getInstance().put("IS_AUTO_SHOW_LESSON_DETAIL_DIALOG_TIME", 0L)
                    AppHelper.openLesson(context)
                }
            )

            // Shares the AppConfig.isTutorialShown flag with the other two handlers, so only the
            // first logged-out tap on any of them opens login while the flag stays set.
            findViewById<ImageView>(R.id.doobyParkGoToDetailBtn).setOnClickListener(
                DetailButtonClickListener {
                    if (!UiUtils.isLoggedIn()) {
                        if (!AppConfig.isTutorialShown) {
                            AppConfig.isTutorialShown = true
                            val intent = Bundle()
                            intent.putBoolean("IS_BACK_TO_FROM", false)
                            intent.putString("SOUCE_TYPE", "APP_OTHERS")
                            RouterManager.getInstance().startActivity("/biz_account_ui/login", intent)
                        }
                        return@DetailButtonClickListener
                    }

                    trackAndOpenUrl(doobyParkInfoModel.activity_url)
                }
            )



            // 设置图片加载
            ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.doobyParkBackgrounImg), doobyParkInfoModel.back_url)
            ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.doobyParkBottomBtn), doobyParkInfoModel.button_url)

            val closedImgUrl = doobyParkInfoModel.box_close_url
            val openedImgUrl = doobyParkInfoModel.box_open_url

            // A null or empty box_list shows the default cover again, undoing the GONE above, and
            // hides all five boxes; INVISIBLE keeps their space in the layout.
            if (doobyParkInfoModel.box_list.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.doobyParkDefaultCoverImg).visibility = View.VISIBLE
                findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox1).visibility = View.INVISIBLE
                findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox2).visibility = View.INVISIBLE
                findViewById<DoobyParkBigBoxView>(R.id.doobyParkBox3).visibility = View.INVISIBLE
                findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox4).visibility = View.INVISIBLE
                findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox5).visibility = View.INVISIBLE

            } else {
                // k is the number of leading opened entries. Box 3 stands for entry k, the first
                // unopened one; boxes 1 and 2 sit before it and boxes 4 and 5 after it.
                val openedCount = countOpenedBoxes(doobyParkInfoModel.box_list)
                // When every entry is opened, k equals the size and the else branch hides all five
                // boxes while the cover stays hidden.
                if (openedCount < doobyParkInfoModel.box_list.size) {
                    findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox1).apply {
                        // Box 1 shows only when at least two entries are opened, box 2 when at
                        // least one is; both use the opened image and a fixed label.
                        visibility = if (openedCount >= 2) View.VISIBLE else View.INVISIBLE
                        bindData(openedImgUrl, "已完成")
                    }
                    findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox2).apply {
                        visibility = if (openedCount - 1 >= 0) View.VISIBLE else View.INVISIBLE
                        bindData(openedImgUrl, "已完成")
                    }
                    findViewById<DoobyParkBigBoxView>(R.id.doobyParkBox3).apply {
                        // Shows need_num of entry k; statuses [true, false, false] give k = 1, so
                        // this reads box_list[1].
                        bindData(doobyParkInfoModel.dooby_url, getNeedNum(doobyParkInfoModel.box_list, openedCount))
                        visibility = View.VISIBLE
                    }
                    findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox4).apply {
                        // Box 4 is visible while k <= 3, and box 5 while k <= 2 (k-4 <= -2).
                        // Labels use complete_num of entry k+1, or k+2 for box 5. With [true,
                        // false, false], box 4 reads index 2 and box 5 reads index 3, past the
                        // end, so its number comes back as an empty string.
                        visibility = if (openedCount - 3 <= 0) View.VISIBLE else View.INVISIBLE
                        bindData(closedImgUrl, "完成" + getCompleteNum(doobyParkInfoModel.box_list, openedCount + 1) + "节课")
                    }
                    findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox5).apply {
                        visibility = if (openedCount - 4 <= -2) View.VISIBLE else View.INVISIBLE
                        bindData(closedImgUrl, "完成" + getCompleteNum(doobyParkInfoModel.box_list, openedCount + 2) + "节课")
                    }
                } else {
                    findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox1).visibility = View.INVISIBLE
                    findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox2).visibility = View.INVISIBLE
                    findViewById<DoobyParkBigBoxView>(R.id.doobyParkBox3).visibility = View.INVISIBLE
                    findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox4).visibility = View.INVISIBLE
                    findViewById<DoobyParkSmallBoxView>(R.id.doobyParkBox5).visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Returns need_num of box_list[index]; an out-of-range index or any other exception is logged
     * and yields an empty string.
     */
    private fun getNeedNum(box_list: ArrayList<DoobyParkBoxInfoModel>, index: Int): String {
        return try {
            box_list[index].need_num
        } catch (e: Exception) {
            Logger2.logError(e)
            ""
        }
    }

    /**
     * Same as getNeedNum but reads complete_num; the labels of boxes 4 and 5 fall back to this
     * empty string when k+1 or k+2 runs past the list.
     */
    private fun getCompleteNum(box_list: ArrayList<DoobyParkBoxInfoModel>, index: Int): String {
        return try {
            box_list[index].complete_num
        } catch (e: Exception) {
            Logger2.logError(e)
            ""
        }
    }

    /**
     * Counts opened entries from the start and stops at the first false box_status. [true, true,
     * false, true] gives 2, an all-true list gives its size, and an empty list gives 0.
     */
    private fun countOpenedBoxes(box_list: ArrayList<DoobyParkBoxInfoModel>): Int {
        var count = 0
        box_list.forEach { model ->
            if (model.box_status) {
                count++
            } else {
                return count
            }
        }
        return count
    }



    /**
     * The event is tracked before the page launches. For a null contentUrl, org.json's put drops
     * the url key and the launcher receives an empty string.
     */
    private fun trackAndOpenUrl(contentUrl: String?) {
        JSONObject().apply {
            put("cards_type", "首页打卡入口")
            put("cards_number", 0)
            put("url", contentUrl)
        }.also { EventTracker.getInstance().track("homepage_click_goods_cards", it) }
        CommonFullH5PortraitActivity.Launcher.start(context, contentUrl ?: "")
    }
}
