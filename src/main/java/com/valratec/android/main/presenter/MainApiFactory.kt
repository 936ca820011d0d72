/*
 * Builds an ApiService from the shared ApiClient singleton, asking it to create one on every call.
 */
package com.valratec.android.main.presenter

import com.evrilin.android.common.api.client.ApiClient
import com.valratec.android.main.api.ApiService

object MainApiFactory {
    fun createMainApi(): ApiService {
        return ApiClient.getInstance().create(ApiService::class.java)
    }
}
