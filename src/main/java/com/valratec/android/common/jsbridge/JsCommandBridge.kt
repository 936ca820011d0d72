/*
 * Receives command strings that page JavaScript sends through the exposed method, logs each raw
 * string and hands it to the CommandHandler; any exception from the handler is logged and does not
 * reach the calling page.
 */
package com.valratec.android.common.jsbridge

import android.content.Context
import android.webkit.JavascriptInterface
import com.evrilin.android.common.utils.Logger2

class JsCommandBridge(private val context: Context, private val mICommonJsApi: CommandHandler) {

    @JavascriptInterface
    fun syncDispatchCommandToNative(args: String) {
        Logger2.logWarn("收到客户端的协议原始数据:     " + args.toString())
        val command = args.toString()
        try {
            mICommonJsApi.onCommand(command)
        } catch (e: Exception) {
            Logger2.logError("解析出异常！", e)
        }
    }

    interface CommandHandler {
        fun onCommand(str: String)
    }
}
