/*
 * Starts the portrait full-screen web activity by packing the URL, title, back-button flag and
 * page source into intent extras. Its showBackButton default is false, unlike the base class,
 * which treats a missing extra as true.
 */
package com.valratec.android.common.activity

import android.content.Context
import android.content.Intent

class CommonFullH5PortraitActivity : BaseFullScreenH5Activity() {

    companion object Launcher {
        /**
         * @param context        上下文
         * @param url            H5资源地址
         * @param showBackButton 是否显示返回按钮
         * @param h5PageSource   h5页面源
         */
        fun start(
            context: Context,
            url: String?,
            showBackButton: Boolean = false,
            title: String = "",
            h5PageSource: String = ""
        ) {
            val intent = Intent(context, CommonFullH5PortraitActivity::class.java)
            intent.putExtra("COMMON_H5_URL", url)
            intent.putExtra("COMMON_H5_TITLE", title)
            intent.putExtra("COMMON_H5_SHOW_BACK_BTN", showBackButton)
            intent.putExtra("COMMON_H5_PAGE_SOURCE", h5PageSource)
            context.startActivity(intent)
        }
    }
}
