/*
 * Wraps an AlertDialog in a chained builder whose left button confirms and whose right button only
 * dismisses. Setters store the title, left-button text, text color and listener. show() copies
 * those values into the DialogCommonConfirmV2Binding views and shows the dialog, which init builds
 * once at 80% of the screen width. Confirming hides the soft keyboard and dismisses before the
 * listener is called, so the callback always sees a closed dialog.
 */
package com.lornelio.malt.widgets

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.lornelio.malt.R
import com.lornelio.malt.databinding.DialogCommonConfirmV2Binding
import com.solnorio.android.common.DensityUtils
import com.solnorio.android.support.library.BaseWeActivity

class ConfirmDialogV2(mActivity: BaseWeActivity) {

    private var listener: ConfirmListenerV2? = null
    private var title: String? = null
    private var content: String? = null
    private var leftText: String? = null
    private var textColor: Int? = null
    private var gravity: Int? = null
    private val activity: BaseWeActivity = mActivity
    private var dialog: AlertDialog? = null
    private var binding: DialogCommonConfirmV2Binding? = null

    init {
        if (dialog == null) {
            dialog = AlertDialog.Builder(activity,R.style.dialog_common_theme).create()
            dialog?.window?.let {
                it.setGravity(Gravity.CENTER)
                it.decorView.setPadding(0, 0, 0, 0)
                val lp = it.attributes
                // Truncated to an Int; e.g. a screenWidth of 720 gives 576, while the height
                // follows the content.
                lp.width = (DensityUtils.screenWidth * 0.8).toInt()
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            }

            binding = DataBindingUtil.inflate(
                LayoutInflater.from(mActivity),
                R.layout.dialog_common_confirm_v2,
                null,
                false
            )
            // In this layout the left view is the confirming action and the right view cancels.
            binding?.tvLeft?.setOnClickListener { confirm() }
            binding?.tvRight?.setOnClickListener { dismiss() }
            dialog?.setView(binding?.root)
        }
    }

    fun setTitle(title: String?): ConfirmDialogV2 {
        this.title = title
        return this
    }

    fun setLeftText(leftText: String?): ConfirmDialogV2 {
        this.leftText = leftText
        return this
    }

    /**
     * Takes a color resource id, resolved in show() and applied only to the left button.
     */
    fun setTextColor(textColor: Int): ConfirmDialogV2 {
        this.textColor = textColor
        return this
    }

    fun setListener(listener: ConfirmListenerV2?): ConfirmDialogV2 {
        this.listener = listener
        return this
    }

    fun show() {
        binding?.tvTitle?.text = title
        binding?.tvContent?.text = content
        gravity?.apply {
            binding?.tvContent?.gravity = gravity!!
        }
        binding?.tvContent?.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The title and content views collapse with GONE whenever their text is null or empty.
        binding?.tvTitle?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.tvLeft?.text = leftText
        textColor?.apply {
            // Only runs when a color id was set; otherwise tvLeft keeps the color from its layout.
            binding?.tvLeft?.setTextColor(activity.resources.getColor(textColor!!))
        }
        dialog?.show()
    }

    fun dismiss() {
        // The keyboard is hidden against the dialog window's token before dismiss(), while that
        // token still belongs to a live window.
        val view = dialog?.window?.peekDecorView()
        val im = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        im?.hideSoftInputFromWindow(view?.windowToken, 0)
        dialog?.dismiss()
    }

    private fun confirm() {
        // Closing first lets onConfirm start new UI without this dialog still showing.
        dismiss()
        listener?.apply {
            onConfirm()
        }
    }

    interface ConfirmListenerV2 {
        fun onConfirm()
    }
}
