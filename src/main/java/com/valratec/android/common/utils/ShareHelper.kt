/*
 * Routes a share request by its type string. The two WeChat types send a web page to a chat or to
 * the timeline, and "copy" puts the url on the clipboard and shows a toast. Any other type,
 * including null, shows a "not supported" toast. Exceptions from any branch are logged and not
 * rethrown.
 */
package com.valratec.android.common.utils

import android.content.Context
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.Logger2

/**
 * 分享工具类
 */
object ShareHelper {

    val wechatFriendType = "wechat_friend"
    val wechatTimelineType = "wechat_timeline"
    private val copyType = "copy"

    fun share(context: Context, title: String?, description: String?, url: String?, type: String?) {
        try {
            if (type == wechatFriendType) {
                WeChatApi.instance.shareToFriend(context, title, description, url)
            } else if (type == wechatTimelineType) {
                WeChatApi.instance.shareToTimeline(context, title, description, url)
            } else if (type == copyType) {
                // Copy uses only url; title and description are ignored.
                UiUtils.copyToClipboard(context, url)
                ToastHelper.instance.show("复制成功")
            } else {
                ToastHelper.instance.show("暂无该分享方式")
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }
}
