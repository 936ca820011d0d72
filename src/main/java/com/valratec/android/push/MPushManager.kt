/*
 * Stores a push client id and registers it with PushService on a background coroutine, at most
 * once per three-second window. Call init first so the context is set and token-change events
 * arrive. A new client id, or a token event of type 0, 1 or 3, triggers registration, and destroy
 * unsubscribes.
 */
package com.valratec.android.push

import android.content.Context
import android.text.TextUtils
import com.evrilin.android.common.api.model.TokenChangeEvent
import com.evrilin.android.common.ui.push.PushService
import com.evrilin.android.common.utils.event.EventBusHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MPushManager {

    private var androidContext: Context? = null
    private var clientid: String? = null
    private var registerTime: Long = 0

    companion object {
        val instance = MPushManager()
        private var LIMIT_INTERVAL_TIME = 1000L * 3
    }

    fun init(context: Context) {
        this.androidContext = context
        EventBusHelper.getInstance().register(this)
    }

    fun setPushClientId(clientid: String) {
        this.clientid = clientid
        this.registerPush()
    }

    @Synchronized
    fun registerPush() {
        if (!TextUtils.isEmpty(this.clientid)) {
            // Ignore repeated registrations within the interval
            if (System.currentTimeMillis() - this.registerTime > LIMIT_INTERVAL_TIME) {
                // The throttle test is strict and the timestamp moves only when a call passes.
                // With registerTime 10000, a call at 12000 returns (2000 ≤ 3000) and a call at
                // 13001 proceeds.
                this.registerTime = System.currentTimeMillis()
            } else {
                return
            }
            try {
                GlobalScope.launch {
                    PushService(this@MPushManager.androidContext).registerPush("GETUI", clientid)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Types other than 0, 1 and 3 are ignored.
     */
    fun onEventMainThread(event: TokenChangeEvent) {
        when (event.type) {
            0, 1, 3 -> {
                registerPush()
            }
        }
    }

    fun destroy() {
        EventBusHelper.getInstance().unregister(this)
    }
}
