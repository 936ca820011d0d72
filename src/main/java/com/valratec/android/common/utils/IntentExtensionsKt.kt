/*
 * Reads a key from the data URI's query when a URI is set; extras are checked only when there is
 * no URI.
 */
package com.valratec.android.common.utils

import android.content.Intent

fun Intent.getString(key: String): String? {
    val data = this.data
    if (data != null) {
        return data.getQueryParameter(key)
    }
    return getStringExtra(key)
}
