/*
 * Wraps a WeChat SDK IWXAPI singleton to open WeChat, request a subscribe message and share web
 * pages to a chat or the timeline. Each action that reaches the SDK first checks that WeChat is
 * installed, then that its API level meets a minimum. If a check fails, it shows an error toast
 * and stops before any request is built. A thumbnail is decoded once from an app icon and reused
 * for every later share.
 */
package com.valratec.android.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.R
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * 微信调用类
 */
class WeChatApi private constructor() {

    companion object {
        val instance: WeChatApi = WeChatApi()
    }

    private var thumbnail: Bitmap? = null
    /**
     * Every request goes through this field. Reading it before it is assigned throws, which the
     * two checks catch and report as a failed check.
     */
    private lateinit var iwxapi: IWXAPI

    /**
     * Any exception while reading the level is logged and handled the same way as a client that is
     * too old.
     */
    private fun isApiSupported(): Boolean {
        try {
            if (iwxapi.wxAppSupportAPI < 0x22000001) {
                ToastHelper.instance.showError("您的微信客户端版本太低, 请升级")
                return false
            }
            return true

        } catch (e: Exception) {
            Logger2.logError(WeChatApi::class.java, e)
            ToastHelper.instance.showError("您的微信客户端版本太低, 请升级")
            return false
        }
    }

    private fun isWeChatInstalled(): Boolean {
        try {
            if (iwxapi != null && !iwxapi.isWXAppInstalled) {
                ToastHelper.instance.showError("请先安装并登录微信")
                return false
            }
            return true

        } catch (e: Exception) {
            Logger2.logError(WeChatApi::class.java, e)
            ToastHelper.instance.showError("请先安装并登录微信")
            return false
        }
    }

    /**
     * Returns true once the request is handed to sendReq, not when the user responds. Returns
     * false when a check fails or sending throws.
     */
    fun subscribeMessage(scene: Int, templateId: String): Boolean {
        if (!isWeChatInstalled()) {
            return false
        }
        if (!isApiSupported()) {
            return false
        }
        try {
            val req: SubscribeMessage.Req = SubscribeMessage.Req()
            req.scene = scene
            req.templateID = templateId
            iwxapi.sendReq(req)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    fun openWeChat(): Boolean {
        if (!isWeChatInstalled()) {
            return false
        }
        if (!isApiSupported()) {
            return false
        }
        try {
            // The result comes from the SDK call; an exception yields false.
            return iwxapi.openWXApp()
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Ignores path and only shows a toast.
     */
    fun openMiniProgram(path: String) {
        ToastHelper.instance.show("暂不支持小程序跳转")
    }

    fun shareToTimeline(context: Context, title: String?, description: String?, url: String?) {
        sendWebpage(context, title, description, url, SendMessageToWX.Req.WXSceneTimeline)
    }

    fun shareToFriend(context: Context, title: String?, description: String?, url: String?) {
        sendWebpage(context, title, description, url, SendMessageToWX.Req.WXSceneSession)
    }

    /**
     * Null title, description or url become empty strings. A failed check returns quietly after
     * its own toast, and exceptions are logged.
     */
    private fun sendWebpage(
        context: Context,
        title: String?,
        description: String?,
        url: String?,
        scene: Int
    ) {
        try {
            if (!isWeChatInstalled()) {
                return
            }
            if (!isApiSupported()) {
                return
            }

            // Decoded on the first share using that call's context resources, then cached for the
            // life of the singleton.
            if (thumbnail == null) {
                thumbnail =
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.about_app_icon)
            }
            val webpage = WXWebpageObject()
            webpage.webpageUrl = url ?: ""
            val msg = WXMediaMessage(webpage)
            msg.setThumbImage(thumbnail)
            msg.title = title ?: ""
            msg.description = description ?: ""

            val req = SendMessageToWX.Req()
            // The current time in milliseconds is the transaction id, so two requests in the same
            // millisecond share an id.
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = scene

            iwxapi.sendReq(req)

        } catch (e: Exception) {
            Logger2.logError(WeChatApi::class.java, e)
        }
    }
}
