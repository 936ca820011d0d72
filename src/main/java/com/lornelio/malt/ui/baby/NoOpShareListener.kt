/*
 * Implements the share callback by ignoring every share result it receives.
 */
package com.lornelio.malt.ui.baby

import com.lornelio.malt.wxapi.WXShareManager

/** 忽略分享结果的回调 */
internal object NoOpShareListener : WXShareManager.ShareCallback {
    override fun onShareResult(isSuccess: Boolean) = Unit
}
