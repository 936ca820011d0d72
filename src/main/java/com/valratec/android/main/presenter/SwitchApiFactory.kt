/*
 * Builds the SwitchService used by MainPresenter, asking the shared ApiClient singleton on every
 * call.
 */
package com.valratec.android.main.presenter

import com.evrilin.android.common.api.client.ApiClient
import com.valratec.android.common.operator.api.SwitchService

object SwitchApiFactory {
    fun createSwitchApi(): SwitchService {
        return ApiClient.getInstance().create(SwitchService::class.java)
    }
}
