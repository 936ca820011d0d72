/*
 * Wraps the ImmersionBar library to style or hide the status bar and to read notch and status-bar
 * heights. Every call catches exceptions, logs them, and falls back to false or 0. The
 * Context-taking variants answer only for an Activity and return 0 for anything else.
 */
package com.valratec.android.common.utils

import android.app.Activity
import android.content.Context
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.evrilin.android.common.utils.Logger2

object ImmersionHelper {
    fun initStatusBar(activity: Activity) {
        try {
            ImmersionBar.with(activity).statusBarDarkFont(true).init()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    fun hideStatusBar(activity: Activity) {
        try {
            // Keeps dark status-bar icons while asking the bar to hide the status bar.
            ImmersionBar.with(activity).statusBarDarkFont(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    fun hasNotch(activity: Activity): Boolean {
        try {
            return ImmersionBar.hasNotchScreen(activity)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
        return false
    }

    fun getNotchHeight(context: Context): Int {
        // An application or service context is not an Activity, so it yields 0 without asking the
        // library.
        return if (context is Activity) readNotchHeight(context) else 0
    }

    fun readNotchHeight(activity: Activity): Int {
        try {
            return ImmersionBar.getNotchHeight(activity)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
        return 0
    }

    fun getStatusBarHeight(context: Context): Int {
        return if (context is Activity) resolveStatusBarHeight(context) else 0
    }

    /**
     * 刘海屏优先使用刘海高度
     */
    fun resolveStatusBarHeight(activity: Activity): Int {
        try {
            // With a notch of 80 px this returns 80. With a notch reported but a height of 0, it
            // falls back to the normal status-bar height. readNotchHeight already swallows its own
            // errors as 0, so a notch lookup failure also falls back.
            return if (hasNotch(activity) && readNotchHeight(activity) > 0) readNotchHeight(activity) else ImmersionBar.getStatusBarHeight(
                activity
            )
        } catch (e: Exception) {
            Logger2.logError(e)
        }
        return 0
    }
}
