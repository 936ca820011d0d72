/*
 * Captures the generic type ApiResponseObj<TingFuModel?>? so that JsonParser can parse the notice
 * JSON.
 */
package com.valratec.android.main.presenter

import com.google.gson.reflect.TypeToken
import com.evrilin.android.common.api.model.ApiResponseObj
import com.valratec.android.main.model.TingFuModel

class TingFuResponseType : TypeToken<ApiResponseObj<TingFuModel?>?>() {
}
