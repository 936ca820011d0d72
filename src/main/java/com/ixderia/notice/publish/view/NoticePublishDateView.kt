/*
 * A date row of the notice publish form: it shows the notice's formatted execute time, is visible
 * only while the notice's timing switch is on, and opens a time picker popup when tapped while
 * editable. setData stores the detail, derives editability from its isEditable flag and refreshes
 * the row. A picked time is written into gmtExecute as epoch milliseconds in string form. As a
 * publish listener it blocks publishing when timing is on but no time is set, and it posts itself
 * to the shared NoticePublishViewModel. As a timing-check listener it re-evaluates its visibility.
 */
package com.ixderia.notice.publish.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lornelio.malt.biz.utils.runUnlessFrequent
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.biz.utils.showToast
import com.lornelio.malt.publish.view.PublishHeaderView
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.notice.R
import com.ixderia.notice.databinding.IncludeNoticePublishDateBinding
import com.ixderia.notice.publish.dm.NoticePublishViewModel
import com.ixderia.notice_api.model.NoticeDetailMo
import java.util.Date

class NoticePublishDateView(
    mContext: Context, set: AttributeSet?
) : LinearLayout(mContext, set), PublishHeaderView.OnPublishListener, NoticePublishTimingView.OnTimingCheckListener {

    private var activity: BaseEnjoyActivity? = null
    private var binding: IncludeNoticePublishDateBinding? = null
    private var detail: NoticeDetailMo? = null
    private var datePopup: TimePickerPopup? = null
    private var viewModel: NoticePublishViewModel? = null

    init {
        initView()
    }

    /**
     * Assigned after init has run, because Kotlin runs initializers and init blocks in declaration
     * order; initView must not rely on this value.
     */
    private var editable = true

    private fun initView() {
        if (!isInEditMode) {
            activity = getContext() as BaseEnjoyActivity
            activity?.let {
                // ViewModelProvider scoped to the activity returns the same NoticePublishViewModel
                // instance to every view of that activity, which is how scrollToViewResult reaches
                // other components.
                viewModel =
                    ViewModelProvider(it).get(NoticePublishViewModel::class.java)
            }
        }

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.include_notice_publish_date,
            this,
            true
        )

        bindClickListener()
    }

    fun setData(detail: NoticeDetailMo?) {
        this.detail = detail
        // A null detail counts as not editable.
        setEdit(detail != null && detail.isEditable)
        refreshContent(detail)
    }

    fun setEdit(editable: Boolean) {
        this.editable = editable

    }

    private fun bindClickListener() {
        binding?.rlRoot?.setOnClickListener {
            runUnlessFrequent {
                // When not editable, a deployed notice gets a message that its publish time can't
                // be changed, any other gets a generic not-editable message, and no picker opens.
                if (!editable) {
                    if (detail != null && detail!!.isDeployed) {
                        showToast("已发布的通知公告，无法修改发布时间")
                    } else {
                        showToast("不可编辑该选项")
                    }
                    return@runUnlessFrequent
                }
                showDatePicker()
            }
        }
    }

    private fun refreshContent(mo: NoticeDetailMo?) {
        binding?.tvContent?.text = mo?.formattedExecuteTime
        // Visibility is read from the stored detail's isTimingSw, not from the argument; a null
        // detail or a false switch hides the whole row.
        this.setVisible(detail?.isTimingSw == true)
    }

    private fun showDatePicker() {
        datePopup = TimePickerPopup(
            context,
            LayoutInflater.from(context).inflate(R.layout.dialog_publish_date, null)
        )
        datePopup?.show()

        val decorView = if (activity != null) activity?.window?.decorView else null
        datePopup?.showAtLocation(decorView, Gravity.BOTTOM, 0, 0)
        datePopup?.listener = object : TimePickerPopup.OnTimeSelectListener {
            override fun onTimeSelected(date: Date, formattedTime: String) {
                // Date.time is epoch milliseconds, so a date 1000 ms after the epoch stores
                // "1000".
                detail?.gmtExecute = date.time.toString()
                refreshContent(detail)
            }
        }
    }

    override fun onPublish(): Boolean {
        // Fails only when a detail exists, timing is on and gmtExecute is null or empty; a null
        // detail always passes.
        if (detail != null && detail!!.isTimingSw && TextUtils.isEmpty(detail?.gmtExecute)) {
            showToast("发布时间不能为空")
            // Posting this view to scrollToViewResult tells its observers which field failed
            // validation.
            viewModel?.scrollToViewResult?.value = this
            return false
        }

        return true
    }

    override fun onTimingChecked(checked: Boolean) {
        // The checked argument is ignored; refreshContent reads the timing flag from the detail
        // itself.
        refreshContent(detail)
    }

    fun clearDate() {
        // With timing on, an empty execute time makes the next onPublish fail.
        detail?.gmtExecute = ""
        refreshContent(detail)
    }


}
