/*
 * A confirmation dialog that runs its callback only after the user types an exact confirmation
 * word into an input field. The constructor builds the AlertDialog once, inflates the layout and
 * wires the cancel button, the confirm button and a text watcher. The chained setters only store
 * strings; show() copies them into the views, so set them before calling show(), and later changes
 * appear only on the next show(). While the user types, the watcher toggles an error tip.
 * Confirming compares the input with the confirmation word: a match closes the dialog and calls
 * the callback, and a mismatch shows the tip.
 */
package com.lornelio.malt.biz.base

import android.content.Context
import android.text.TextUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.lornelio.malt.biz.R
import com.lornelio.malt.biz.databinding.DialogEditConfirmBinding
import com.solnorio.android.common.DensityUtils
import com.solnorio.android.support.library.BaseWeActivity

/**
 * 需要在输入框中输入确认词后才能确认的对话框
 */
class EditConfirmDialog(mActivity: BaseWeActivity) {

    private var title: String? = null
    private var content: String? = null
    private var confirmWord: String? = null
    private var hint: String? = null
    private var rightText: String? = null

    private var callback: ConfirmCallback? = null
    private val activity: BaseWeActivity = mActivity
    private var dialog: androidx.appcompat.app.AlertDialog? = null
    private var binding: DialogEditConfirmBinding? = null

    /**
     * The dialog field is still null at this point, so this block runs for every new instance and
     * builds exactly one dialog.
     */
    init {
        if (dialog == null) {
            dialog = AlertDialog.Builder(activity, R.style.dialog_common_theme).create()
            val window = dialog!!.window
            window?.let {
                window.setGravity(Gravity.CENTER)
                window.decorView.setPadding(0, 0, 0, 0)
                // The width is 80% of the screen, truncated to an Int; a 1080 px wide screen gives
                // 864 px.
                window.attributes.width = (DensityUtils.screenWidth * 0.8).toInt()
                window.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_edit_confirm, null, false)
            binding?.tvLeft?.setOnClickListener(CancelClickListener())
            binding?.tvRight?.setOnClickListener(ConfirmClickListener())
            binding?.etContent?.addTextChangedListener(InputTextWatcher())
            dialog!!.setView(binding?.root)
        }
    }

    inner class CancelClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            dismiss()
        }
    }

    inner class ConfirmClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            confirm()
        }
    }

    inner class InputTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // The tip shows only when the input is non-empty and differs from the word, so
            // clearing the field hides it. For the word "DELETE", typing "DEL" shows the tip and
            // typing "DELETE" hides it. A null word makes any non-empty input show the tip.
            if (!TextUtils.equals(binding?.etContent?.text.toString(), confirmWord) &&
                !TextUtils.isEmpty(binding?.etContent?.text.toString())
            ) {
                binding?.tvErrorTips?.visibility = View.VISIBLE
            } else {
                binding?.tvErrorTips?.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }


    fun setTitle(title: String?): EditConfirmDialog {
        this.title = title
        return this
    }

    fun setContent(content: String?): EditConfirmDialog {
        this.content = content
        return this
    }

    fun setConfirmWord(confirmWord: String?): EditConfirmDialog {
        this.confirmWord = confirmWord
        return this
    }

    fun setHint(hint: String?): EditConfirmDialog {
        this.hint = hint
        return this
    }

    fun setRightText(rightText: String?): EditConfirmDialog {
        this.rightText = rightText
        return this
    }

    fun setCallback(callback: ConfirmCallback?): EditConfirmDialog {
        this.callback = callback
        return this
    }

    fun show() {
        binding?.tvTitle?.text = title
        binding?.tvContent?.text = content
        binding?.etContent?.hint = hint
        binding?.tvRight?.text = rightText
        // Clearing the field drops any earlier attempt, and the watcher then runs on empty text,
        // which hides the tip.
        binding?.etContent?.setText("")
        binding?.etContent?.requestFocus()
        // The posted keyboard request runs at least 200 ms later, so it comes after dialog?.show()
        // below.
        binding?.etContent?.postDelayed({ activity.showSoftInput(binding?.etContent) }, 200)
        dialog?.show()
    }

    fun dismiss() {
        // The keyboard is hidden through the dialog window's token before dismissing.
        // peekDecorView gives null if the decor was never created, and then a null token is
        // passed.
        val window: Window? = dialog?.window
        val decorView: View? = window?.peekDecorView()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(decorView?.windowToken, 0)
        dialog?.dismiss()
    }

    private fun confirm() {
        // The match is exact and case-sensitive. A null confirmation word never matches, because
        // the input is always converted to a String.
        if (TextUtils.equals(binding?.etContent?.text.toString(), confirmWord)) {
            dismiss()
            // The dialog is dismissed and the tip reset before the callback runs, so the callback
            // sees a closed dialog.
            binding?.tvErrorTips?.visibility = View.GONE
            callback?.onConfirm()
        } else {
            binding?.tvErrorTips?.visibility = View.VISIBLE
        }
    }

    interface ConfirmCallback {
        fun onConfirm()
    }

}
