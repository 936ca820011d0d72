/*
 * A content editor in the notice publish form. It shows the notice detail's content and caps input
 * at 2000 with ChineseAwareLengthFilter, showing a deduplicated toast when input is cut. On
 * publish it copies the typed text back into the detail and rejects empty content. A chosen
 * template replaces the text, and clearContent empties it.
 */
package com.ixderia.notice.publish.view

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.lornelio.malt.biz.utils.showToast
import com.lornelio.malt.publish.view.PublishHeaderView
import com.lornelio.malt.utils.ChineseAwareLengthFilter
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.notice.R
import com.ixderia.notice.databinding.IncludeNoticePublishDescBinding
import com.ixderia.notice_api.model.NoticeDetailMo
import com.ixderia.notice_api.model.NoticeTemplateMo

class NoticePublishDescView(
    mContext: Context, set: AttributeSet?
) : LinearLayout(mContext, set), PublishHeaderView.OnPublishListener,
    NoticePublishTitleView.OnChooseTemplateListener {

    private var activity: BaseEnjoyActivity? = null
    private var binding: IncludeNoticePublishDescBinding? = null
    private var detail: NoticeDetailMo? = null

    init {
        initView()
    }

    private fun initView() {
        if (!isInEditMode) {
            activity = context as BaseEnjoyActivity
        }
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.include_notice_publish_desc,
            this,
            true
        )
        // The filter goes onto the EditText created by the inflation above, so this call must
        // follow it.
        setupInputLimit()
    }

    fun setupInputLimit() {
        // Assigning a new array replaces any filters declared in the layout, leaving only the
        // length filter.
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = ChineseAwareLengthFilter(
            2000,
            object : ChineseAwareLengthFilter.LengthLimitListener {
                override fun onTruncated() {
                    ToastUtils.showDeduped(
                        activity,
                        "你输入的内容太长，最多支持2000个字符。"
                    )
                }
            })
        binding?.etContent?.filters = filters
    }

    fun setData(detail: NoticeDetailMo?) {
        this.detail = detail
        bindContent(detail)
    }

    private fun bindContent(mo: NoticeDetailMo?) {
        binding?.etContent?.setText(mo?.content)
    }

    override fun onPublish(): Boolean {
        // The text is stored in the detail before the check, so the detail holds whatever was
        // typed even when validation fails.
        detail?.content = binding?.etContent?.text.toString()
        // TextUtils.isEmpty treats null and an empty string alike; whitespace-only content passes.
        if (TextUtils.isEmpty(detail?.content)) {
            showToast("通知内容不能为空")
            return false
        }
        return true
    }

    fun clearContent() {
        detail?.content = ""
        bindContent(detail)
    }

    /**
     * Returns null when the binding or its text is absent, so callers must handle null apart from
     * false.
     */
    fun hasContent(): Boolean? {
        return binding?.etContent?.text?.toString()?.isNotEmpty()
    }

    override fun onTemplateChosen(mo: NoticeTemplateMo?) {
        // A null template or null template content sets content to null, which setText shows as an
        // empty field.
        detail?.content = mo?.content
        bindContent(detail)
    }


}
