package com.valratec.android.common.utils

import java.util.concurrent.ConcurrentHashMap

/**
 * Data cached for the logged-in user. The main screen clears it when the login changes or the
 * token becomes invalid, so a new user never sees the previous user's entries.
 */
object UserDataCache {
    private val entries = ConcurrentHashMap<String, Any>()

    fun clear() {
        entries.clear()
    }
}
