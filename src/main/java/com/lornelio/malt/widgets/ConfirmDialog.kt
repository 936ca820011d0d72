/*
 * Wraps an AlertDialog in a chained builder. The setters only store the title, content,
 * right-button text, text color and content gravity in fields. Nothing reaches the views until
 * show() copies these values into the inflated binding and displays the dialog. The window and
 * layout are built once in init, so one instance can be set up and shown again and again. The left
 * button only dismisses. The right button goes through confirm(), which dismisses first and then
 * calls the listener.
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
import com.lornelio.malt.databinding.DialogCommonConfirmBinding
import com.solnorio.android.common.DensityUtils
import com.solnorio.android.support.library.BaseWeActivity

class ConfirmDialog(mActivity: BaseWeActivity) {

    private var listener: ConfirmListener? = null
    private var title: String? = null
    private var content: String? = null
    private var rightText: String? = null
    /**
     * Holds a color resource id, not a color value: show() resolves it through the activity's
     * resources, and null keeps the layout's own color.
     */
    private var textColor: Int? = null
    /**
     * Null leaves tvContent with the gravity from its layout.
     */
    private var gravity: Int? = null
    private val activity: BaseWeActivity = mActivity
    private var dialog: AlertDialog? = null
    private var binding: DialogCommonConfirmBinding? = null

    init {
        if (dialog == null) {
            dialog = AlertDialog.Builder(activity,R.style.dialog_common_theme).create()
            dialog?.window?.let {
                it.setGravity(Gravity.CENTER)
                it.decorView.setPadding(0, 0, 0, 0)
                val lp = it.attributes
                // The width is 80% of DensityUtils.screenWidth, truncated to an Int; e.g. 1080
                // gives 864, and the height wraps the content.
                lp.width = (DensityUtils.screenWidth * 0.8).toInt()
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            }

            // Inflated with no parent and attachToRoot false, so its root can be handed to setView
            // below.
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(mActivity),
                R.layout.dialog_common_confirm,
                null,
                false
            )
            binding?.tvLeft?.setOnClickListener { dismiss() }
            binding?.tvRight?.setOnClickListener { confirm() }
            dialog?.setView(binding?.root)
        }
    }

    fun setTitle(title: String?): ConfirmDialog {
        this.title = title
        return this
    }

    fun setContent(content: String?): ConfirmDialog {
        this.content = content
        return this
    }

    fun setRightText(rightText: String?): ConfirmDialog {
        this.rightText = rightText
        return this
    }

    fun setTextColor(textColor: Int): ConfirmDialog {
        this.textColor = textColor
        return this
    }

    fun setGravity(gravity: Int): ConfirmDialog {
        this.gravity = gravity
        return this
    }

    fun setListener(listener: ConfirmListener?): ConfirmDialog {
        this.listener = listener
        return this
    }

    fun show() {
        binding?.tvTitle?.text = title
        binding?.tvContent?.text = content
        gravity?.apply {
            binding?.tvContent?.gravity = gravity!!
        }
        // Null or empty text sets the view to GONE rather than blank, so a dialog without a title
        // or content takes no space for it.
        binding?.tvContent?.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.tvTitle?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.tvRight?.text = rightText
        textColor?.apply {
            binding?.tvRight?.setTextColor(activity.resources.getColor(textColor!!))
        }
        dialog?.show()
    }

    fun dismiss() {
        // Hides the soft keyboard using the dialog window's token while the window is still
        // attached, then closes the dialog.
        val view = dialog?.window?.peekDecorView()
        val im = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        im?.hideSoftInputFromWindow(view?.windowToken, 0)
        dialog?.dismiss()
    }

    private fun confirm() {
        // Dismissing before the callback means the listener runs with this dialog already closed,
        // so it can open another dialog without this one still on screen.
        dismiss()
        listener?.apply {
            onConfirm()
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
