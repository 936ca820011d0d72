/*
 * Shows a tappable row for choosing who can see a notice, either a grade scope or a school scope,
 * and writes the choice into a NoticeDetailMo that it shares with the caller. setData stores the
 * detail, copies the saved baby list into the slot for the matching picker, and for school notices
 * asks the view model for notice types. A tap either shows a two-item menu or opens a routed
 * picker with request code 1017 (grade) or 1015 (school). The host activity's result callback
 * writes the returned lists back into the same detail and refreshes the label, and onPublish
 * checks that a scope was chosen before publishing.
 */
package com.ixderia.notice.publish.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.util.FormatUtils
import com.lornelio.malt.biz.utils.runUnlessFrequent
import com.lornelio.malt.biz.utils.showToast
import com.lornelio.malt.publish.view.PublishHeaderView
import com.solnorio.android.bottomdialog.BottomDialog2
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.notice.R
import com.ixderia.notice.databinding.IncludeNoticePublishVisibleBinding
import com.ixderia.notice.publish.dm.NoticePublishViewModel
import com.ixderia.notice_api.model.NoticeDetailMo
import java.io.Serializable

/**
 * 通知发布可见范围选择
 */
class NoticePublishVisibleView : LinearLayout, PublishHeaderView.OnPublishListener {

    /**
     * The model being edited. It is changed in place, so the caller holding the same instance sees
     * every scope change.
     */
    private var detail: NoticeDetailMo? = null

    companion object

    private var activity: BaseEnjoyActivity? = null
    private var binding: IncludeNoticePublishVisibleBinding? = null
    private var viewModel: NoticePublishViewModel? = null
    private var menu: BottomDialog2? = null
    /**
     * Set through setEdit. When false, a tap only shows a toast.
     */
    private var editable = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Position 0 opens the grade picker and 1 opens the school picker, matching the order of the
     * items added in showMenu. The menu is dismissed after any position.
     */
    private val menuClickListener = object : BottomDialog2.OnItemClickListener {
        override fun onClick(pos: Int) {
            when (pos) {
                0 -> openGradeList()
                1 -> openSchoolList()
                else -> {
                }
            }
            menu?.dismiss()
        }
    }


    /**
     * The context must be a BaseEnjoyActivity, or the cast throws. The cast and the view model
     * setup are skipped in the layout editor. The view model is scoped to the activity, so other
     * views in the same activity get the same instance.
     */
    private fun initView() {
        val self = this
        if (!isInEditMode) {
            activity = context as BaseEnjoyActivity
            activity?.let {
                viewModel = ViewModelProvider(it).get(
                    NoticePublishViewModel::class.java
                )
                viewModel?.run {
                    // When the notice-type list arrives, it is stored on the current detail. If no
                    // detail has been set yet, the result is dropped.
                    noticeTypeListResult?.observe(it, object : Observer<Any?> {
                        override fun onChanged(result: Any?) {
                            updateNoticeTypes(result as List<String>?)
                        }

                        fun updateNoticeTypes(result: List<String>?) {
                            self.detail?.run {
                                setPublishTypeList(result)
                            }
                        }
                    })
                }
            }
        }
        // Attaches the inflated layout directly to this LinearLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.include_notice_publish_visible,
            this,
            true
        )

        // Must run after inflation and the activity lookup, because it uses both binding.rlRoot
        // and activity.
        setupListeners()
    }

    fun setData(detail: NoticeDetailMo?) {
        this.detail = detail
        detail?.run {
            setEdit(isEditable)
            // For a saved notice, the stored gradeBabyList is copied into the slot for its type,
            // so the matching picker reopens with the earlier selection. A new notice seeds only
            // the grade slot.
            if (hasNoticeId()) {
                if (isGradeType) {
                    this@NoticePublishVisibleView.detail?.scopeDetail?.gradeBabyListForGrade =
                        this@NoticePublishVisibleView.detail?.scopeDetail?.gradeBabyList
                } else if (isSchoolType) {
                    this@NoticePublishVisibleView.detail?.scopeDetail?.gradeBabyListForSchool =
                        this@NoticePublishVisibleView.detail?.scopeDetail?.gradeBabyList
                }
            } else {
                if (isGradeType) {
                    this@NoticePublishVisibleView.detail?.scopeDetail?.gradeBabyListForGrade =
                        this@NoticePublishVisibleView.detail?.scopeDetail?.gradeBabyList
                }
            }

            updateContent(detail)

            // The type list is loaded asynchronously for the notice's topOrgId and delivered
            // through the observer set up in initView.
            if (detail.isSchoolType) {
                viewModel?.getNoticeTypeList(detail.topOrgId)
            }
        }
    }

    private fun setupListeners() {
        menu = BottomDialog2(activity).setOnItemClickListener(menuClickListener)
        binding?.rlRoot?.setOnClickListener {
            runUnlessFrequent {

                // The checks run in order: editability, then a known publish type, then the notice
                // type picks the action.
                if (!editable) {
                    showToast("不可编辑该选项")
                    return@runUnlessFrequent
                }

                // With no publish types loaded, the type list is requested again and nothing
                // opens, so the user must tap again after it arrives.
                if (detail?.isPublishTypeEmpty == true) {
                    showToast("未知的发布类型")
                    viewModel?.getNoticeTypeList(detail?.topOrgId)
                    return@runUnlessFrequent
                }

                // The combined type is tested first, so a notice that is both grade and school
                // gets the menu instead of one picker.
                if (detail?.isSchoolAndGradeType == true) {
                    showMenu()
                } else if (detail?.isGradeType == true) {
                    openGradeList()
                } else if (detail?.isSchoolType == true) {
                    openSchoolList()
                }

            }
        }

        activity?.setOnActivityResultCallback(object :
            BaseEnjoyActivity.ActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

                when {
                    // 1017 is the request code used by openGradeList. A grade result forces type
                    // GRADE and scope BABY and mirrors the list into the grade slot.
                    requestCode == 1017 && resultCode == Activity.RESULT_OK -> {

                        this@NoticePublishVisibleView.detail?.run {
                            scopeDetail = scopeDetail ?: NoticeDetailMo.PublishScopeDetailMo()
                        }
                        this@NoticePublishVisibleView.detail?.type = "GRADE"
                        this@NoticePublishVisibleView.detail?.scopeDetail?.gradeBabyList =
                            data?.getSerializableExtra("visible_grade_list") as? List<NoticeDetailMo.VisibleGradeMo>

                        this@NoticePublishVisibleView.detail?.scopeDetail?.gradeBabyListForGrade =
                            this@NoticePublishVisibleView.detail?.scopeDetail?.gradeBabyList
                        this@NoticePublishVisibleView.detail?.scope = "BABY"
                    }

                    // 1015 comes from openSchoolList. Scope is set to BABY when a baby list came
                    // back and then to TEACHER when a teacher list came back. If both lists are
                    // returned, TEACHER wins; if neither is, the previous scope stays.
                    requestCode == 1015 && resultCode == Activity.RESULT_OK -> {

                        this@NoticePublishVisibleView.detail?.run {
                            scopeDetail = scopeDetail ?: NoticeDetailMo.PublishScopeDetailMo()
                        }
                        this@NoticePublishVisibleView.detail?.type = "SCHOOL"

                        this@NoticePublishVisibleView.detail?.scopeDetail?.teacherList =
                            data?.getSerializableExtra("visible_school_teacher_list") as? List<String>
                        this@NoticePublishVisibleView.detail?.scopeDetail?.gradeBabyList =
                            data?.getSerializableExtra("visible_school_all_list") as? List<NoticeDetailMo.VisibleGradeMo>
                        this@NoticePublishVisibleView.detail?.scopeDetail?.gradeBabyListForSchool =
                            this@NoticePublishVisibleView.detail?.scopeDetail?.gradeBabyList
                        if (this@NoticePublishVisibleView.detail?.scopeDetail?.gradeBabyList != null) {
                            this@NoticePublishVisibleView.detail?.scope = "BABY"
                        }
                        if (this@NoticePublishVisibleView.detail?.scopeDetail?.teacherList != null) {
                            this@NoticePublishVisibleView.detail?.scope = "TEACHER"
                        }
                    }
                }

                // Runs for every result, including cancelled ones and unrelated request codes.
                updateContent(detail)
            }
        })
    }

    private fun showMenu() {
        menu?.addItem("发布班级通知", 0)
        menu?.addItem("发布学校通知", 1)
        menu?.show()
    }

    private fun openSchoolList() {
        // Passes the current teacher list, the school-slot baby list and whether the scope is
        // BABY, so the picker can restore its tabs. A list that is not Serializable is sent as
        // null.
        ARouter.getInstance().build("/notice_api/publish_visible_school")
            .withSerializable(
                "visible_school_teacher_list",
                detail?.scopeDetail?.teacherList as? Serializable
            )
            .withSerializable(
                "visible_school_all_list",
                detail?.scopeDetail?.gradeBabyListForSchool as? Serializable
            )
            .withBoolean("visible_school_all_tab_check", detail?.isBabyScope == true)
            .withString("school_id", detail?.topOrgId)
            .navigation(activity, 1015)
    }

    private fun openGradeList() {
        ARouter.getInstance().build("/notice_api/publish_visible_grade")
            .withSerializable(
                "visible_grade_list",
                detail?.scopeDetail?.gradeBabyListForGrade as? Serializable
            )
            .withString("school_id", detail?.topOrgId)
            .navigation(activity, 1017)
    }

    /**
     * Shows the placeholder text when scopeDetailText is null or empty.
     */
    private fun updateContent(detail: NoticeDetailMo?) {
        binding?.tvContent?.text =
            if (TextUtils.isEmpty(detail?.scopeDetailText)) "请选择" else detail?.scopeDetailText
    }

    fun setEdit(edit: Boolean) {
        editable = edit
    }

    /**
     * On failure, posts this view to scrollToViewResult so an observer can scroll to it. Grade
     * notices also need a non-empty gradeBabyList, while school notices only need a non-null
     * scopeDetail.
     */
    override fun onPublish() = if (detail?.scopeDetail == null) {
        showToast("通知范围不可为空")
        viewModel?.scrollToViewResult?.value = this
        false
    } else if (detail?.isGradeType == true && FormatUtils.isListEmpty(detail?.scopeDetail?.gradeBabyList)) {
        showToast("通知范围不可为空.")
        viewModel?.scrollToViewResult?.value = this
        false
    } else {
        true
    }

    /**
     * Clears the selection and returns the scope to BABY, so the label falls back to the
     * placeholder.
     */
    fun resetScope() {
        detail?.scope = "BABY"
        detail?.scopeDetail = null
        updateContent(detail)
    }

    /**
     * Compares the label with the placeholder, so it is true once any scope text is shown. It is
     * also true when binding is null, because the null result does not equal the placeholder.
     */
    fun hasNoticeType(): Boolean? {
        return binding?.tvContent?.text?.toString() != "请选择"
    }
}
