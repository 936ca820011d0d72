/*
 * Registers the H5 bridge handlers under their command codes on the shared JsBridge instance, then
 * initializes AddressCache and BLessonResManager with the given context. All steps share one try
 * block, so a failure in any step skips every step after it and is only printed.
 */
package com.valratec.android.common.bridge

import android.content.Context
import com.evrilin.android.common.ui.initializer.UiInitializer
import com.valratec.android.common.h5.AppParamsHandler
import com.valratec.android.common.h5.CloseActivityHandler
import com.valratec.android.common.h5.CopyTextHandler
import com.valratec.android.common.h5.JsBridge
import com.valratec.android.common.h5.LoginOrExchangeHandler
import com.valratec.android.common.h5.LoginRedirectHandler
import com.valratec.android.common.h5.ShareHandler
import com.valratec.android.common.h5.ToastHandler
import com.valratec.android.common.h5.WechatMiniHandler
import com.valratec.android.common.utils.AddressCache
import com.valratec.android.common.utils.BLessonResManager

class H5Initializer : UiInitializer() {
    override fun init(context: Context) {

        try {
            //初始化JsBridge
            JsBridge.getInstance().registerHandler("3000001", WechatMiniHandler())
            JsBridge.getInstance().registerHandler("3000005", AppParamsHandler())
            JsBridge.getInstance().registerHandler("3000006", LoginRedirectHandler())
            JsBridge.getInstance().registerHandler("3000007", CloseActivityHandler())
            JsBridge.getInstance().registerHandler("3000008", LoginOrExchangeHandler())
            JsBridge.getInstance().registerHandler("3000009", ToastHandler())
            JsBridge.getInstance().registerHandler("3000015", CopyTextHandler())
            JsBridge.getInstance().registerHandler("3000013", ShareHandler())

            //初始化AddressCache
            AddressCache.getInstance().init(context)

            //初始化BLessonResManager
            BLessonResManager.init(context)
        } catch (e: Exception) {
            // The exception is printed and swallowed, so init returns normally even when some
            // handlers or caches were never set up.
            e.printStackTrace()
        }

    }
}
