/*
 * Answers the H5 page's request for app parameters. It gathers session tokens, version, app name,
 * channel, open id, tablet flag, source type and status bar height into one model, then sends the
 * model back to the page under code 3000005.
 */
package com.valratec.android.common.h5

import android.content.Context

import com.evrilin.android.common.api.session.UserSession
import com.evrilin.android.common.utils.AppUtils
import com.evrilin.android.common.utils.DeviceUtils
import com.evrilin.android.common.utils.channel.ChannelUtils
import com.valratec.android.common.activity.BaseFullScreenH5Activity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.DoobyH5AppParamsModel
import com.valratec.android.common.utils.ImmersionHelper

/**
 * @package com.valratec.android.common.h5
 * @description 获取app基本参数
 *  3000005
 */
class AppParamsHandler : JsHandler() {

    override fun handle(context: Context?, params: String?) {
        // Only a BaseFullScreenH5Activity can send to the page, so a null or any other context
        // ends the request with no reply.
        if (context == null || context !is BaseFullScreenH5Activity) {
            return
        }

        val data = DoobyH5AppParamsModel()
        data.access_token = UserSession.getAccessToken(context)
        data.access_secret = UserSession.getAccessSecret(context)
        data.app_version = AppUtils.getVersionName(context)
        data.app_name = AppConfig.appName
        data.channel = ChannelUtils.getChannel(context)
        data.open_id = UserSession.getOpenId(context)
        data.is_pad = DeviceUtils.isLargeScreen(context)
        // A null source type name is reported as 其他.
        data.source_type = AppConfig.sourceTypeName ?: "其他"
        data.margin_top_height = ImmersionHelper.getStatusBarHeight(context)


        context.sendToH5("3000005", data)
    }
}
