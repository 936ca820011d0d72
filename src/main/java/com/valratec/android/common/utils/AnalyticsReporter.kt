/*
 * Turns page, click, window, activity, launch and goods-card events into JSON property objects and
 * passes each one, under a fixed event name, to the shared EventTracker instance. The methods are
 * independent of each other, except that trackAppStart reads and advances the in-memory launch
 * counter through nextLaunchCount.
 */
package com.valratec.android.common.utils

import com.evrilin.android.common.utils.analytics.EventTracker
import com.evrilin.android.common.utils.Logger2
import org.json.JSONObject

/**
 * 数据上报帮助类
 */
object AnalyticsReporter {

    /**
     * Held only in memory, so the count starts again at 0 whenever the process restarts.
     */
    private var launchTimes: Int = 0
    fun nextLaunchCount(): Int {
        // Pre-increment returns the new value, so the first call yields 1 and the second yields 2.
        return ++launchTimes
    }


    /**
     * 页面曝光
     *
     * @param pageTitle 页面题目
     */
    fun trackPageView(pageTitle: String?) {
        val properties = JSONObject().apply {
            // JSONObject.put with a null value removes the key, so a null page title is left out
            // of the event rather than sent as null.
            put("page_title", pageTitle)
        }
        EventTracker.getInstance().track("app_pageview", properties)
    }

    /**
     * 点击上报
     * @param pageTitle 页面题目
     * @param elementName 按钮 button 等标题
     */
    fun trackClick(pageTitle: String?, elementName: String?) {
        val properties = JSONObject().apply {
            put("page_title", pageTitle)
            put("element_name", elementName)
        }
        EventTracker.getInstance().track("app_click", properties)
    }

    /**
     * 窗口曝光
     */
    fun trackWindowView(windowTitle: String) {
        val properties = JSONObject().apply {
            put("window_title", windowTitle)
        }
        EventTracker.getInstance().track("app_windowview", properties)
    }

    /**
     * 窗口点击控件
     */
    fun trackWindowClick(windowTitle: String, elementName: String) {
        val properties = JSONObject().apply {
            put("window_title", windowTitle)
            put("element_name", elementName)
        }
        EventTracker.getInstance().track("app_windowclick", properties)
    }

    fun trackActivityClick(activityId: String?, buttonType: String) {
        val properties = JSONObject().apply {
            // A null activity id is sent as an empty string instead of being dropped from the
            // properties.
            put("activity_id", activityId ?: "")
            put("button_type", buttonType)
        }
        EventTracker.getInstance().track("activity_window_click", properties)
    }

    /**
     *
     * app 前台启动
     * @param resumeFromBackground  是否从后台恢复
     */
    fun trackAppStart(resumeFromBackground: Boolean) {
        // This is the only method here that catches failures; it logs them instead of passing them
        // to the caller.
        try {
            val properties = JSONObject().apply {
                // Every start event advances the counter, so a resume from the background is also
                // counted as a launch.
                put("launch_times", nextLaunchCount())
                put("resume_from_background", resumeFromBackground)
            }
            com.evrilin.android.common.utils.analytics.EventTracker.getInstance()
                .track("ta_app_start", properties);
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * 数据 商品卡片上报
     * @param cardsType : 卡片类型
     * @param url : 卡片的URL
     * @param index: 商品卡片的排序值
     */
    fun trackGoodsCardClick(cardsType: String?, url: String?, index: Int) {
        val properties = JSONObject().apply {
            // Converts the zero-based index to a one-based position, so index 0 is reported as
            // cards_number 1.
            put("cards_number", index + 1)
            put("cards_type", cardsType)
            put("url", url)
        }
        EventTracker.getInstance().track("homepage_click_goods_cards", properties)
    }
}
