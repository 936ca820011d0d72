/*
 * Shows a feed's description in an input capped by a 2000-length filter and writes edits back.
 * setData stores the FeedInfo and copies its description into the field. saveDescription writes
 * the field back into that same object, so setData must run first or reading the lateinit feedInfo
 * throws. Choosing a template only redraws the field from the stored FeedInfo.
 */
package com.lornelio.malt.publish.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.PublishTemplateModel
import com.lornelio.malt.utils.ChineseAwareLengthFilter
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.views.ScrollViewEditText
import com.ixderia.publish.R
import com.ixderia.publish.databinding.IncludePublishDescBinding

/**
 * 发表页描述
 */
class PublishDescView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet?) :
    LinearLayout(mContext, attrs), PublishTitleView.OnChooseTemplateListener {

    private var activity: BaseEnjoyActivity? = null
    private var binding: IncludePublishDescBinding? = null
    private lateinit var feedInfo: FeedInfo

    init {
        initView()
    }

    private fun initView() {
        if (!isInEditMode) {
            // Outside the layout editor the context must be a BaseEnjoyActivity or this cast
            // throws; in the editor activity stays null.
            activity = mContext as BaseEnjoyActivity
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.include_publish_desc, this, true)
        setupContentFilter()

    }

    /**
     * 设置内容输入过滤（超限弹出提示）
     */
    fun setupContentFilter() {
        val editText: ScrollViewEditText = findViewById(R.id.et_content)
        val maxLength = 2000
        // Assigning filters replaces any filters set in the layout. When input past 2000 is cut,
        // the callback shows a deduplicated toast, passing activity, which is null in the layout
        // editor.
        editText.filters = arrayOf(ChineseAwareLengthFilter(maxLength, object : ChineseAwareLengthFilter.LengthLimitListener {
            override fun onTruncated() {
                ToastUtils.showDedupedResId(activity, R.string.feed_content_too_long)
            }
        }))
    }

    fun setData(feedInfo: FeedInfo) {
        this.feedInfo = feedInfo
        showDescription(feedInfo)
    }

    private fun showDescription(feedInfo: FeedInfo) {
        val etContent: ScrollViewEditText = findViewById(R.id.et_content)
        etContent.setText(feedInfo.description)
    }

    /**
     * 记录发布正文
     */
    fun saveDescription() {
        val editContent: ScrollViewEditText = findViewById(R.id.et_content)
        val html = editContent.text.toString()
        feedInfo.description = html
    }

    override fun onTemplateChosen(template: PublishTemplateModel?) {
        // The chosen template is not read. The field is reset to feedInfo.description, which
        // discards unsaved edits unless saveDescription ran first.
        setData(feedInfo)
    }
}
