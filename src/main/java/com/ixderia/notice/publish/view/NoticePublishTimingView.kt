/*
 * A publish-form row holding the timed-publish switch: it copies the switch state into the bound
 * NoticeDetailMo and reports it to mOnTimingCheckListener. Call bindNoticeDetail to attach the
 * model. Until then, switch clicks change only the widget and the listener receives false.
 * Editability decides whether the switch accepts clicks, and taps on the row root show a toast
 * explaining why the row is locked. Turning the switch on also posts this view to the
 * activity-scoped view model, so the page can scroll to it.
 */
package com.ixderia.notice.publish.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lornelio.malt.biz.utils.showToast
import com.lornelio.malt.publish.view.PublishHeaderView
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.notice.R
import com.ixderia.notice.databinding.IncludeNoticePublishTimingBinding
import com.ixderia.notice.publish.dm.NoticePublishViewModel
import com.ixderia.notice_api.model.NoticeDetailMo

class NoticePublishTimingView(private val mContext: Context, set: AttributeSet?) :
    LinearLayout(mContext, set), PublishHeaderView.OnPublishListener {

    private var viewModel: NoticePublishViewModel? = null
    private var activity: BaseEnjoyActivity? = null
    private var binding: IncludeNoticePublishTimingBinding? = null
    private var editable: Boolean = true
    private var noticeDetail: NoticeDetailMo? = null
    var mOnTimingCheckListener: OnTimingCheckListener? = null

    init {
        initView()
    }

    private fun initView() {
        if (!isInEditMode) {
            // Because ViewModelProvider is keyed on the activity, every view on the page that gets
            // NoticePublishViewModel this way shares one instance.
            activity = mContext as BaseEnjoyActivity
            activity?.let {
                viewModel = ViewModelProvider(it).get(NoticePublishViewModel::class.java)
            }
        }
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.include_notice_publish_timing,
            this,
            true
        )
        bindListeners()
    }

    fun bindNoticeDetail(noticeDetail: NoticeDetailMo?): NoticePublishTimingView {
        this.noticeDetail = noticeDetail
        // A null detail counts as not editable, so the switch stops accepting clicks.
        setEdit(noticeDetail?.isEditable() ?: false)
        updateSwitch(noticeDetail)
        return this
    }

    private fun bindListeners() {
        binding?.rlRoot?.setOnClickListener {
            // Row clicks do nothing while the row is editable. When it is locked, deployed notices
            // get a different toast from other locked notices.
            if (!editable) {
                if (noticeDetail?.isDeployed() == true) {
                    showToast("已发布的通知公告，无法修改发布时间")
                } else {
                    showToast("不可编辑该选项")
                }
            }
        }

        // timing switch listener
        binding?.swTiming?.setOnClickListener {
            noticeDetail?.let {
                it.setTimingSw(binding?.swTiming?.isChecked ?: false)
            }
            // The listener gets the value read back from the model, not from the widget, so with
            // no detail bound it reports false even when the switch shows checked.
            mOnTimingCheckListener?.onTimingChecked(noticeDetail?.isTimingSw() ?: false)
            if (noticeDetail?.isTimingSw() == true) {
                // ask the page to scroll to this view
                viewModel?.scrollToViewResult?.value = this@NoticePublishTimingView
            }
        }
    }

    private fun updateSwitch(noticeDetail: NoticeDetailMo?) {
        binding?.swTiming?.isChecked = noticeDetail?.isTimingSw() ?: false
        // This also fires on every bind and clear, not only on user clicks.
        mOnTimingCheckListener?.onTimingChecked(noticeDetail?.isTimingSw() ?: false)
    }

    fun setEdit(editable: Boolean) {
        this.editable = editable
        // Only the switch changes clickability; rlRoot stays clickable so the locked-row toast can
        // still appear.
        binding?.swTiming?.isClickable = editable
    }

    override fun onPublish(): Boolean {
        // Timing never blocks publishing.
        return true
    }

    fun clearTiming() {
        noticeDetail?.setTimingSw(false)
        updateSwitch(noticeDetail)
    }

    fun isTimingChecked(): Boolean? {
        // Returns null only when there is no binding.
        return binding?.swTiming?.isChecked
    }

    interface OnTimingCheckListener {
        fun onTimingChecked(checked: Boolean)
    }
}
