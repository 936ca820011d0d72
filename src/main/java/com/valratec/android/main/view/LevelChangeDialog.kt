/*
 * Non-cancelable dialog that shows a level before and after a change and reports confirmation
 * through a LevelChangeCallback. The buttons are wired once in init, but the callback and texts
 * are set only by showLevelChange, which also shows the dialog. Until that runs, the OK button has
 * no callback to call.
 */
package com.valratec.android.main.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.main.R

class LevelChangeDialog(context: Context, theme: Int = R.style.CustomDialog) : Dialog(context, theme) {

    /**
     * Null until showLevelChange runs; each later call replaces it.
     */
    private var callback: LevelChangeCallback? = null

    init {
        // The back key can't close this dialog, so the cancel button is the only exit shown here.
        setCancelable(false)
        setContentView(View.inflate(context,  R.layout.level_change_dialog_layout, null))
        initButtons()
    }

    private fun initButtons() {
        findViewById<TextView>(R.id.okBtn).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // OK only notifies the callback and does not dismiss the dialog.
                callback?.onSpellPause()
            }
        })
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                dismiss()
            }

        })
    }

    fun showLevelChange(beforeLevel: String, afterLevel: String, iLevelChangeDialogCallback: LevelChangeCallback) {
        this.callback = iLevelChangeDialogCallback
        findViewById<TextView>(R.id.beforeLevelTv).text = beforeLevel
        findViewById<TextView>(R.id.afterLevelTv).text = afterLevel
        show()
    }

    interface LevelChangeCallback {
        fun onSpellPause()
    }

}
