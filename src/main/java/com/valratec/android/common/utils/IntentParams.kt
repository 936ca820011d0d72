package com.valratec.android.common.utils

import android.content.Intent

/**
 * A page parameter from the intent: the string extra named key, or else the query parameter
 * key of the intent's data uri (pages opened from a link). Null when neither has it.
 */
fun Intent.getParamFromIntent(key: String): String? {
    getStringExtra(key)?.let { return it }
    val uri = data ?: return null
    return if (uri.isHierarchical) uri.getQueryParameter(key) else null
}

/** Same as [Intent.getParamFromIntent], for a possibly absent intent. */
@JvmName("getParamFromNullableIntent")
fun getParamFromIntent(intent: Intent?, key: String): String? = intent?.getParamFromIntent(key)
