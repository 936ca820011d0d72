/*
 * Top-level helpers for safe integer parsing, reading intent parameters, toasts, dropping rapid
 * clicks, toggling view visibility, converting dp to pixels and simple float property animations.
 */
package com.lornelio.malt.biz.utils

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.lornelio.lib.app.api.ApiApplication
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.utils.ClickThrottle
import com.solnorio.android.utils.ScreenUtils2

/**
 * Any failure maps to 0, so a bad input cannot be told apart from "0".
 */
fun parseInt(s: String?) = s.parseIntOrDefault(0)

/**
 * Null, empty, non-numeric and out-of-range text all return the default. For example, "12" gives
 * 12, while "abc" or "3000000000" prints a stack trace and gives the default.
 */
fun String?.parseIntOrDefault(defaultValue: Int): Int {
    if (null != this && !TextUtils.isEmpty(this)) {
        try {
            return Integer.parseInt(this);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return defaultValue
}

fun showToast(message: String?) {
    ToastUtils.showImmediately(ApiApplication.getInstance(), message)
}

fun Intent.getIntentParam(key: String): String? {
    return if (data != null) {
        data!!.getQueryParameter(key)
    } else getStringExtra(key)
}

/**
 * The same read for callers that hold the intent as an argument; no intent gives null.
 */
@JvmName("getIntentParamOf")
fun getIntentParam(intent: Intent?, key: String): String? = intent?.getIntentParam(key)


/**
 * The action runs only when ClickThrottle reports no rapid click; otherwise a deduplicated toast
 * is shown instead.
 */
fun runUnlessFrequent(clickMethod: () -> Unit) {
    if (!ClickThrottle.isRapidClick()) {
        clickMethod.invoke()
    } else {
        ToastUtils.showDeduped(ApiApplication.getInstance(), "手速好快额～")
    }
}

fun hideViews(vararg views: View) {
    views.forEach { view -> view.visibility = View.GONE }
}

fun showViews(vararg views: View) {
    views.forEach { view -> view.visibility = View.VISIBLE }
}

fun dipToPx(context: Context, dip: Int): Int {
    return ScreenUtils2.dip2px(context, dip.toFloat())
}

/**
 * 设置布局状态
 */
fun View.setVisible(visible: Boolean) {
    // Hiding uses GONE, not INVISIBLE, so the view also gives up its layout space.
    if (visible) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

fun animateProperty(
    views: Array<out View>,
    propertyName: String,
    begin: Float = 0f,
    end: Float = 1f,
    duration: Long = 200
) {
    // Each view gets its own animator, started at once with the same range. The defaults run from
    // 0 to 1 over 200 ms, so "alpha" fades the views in.
    views.forEach {
        ObjectAnimator.ofFloat(it, propertyName, begin, end).setDuration(duration)
            .start()
    }
}
