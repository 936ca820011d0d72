/*
 * A LinearLayout that inflates the notice publish confirmation layout into itself and keeps the
 * notice detail and editable flag handed to it by setData and setEdit. Outside the layout editor
 * it also holds its context as a BaseEnjoyActivity.
 */
package com.ixderia.notice.publish.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.notice.R
import com.ixderia.notice.databinding.IncludeNoticePublishConfirmBinding
import com.ixderia.notice_api.model.NoticeDetailMo

class NoticePublishConfirmView(
    mContext: Context, set: AttributeSet?
) : LinearLayout(mContext, set) {

    private var activity: BaseEnjoyActivity? = null
    private var binding: IncludeNoticePublishConfirmBinding? = null
    private var detail: NoticeDetailMo? = null

    init {
        initView()
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this true is
     * assigned after initView has run, and any value initView set here would be overwritten.
     */
    private var editable = true

    private fun initView() {
        if (!isInEditMode) {
            // The cast throws ClassCastException if the view is built with a context that is not a
            // BaseEnjoyActivity; in the layout editor the field stays null.
            activity = getContext() as BaseEnjoyActivity
        }

        // With attachToRoot true the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.include_notice_publish_confirm,
            this,
            true
        )

        initListeners()
    }

    fun setData(detail: NoticeDetailMo?) {
        this.detail = detail
    }

    fun setEdit(editable: Boolean) {
        this.editable = editable
    }

    private fun initListeners() {

    }
}
