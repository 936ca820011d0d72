/*
 * A publish-form row for the notice title, made of a length-limited EditText and a template
 * button. Choosing a template first goes through a confirm dialog on the shared view model. The
 * confirmed action opens the template list and asks the page to clear all content. The result
 * comes back through the host activity's result callback, which copies the template's title and
 * templateId into the bound NoticeDetailMo, notifies mOnChooseTemplateListener and refreshes the
 * views. onPublish writes the edited text into the model and refuses to publish when the title is
 * empty.
 */
package com.ixderia.notice.publish.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.biz.utils.runUnlessFrequent
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.biz.utils.showToast
import com.lornelio.malt.publish.view.PublishHeaderView
import com.lornelio.malt.utils.ChineseAwareLengthFilter
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.notice.R
import com.ixderia.notice.databinding.IncludeNoticePublishTitleBinding
import com.ixderia.notice.publish.dm.NoticePublishViewModel
import com.ixderia.notice_api.model.NoticeDetailMo
import com.ixderia.notice_api.model.NoticeTemplateMo

class NoticePublishTitleView(private val mContext: Context, set: AttributeSet?) :
    LinearLayout(mContext, set), PublishHeaderView.OnPublishListener {

    private var viewModel: NoticePublishViewModel? = null
    private var activity: BaseEnjoyActivity? = null
    private var binding: IncludeNoticePublishTitleBinding? = null
    private var noticeDetail: NoticeDetailMo? = null
    var mOnChooseTemplateListener: OnChooseTemplateListener? = null

    init {
        initView()
    }

    private fun initView() {
        if (!isInEditMode) {
            // Keyed on the activity, so this shares its NoticePublishViewModel with the other
            // views on the page.
            activity = mContext as BaseEnjoyActivity
            activity?.let {
                viewModel = ViewModelProvider(it).get(NoticePublishViewModel::class.java)
            }
        }
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.include_notice_publish_title,
            this,
            true
        )
        bindListeners()
    }

    fun bindNoticeDetail(noticeDetail: NoticeDetailMo?): NoticePublishTitleView {
        this.noticeDetail = noticeDetail
        updateViews(noticeDetail)
        return this
    }

    fun bindListeners() {
        // set maximum title length to be 100
        binding?.etTitle?.filters = arrayOf<InputFilter>(
            ChineseAwareLengthFilter(
                100,
                TitleLengthCallback
            )
        )
        // choose a template after confirming, since the current content gets cleared
        binding?.ivTemplate?.setOnClickListener {
            runUnlessFrequent {
                // The Runnable is not run here; it is handed to whatever observes
                // showConfirmDialogResult, which runs it after the user confirms.
                viewModel?.showConfirmDialogResult?.setValue(Runnable {
                    ARouter.getInstance()
                        .build("/notice_api/templateList")
                        .navigation(
                            activity,
                            requestCode_choose_template
                        )

                    // The clear is requested as the list opens, so the template result handled
                    // below fills the title afterwards.
                    viewModel?.clearAllContentResult?.setValue(true)
                })
            }
        }
        binding?.etTitle?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Bold is decided from the widget's current text, so it turns off as soon as the
                // field becomes empty.
                binding?.etTitle?.paint?.isFakeBoldText = binding?.etTitle?.text.toString().isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Results reach this view only through the host activity's callback and are matched on
        // requestCode_choose_template (1014).
        activity?.setOnActivityResultCallback(object : BaseEnjoyActivity.ActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                // choose notice template
                if (requestCode == requestCode_choose_template && resultCode == Activity.RESULT_OK) {
                    // If the extra is missing or is not a NoticeTemplateMo, template is null and
                    // both fields are set to null.
                    val template =
                        intent?.getSerializableExtra(
                            "selected_notice_template"
                        ) as? NoticeTemplateMo
                    noticeDetail?.title = template?.title
                    noticeDetail?.templateId = template?.templateId
                    mOnChooseTemplateListener?.onTemplateChosen(template)
                    // updateViews rewrites the EditText from the model, so any typed text is
                    // replaced by the template title.
                    updateViews(noticeDetail)
                }
            }
        })
    }

    override fun onPublish(): Boolean {
        noticeDetail?.let {
            // With no detail bound, title stays null, so the check below shows the toast and
            // returns false.
            it.title = binding?.etTitle?.text.toString()
        }
        if (TextUtils.isEmpty(noticeDetail?.title)) {
            showToast("通知标题不能为空")
            return false
        }
        return true
    }

    private fun updateViews(noticeDetail: NoticeDetailMo?) {
        binding?.etTitle?.setText(noticeDetail?.title)
        // Places the cursor at the end; for example, a 10-character title puts it at 10, and a
        // null title gives 0.
        binding?.etTitle?.setSelection(noticeDetail?.title?.length ?: 0)
        // The button shows only for a bound detail without a notice id; a null detail hides it.
        binding?.ivTemplate?.setVisible(noticeDetail != null && !noticeDetail.hasNoticeId())
    }

    fun clearTitle() {
        noticeDetail?.let {
            // Clears to empty strings rather than null.
            it.title = ""
            it.templateId = ""
        }
        updateViews(noticeDetail)
    }

    fun isTitleNotEmpty(): Boolean? {
        // Checks the widget's text, not the model's, and returns null only when there is no
        // binding.
        return binding?.etTitle?.text?.isNotEmpty()
    }

    interface OnChooseTemplateListener {
        fun onTemplateChosen(template: NoticeTemplateMo?)
    }

    companion object {
        /**
         * Must differ from every other request code the host activity handles, or results get
         * misrouted.
         */
        const val requestCode_choose_template: Int = 1014
    }
}
