/*
 * Builds a centred confirm dialog once, at construction, inflating its binding and wiring both
 * buttons. The setters only store values and return this for chaining. show copies the stored
 * values into the views and then displays the dialog, so values set after show take effect on the
 * next show. The left button only closes the dialog. The right button closes it and then calls the
 * listener. Title and content are hidden when their text is null or empty.
 */
package com.solnorio.android.views

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.solnorio.android.common.DensityUtils
import com.solnorio.android.support.library.BaseWeActivity
import com.solnorio.android.user.library.R
import com.solnorio.android.user.library.databinding.LibDialogCommonConfirmBinding

/**
 * 确认对话框：设置标题、右边按钮文字等后调用 [show] 显示，
 * 右边按钮点击后关闭并回调 [ConfirmListener]。
 */
class ConfirmDialog2(private val mActivity: BaseWeActivity) {
    private var confirmListener: ConfirmListener? = null
    private var title: String? = null
    private var content: String? = null
    private var rightText: String? = null
    /**
     * A color resource id, not a color value; it is resolved in show.
     */
    private var rightTextColor:Int ? =null
    /**
     * Null keeps the layout's own gravity for the content text.
     */
    private var contentGravity: Int? = null

    private var dialog: AlertDialog? = null
    private var binding: LibDialogCommonConfirmBinding? = null

    init {
        // The field is still null here, so the dialog and binding are built exactly once per
        // instance.
        if (dialog == null) {
            dialog = AlertDialog.Builder(mActivity, R.style.common_dialog_theme).create()
            dialog?.window?.let {
                it.setGravity(Gravity.CENTER)
                it.decorView.setPadding(0, 0, 0, 0)
                val lp = it.attributes
                // Width is 80% of the screen width, e.g. a 1080 px screen gives 864 px, truncated
                // by toInt; height wraps the content.
                lp.width = (0.8 * DensityUtils.screenWidth).toInt()
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            }

            // Inflated without a parent and handed to the dialog through setView below.
            binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.lib_dialog_common_confirm, null, false)

            binding?.tvLeft?.setOnClickListener { dismiss() }
            binding?.tvRight?.setOnClickListener { dismissAndNotify() }

            dialog?.setView(binding?.root)
        }
    }

    fun setTitle(title: String?): ConfirmDialog2 {
        this.title = title
        return this
    }

    fun setRightText(rightText: String?): ConfirmDialog2 {
        this.rightText = rightText
        return this
    }
    fun setRightTextColor(@ColorRes rightTextColor: Int): ConfirmDialog2 {
        this.rightTextColor = rightTextColor
        return this
    }


    fun setContentGravity(contentGravity: Int): ConfirmDialog2 {
        this.contentGravity = contentGravity
        return this
    }

    fun setConfirmListener(confirmListener: ConfirmListener?): ConfirmDialog2 {
        this.confirmListener = confirmListener
        return this
    }

    fun show() {
        binding?.tvTitle?.text = title
        binding?.tvContent?.text = content
        // Applied only once set, so the gravity stays in effect across later shows.
        if (contentGravity != null) binding?.tvContent?.gravity = this.contentGravity as Int

        // TextUtils.isEmpty treats both null and "" as empty, so the view is hidden in either
        // case.
        if (TextUtils.isEmpty(content)) {
            binding?.tvContent?.visibility = View.GONE
        } else {
            binding?.tvContent?.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(title)) {
            binding?.tvTitle?.visibility = View.GONE
        } else {
            binding?.tvTitle?.visibility = View.VISIBLE
        }

        binding?.tvRight?.text = rightText
        // The text color changes only when one was set, and it is read from the activity's
        // resources at each show.
        rightTextColor?.let { binding?.tvRight?.setTextColor(mActivity.resources.getColor(it)) }
        dialog?.show()
    }

    fun dismiss() {
        // Hides the soft keyboard from the dialog's window before dismissing it.
        val dialogWindow = dialog?.getWindow()
        //关闭dialog自动隐藏键盘
        val v = dialogWindow?.peekDecorView()
        val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(v?.windowToken, 0)

        dialog?.dismiss()
    }

    /**
     * Dismisses first, so the listener runs with the dialog already closed.
     */
    private fun dismissAndNotify() {
        dismiss()
        confirmListener?.onConfirm()
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
