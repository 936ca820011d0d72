/*
 * Non-cancelable dialog that loads a background image into a tappable panel and tracks a view
 * event each time it is shown. A tap on the panel tracks the click, opens WeChat through WeChatApi
 * and closes the dialog. The close button only dismisses it and tracks nothing.
 */
package com.valratec.android.main.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.utils.WeChatApi
import com.valratec.android.main.R

class WechatSubscribeDialog(
    context: Context,
    theme: Int = R.style.CustomDialog
) : Dialog(context, theme) {

    init {
        // The back key is disabled, so the panel and the close button are the only ways out.
        setCancelable(false)
        setContentView(R.layout.wechat_subscribe_suc_dialog_layout)

        findViewById<SimpleDraweeView>(R.id.wechatBindSucDialogPanel).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                AnalyticsReporter.trackWindowClick("微信确认授权后弹窗", "去微信查看")
                finishSubscribe()
            }
        })

        findViewById<ImageView>(R.id.wechatOneTimesubcribeCloseBtn).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                dismiss()
            }
        })
    }


    /**
     * bgUrl goes to ImageLoader unchanged, and the view event is tracked before the dialog
     * appears.
     */
    fun showSuccess(bgUrl: String?) {
        AnalyticsReporter.trackWindowView("微信确认授权后弹窗")
        ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.wechatBindSucDialogPanel), bgUrl)

        show()
    }


    /**
     * WeChat is asked to open first, and the dialog is dismissed after that request.
     */
    private fun finishSubscribe() {
        WeChatApi.instance.openWeChat()
        dismiss()
    }

}
