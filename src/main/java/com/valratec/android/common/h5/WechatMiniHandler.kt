/*
 * Opens a WeChat mini program for the H5 page. The JSON params are parsed into a response whose
 * data carries a path, and the user's access token and secret are appended to that path as query
 * parameters.
 */
package com.valratec.android.common.h5

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.evrilin.android.common.api.session.UserSession
import com.evrilin.android.common.api.json.JsonParser
import com.valratec.android.common.model.BaseJsResponse
import com.valratec.android.common.model.DoobyH5WechatMiniModel
import com.valratec.android.common.utils.WeChatApi

/**
 * @package com.valratec.android.common.h5
 * @description 使用微信小程序相关信息
 * 3000001
 */
class WechatMiniHandler : JsHandler() {

    override fun handle(context: Context, params: String) {
        val json = params

        val type = WechatMiniResponseType().type
        val response = JsonParser.fromJson<BaseJsResponse<DoobyH5WechatMiniModel>>(json, type)

        val data = response.data

        // With no path, nothing opens. If the path already has a query, the tokens are joined with
        // & rather than starting a new query with ?, e.g. pages/a?x=1 becomes
        // pages/a?x=1&access_token=...
        if (data.path != null) {
            if (data.path?.contains("?") == true) {
                WeChatApi.instance.openMiniProgram(data.path + "&access_token=${UserSession.getAccessToken(context)}&access_secret=${UserSession.getAccessSecret(context)}")
            } else {
                WeChatApi.instance.openMiniProgram(data.path + "?access_token=${UserSession.getAccessToken(context)}&access_secret=${UserSession.getAccessSecret(context)}")
            }

        }
    }

    class WechatMiniResponseType : TypeToken<BaseJsResponse<DoobyH5WechatMiniModel>>()
}
