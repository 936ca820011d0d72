/*
 * Drives a home screen view: it inflates its layout, fades a top title panel in as the content
 * scrolls, and forwards gallery tab picks to an outside IndexListener. Data flows one way:
 * getIndexInfo asks the IndexPresenter for index info and recommendations, and the presenter
 * answers through the IndexView callbacks onIndexLoaded, onLoadFailed, onRecommendLoaded and
 * onRecommendFailed. Loads start on resume, onShow, tab selection and error-page refresh. pause
 * and resume flip the PromotionDialogManager singleton's enabled flag, and resume also asks it for
 * the next dialog.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.DebugConfig
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.lesson.LessonUtils
import com.valratec.android.main.lesson.PromotionDialogManager
import com.valratec.android.main.model.DoobyMuseumListItemInfoModel
import com.valratec.android.main.model.IndexInfoModel
import com.valratec.android.main.presenter.IndexPresenter

class DoobyAiMainIndexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BaseDoobyAiMainView(context, attrs, defStyle), IndexPresenter.IndexView {

    /**
     * Declared before the init block, so the presenter already exists when initView runs and wires
     * refresh to it.
     */
    private val presenter: IndexPresenter = IndexPresenter(context, this)
    /**
     * Stays null until setmIDoobyAiMainIndexView is called; tab picks made before then are dropped
     * by the safe call.
     */
    private var listener: IndexListener? = null
    private var scrollRange = 0F

    init {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.dooby_ai_main_index_layout, this)
        val emptyPanel = findViewById<View>(R.id.doobyIndexTopWhiteTitleEmptyPanel)
        val emptyPanelLayoutParams = emptyPanel.layoutParams
        // Sizes the blank top panel to the status bar height, so the title panel starts just below
        // the status bar.
        emptyPanelLayoutParams.height = ImmersionHelper.getStatusBarHeight(context)

        findViewById<DoobyIndexGalleryView>(R.id.doobyIndexGalleryView)
            .setmIDoobyIndexGalleryView(object : DoobyIndexGalleryView.GalleryTabListener {
                override fun selectTab(index: Int) {
                    listener?.onItemSelected(index)
                }
            })

        //初始化加载错误
        findViewById<DoobyErrorPageView>(R.id.doobyIndexMainErrorPageView).setErrorPageBackground(
            resources.getColor(R.color.dooby_ai_new_index_bg_color))
        findViewById<DoobyErrorPageView>(R.id.doobyIndexMainErrorPageView).setOnClickRefresh(
            object : DoobyErrorPageView.RefreshListener {
                override fun onRefresh() {
                    getIndexInfo()
                }
            })

        // Scroll distance, in pixels, over which the title panel fades in; for example 50dp at
        // density 3 gives 150px.
        scrollRange = (DisplayUtils.dp2px(context, 50F)).toFloat()
        findViewById<NestedScrollView>(R.id.doobyAiMainTopScrollView).setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            try {
                if (scrollRange > 0) {
                    var scrollAlpha = 0F
                    if (scrollY > 0) {
                        // With a 150px range, scrollY 60 gives alpha 0.4 and scrollY 120 gives
                        // 0.8. scrollY 121 gives about 0.81, which is snapped to 1, so the panel
                        // jumps from 0.8 to fully opaque. Ratios above 1 are also capped at 1, and
                        // scrollY 0 leaves the alpha at 0.
                        scrollAlpha = scrollY.toFloat() / scrollRange
                        if (scrollAlpha > 0.8) {
                            scrollAlpha = 1F
                        }
                    } else if (scrollY < 0) {
                        scrollAlpha = 0F
                    }
                    findViewById<LinearLayout>(R.id.doobyIndexTopWhiteTitlePanel).alpha = scrollAlpha
                }
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }
        //调试模式下显示清除引导记录按钮
        if (DebugConfig.isDebug()) {
            findViewById<YuantiTextView>(R.id.clearGuideRecordBtn).visibility = View.VISIBLE
            // The debug-only button wipes stored lesson preferences, and the debounced listener
            // drops rapid repeat taps.
            findViewById<YuantiTextView>(R.id.clearGuideRecordBtn).setOnClickListener(ActionClickListener { _ ->
                LessonUtils.resetLessonPreferences(context)
            })
        } else {
            findViewById<YuantiTextView>(R.id.clearGuideRecordBtn).visibility = View.GONE
        }
    }

    /**
     * Replaces any earlier listener. Only one receiver gets the gallery tab index at a time.
     */
    fun setmIDoobyAiMainIndexView(IndexViewListener: IndexListener) {
        this.listener = IndexViewListener
    }

    override fun pause() {
        super.pause()
        // Sets the manager's enabled flag to true while this view is paused. resume sets it back
        // to false.
        PromotionDialogManager.getInstance().setEnabled(true)
    }

    override fun resume() {
        super.resume()
        // The flag is set to false before showNextDialog is called, so that call sees the flag
        // already cleared.
        PromotionDialogManager.getInstance().setEnabled(false)
        val manager = PromotionDialogManager.getInstance()
        manager.showNextDialog()
        // Data is fetched again on every resume, not cached between visits.
        getIndexInfo()
    }

    override fun onShow() {
        getIndexInfo()
    }

    /**
     * The two loads are requested independently. A failed index load does not stop the
     * recommendation load, and each result arrives through its own callback.
     */
    private fun getIndexInfo() {
        presenter.loadIndexInfo()
        presenter.loadRecommend()
    }

    override fun updateSelected(selected: Boolean) {
        super.updateSelected(selected)
        // Only a switch to selected reloads and logs a page view. The page label depends on
        // whether the user is logged in.
        if (selected) {
            getIndexInfo()
            if (UiUtils.isLoggedIn()) {
                AnalyticsReporter.trackPageView("首页_登录")
            } else {
                AnalyticsReporter.trackPageView("首页_未登录")
            }
        }
    }

    override fun onIndexLoaded(indexInfoModel: IndexInfoModel) {
        findViewById<DoobyErrorPageView>(R.id.doobyIndexMainErrorPageView).hideError()
        // dooby_park_info may be null. It is passed through as is, and its back_color then falls
        // back to the default background.
        findViewById<DoobyIndexParkView>(R.id.doobyIndexParkView).setDoobyParkInfo(indexInfoModel.dooby_park_info)
        setContainerBackgrounColor(indexInfoModel.dooby_park_info?.back_color)
        PromotionDialogManager.getInstance().applyIndexInfo(indexInfoModel)
    }

    /**
     * A null or empty string uses the default color. A string such as "#FF8800" is parsed and
     * applied. A string that Color.parseColor rejects is logged, and the default color is applied
     * instead.
     */
    private fun setContainerBackgrounColor(backgroundColor: String?) {
        try {
            if (backgroundColor == null || backgroundColor.isEmpty()) {
                findViewById<RelativeLayout>(R.id.doobyAiMainIndexContainer).setBackgroundColor(
                    resources.getColor(
                        R.color.dooby_ai_new_index_default_bg_color
                    )
                )
            } else {
                val color = Color.parseColor(backgroundColor)
                findViewById<RelativeLayout>(R.id.doobyAiMainIndexContainer).setBackgroundColor(color)
            }
        } catch (e: Exception) {
            Logger2.logError(e)
            findViewById<RelativeLayout>(R.id.doobyAiMainIndexContainer).setBackgroundColor(
                resources.getColor(
                    R.color.dooby_ai_new_index_default_bg_color
                )
            )
        }
    }

    override fun onLoadFailed() {
        // Only the index failure shows the error page. Its refresh button retries both loads.
        findViewById<DoobyErrorPageView>(R.id.doobyIndexMainErrorPageView).showErrorPage()
    }

    override fun onRecommendLoaded(list: ArrayList<DoobyMuseumListItemInfoModel>) {
        // An empty list hides the recommendation section instead of showing an empty one.
        if (list.isEmpty()) {
            findViewById<DoobyIndexGalleryRecommendView>(R.id.doobyIndexGalleryRecommendView).visibility = View.GONE
        } else {
            findViewById<DoobyIndexGalleryRecommendView>(R.id.doobyIndexGalleryRecommendView).visibility = View.VISIBLE
            findViewById<DoobyIndexGalleryRecommendView>(R.id.doobyIndexGalleryRecommendView).setGalleryRecommendInfo(list)
        }
    }

    override fun onRecommendFailed() {
        // A failed recommendation load hides the section, leaving the rest of the page as it is.
        findViewById<DoobyIndexGalleryRecommendView>(R.id.doobyIndexGalleryRecommendView).visibility = View.GONE
    }

    /**
     * Adapts a lambda to DebouncedClickListener. A null action makes the click do nothing.
     */
    private class ActionClickListener constructor(private val action: ((v: View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            this.action?.invoke(view)
        }
    }

    /**
     * Receives the tab index chosen in the gallery view.
     */
    interface IndexListener {
        fun onItemSelected(currentSelectedIndex: Int)
    }
}
