/*
 * Shows a guide dialog after login that the back key can cancel but an outside touch cannot. The
 * init block wires the close button to a plain dismiss. showLoginTips then loads the guide audio
 * and replaces that listener with one that reports analytics and calls onClickCloseBtn(true). It
 * also wires the start button, logs a view event and shows the dialog.
 */
package com.valratec.android.main.view

import android.content.Context
import android.widget.ImageView
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.utils.SoundPlayerUtil
import com.valratec.android.common.view.RelayoutDialog
import com.valratec.android.main.R

class LoginTipsDialog(context: Context, theme: Int = R.style.CustomDialog) :
        RelayoutDialog(context, theme) {

    init {
        setContentView(R.layout.index_login_tips_dialog_layout)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        val closeBtn = findViewById<ImageView>(R.id.indexLoginCloseBtn)
        closeBtn.setOnClickListener(LoginTipsCloseClickListener {
            dismiss()
        })
    }

    /**
     * Every close path ends here, so the guide audio stops however the dialog is closed.
     */
    override fun dismiss() {
        SoundPlayerUtil.stopSound()
        super.dismiss()
    }

    fun showLoginTips(onClickStartBtn: () -> Unit, onClickCloseBtn: (Boolean) -> Unit) {
        SoundPlayerUtil.loadSound(context, R.raw.after_login_tips_guide_audio)
        val startBtn = findViewById<ImageView>(R.id.indexLoginStartImg)
        // The start tap runs onClickStartBtn first, then onClickCloseBtn(false), then dismiss.
        startBtn.setOnClickListener(LoginTipsStartClickListener {
            AnalyticsReporter.trackWindowClick("新手引导_注册后弹窗", "现在开始")
            onClickStartBtn()
            onClickCloseBtn(false)
            dismiss()
        })
        val closeBtn = findViewById<ImageView>(R.id.indexLoginCloseBtn)
        closeBtn.setOnClickListener(LoginTipsConfirmClickListener {
            AnalyticsReporter.trackWindowClick("新手引导_注册后弹窗", "以后再说")
            onClickCloseBtn(true)
            dismiss()
        })
        AnalyticsReporter.trackWindowView("新手引导_注册后弹窗")
        show()
    }
}
