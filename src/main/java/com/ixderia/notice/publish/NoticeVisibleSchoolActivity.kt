/*
 * An activity that lets the user choose a notice's audience on one of two tabs, the whole school
 * or teachers. Each tab is a list view inside va_content, with child 0 for the school tab and
 * child 1 for the teacher tab. The ObservableBoolean isAllTabChecked is handed to the data
 * binding, so setting it updates the layout. Switching tabs clears and reloads that tab's list.
 * onConfirm returns the checked tab's selection under its own extra key.
 */
package com.ixderia.notice.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean

import com.alibaba.android.arouter.facade.annotation.Route
import com.lornelio.malt.biz.utils.setVisible
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.notice.R
import com.ixderia.notice.databinding.ActivityNoticePublishVisibleSchoolBinding
import com.ixderia.notice_api.model.NoticeDetailMo

import kotlinx.android.synthetic.main.activity_notice_publish_visible_school.*

import java.io.Serializable

@Route(path = "/notice_api/publish_visible_school")
class NoticeVisibleSchoolActivity : BaseEnjoyActivity() {

    private var mBinding: ActivityNoticePublishVisibleSchoolBinding? = null
    /**
     * Defaults to the school-wide tab.
     */
    private var isAllTabChecked = ObservableBoolean(true)

    override fun onInit(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_notice_publish_visible_school)
        initData()
        initAction()
    }

    private fun initData() {
        // The school id is copied to both list views only when the extra is present.
        intent?.getStringExtra("school_id")?.let { schoolId ->
            schoolVisibleAllListView.schoolId = schoolId
            schoolVisibleTeacherListView.schoolId = schoolId
        }
        // The safe casts leave the preselection null when an extra is missing or of another type.
        schoolVisibleAllListView.selectedGradeBabyList = intent?.getSerializableExtra("visible_school_all_list") as? MutableList<NoticeDetailMo.VisibleGradeMo>
        schoolVisibleTeacherListView.selectedTeacherList = intent?.getSerializableExtra("visible_school_teacher_list") as? MutableList<String>
        // A missing extra gives true, which selects the school-wide tab.
        isAllTabChecked.set(intent?.getBooleanExtra("visible_school_all_tab_check", true)?:false)
        // The binding receives the same observable instance, so later set calls in the tab methods
        // reach the layout.
        mBinding?.isAllTabChecked = isAllTabChecked
    }

    private fun initAction() {
        va_content.setVisible(true)
        // Opens whichever tab was checked before. The view argument is null because no click is
        // involved.
        if (isAllTabChecked.get()) showAllList(null) else showTeacherList(null)
    }

    fun showAllList(view: View?) {
        // Items are cleared before refresh, so the list is rebuilt from a fresh load.
        schoolVisibleAllListView.clearItems()
        schoolVisibleAllListView.refresh()
        isAllTabChecked.set(true)
        va_content.displayedChild = 0
    }

    fun showTeacherList(view: View?) {
        schoolVisibleTeacherListView.clearItems()
        schoolVisibleTeacherListView.refresh()
        isAllTabChecked.set(false)
        va_content.displayedChild = 1
    }

    fun onConfirm(view: View) {
        val intent = Intent()
        val isAllTab = isAllTabChecked.get()
        // The extra key depends on the checked tab, so the caller can tell which kind of selection
        // came back.
        if (isAllTab) {
            intent.putExtra("visible_school_all_list", schoolVisibleAllListView.getSelectedList() as? Serializable)
                ?: intent.putExtra("visible_school_teacher_list", schoolVisibleTeacherListView.getSelectedList() as? Serializable)
        } else {
            intent.putExtra("visible_school_teacher_list", schoolVisibleTeacherListView.getSelectedList() as? Serializable)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
