/*
 * Shows a non-cancelable dialog with the privacy tips text, in which two spans open the user
 * agreement and privacy policy pages in CommonH5Activity, alongside agree and not-agree panels.
 * The panels forward to the ProtocolTipsListener passed to setProtocolTipsListener. That listener
 * is read at click time, so it can be set after construction, and clicks before then do nothing.
 * Nothing in this class dismisses the dialog, so the listener has to.
 */
package com.valratec.android.common.view

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.R
import com.valratec.android.common.activity.CommonH5Activity
import com.valratec.android.common.config.AppConfig

class PrivacyProtocolDialog(
    context: Context,
    themeResId: Int = R.style.CustomDialog,
) : Dialog(context,
    themeResId) {

    private val notAgreePanel by lazy {
        findViewById<View>(R.id.notAggreeProtocol)!!
    }
    private val agreePanel by lazy {
        findViewById<View>(R.id.aggreeProtocol)!!
    }
    private val content by lazy {
        findViewById<TextView>(R.id.tipsContent)!!
    }

    private var listener: ProtocolTipsListener? = null

    init {
        // With this set to false, the back key cannot cancel the dialog, so the two panels are the
        // only way out shown here.
        setCancelable(false)
        setContentView(View.inflate(context, R.layout.index_tips_dialog_layout, null))
        notAgreePanel.setOnClickListener(
            NotAgreeClickListener { listener?.onNotAgree() }
        )
        agreePanel.setOnClickListener(
            AgreeClickListener { listener?.onAgree() }
        )
        buildProtocolText()
    }

    fun setProtocolTipsListener(listener: ProtocolTipsListener) {
        this.listener = listener
    }

    class NotAgreeClickListener(
        private val action: ((View) -> Unit)?
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action?.invoke(v)
        }
    }

    class AgreeClickListener(
        private val action: ((View) -> Unit)?
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action?.invoke(v)
        }
    }

    // Builds the tips text with clickable links to the user agreement and the privacy policy;
    // falls back to the plain text when the spans cannot be applied.
    private fun buildProtocolText() {
        try {
            // text1 carries the agreement link and text2 the privacy link, and the two are
            // appended one after the other to form the full message.
            val text1 = context.getString(R.string.index_protocol_tips_1)
            val text2 = context.getString(R.string.index_protocol_tips_2)
            val span0 = SpannableString(text1)
            val span1 = SpannableString(text2)
            // This span covers characters 49 to 54 of text1. If text1 is shorter than 55
            // characters, setSpan throws IndexOutOfBoundsException and the catch block takes over
            // before anything is appended.
            span0.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    CommonH5Activity.start(
                        context,
                        AppConfig.getRegisterUrl(),
                        "用户协议")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = context.resources.getColor(R.color.dooby_ai_new_red)
                    ds.isUnderlineText = true
                }
            }, 49, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // This span covers characters 1 to 6 of text2, which therefore must be at least 7
            // characters long.
            span1.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    CommonH5Activity.start(
                        context,
                        AppConfig.getPrivacyUrl(),
                        "隐私政策")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = context.resources.getColor(R.color.dooby_ai_new_red)
                    ds.isUnderlineText = true
                }
            }, 1, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // append adds after any text the view already holds, so calling buildProtocolText a
            // second time would add another copy.
            content.append(span0)
            content.append(span1)
            // This sets the highlight drawn behind a link while it is being pressed.
            content.setHighlightColor(context.resources.getColor(R.color.translucent))
            // Without LinkMovementMethod, the TextView does not route taps to
            // ClickableSpan.onClick, so the links would render but not respond.
            content.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            // The fallback string replaces the view's whole text and carries no links.
            val result = context.getString(R.string.index_protocol_tips_total)
            content.text = result
            Logger2.logError(e)
        }
    }

    interface ProtocolTipsListener {
        fun onNotAgree()
        fun onAgree()
    }
}
