/*
 * An activity that lets the user choose which grades can see a notice. It reads the preselected
 * grades and the school id from the launching intent into gradeVisibleListView and refreshes that
 * view. onConfirm returns the selection and an all-selected flag with RESULT_OK.
 */
package com.ixderia.notice.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.notice.R
import com.ixderia.notice_api.model.NoticeDetailMo

import kotlinx.android.synthetic.main.activity_notice_publish_visible_grade.*

import java.io.Serializable

@Route(path = "/notice_api/publish_visible_grade")
class NoticeVisibleGradeActivity : BaseEnjoyActivity() {


    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_notice_publish_visible_grade)
        // initData runs before refresh so that the list view already holds the school id and prior
        // selection when it loads.
        initData()
        initAction()
    }

    private fun initData() {
        // The safe cast yields null when the extra is missing or of another type.
        gradeVisibleListView.selectedGradeBabyList = intent?.getSerializableExtra("visible_grade_list") as? MutableList<NoticeDetailMo.VisibleGradeMo>
        gradeVisibleListView.schoolId = intent?.getStringExtra("school_id")
    }

    private fun initAction() {
        gradeVisibleListView.refresh()
    }

    fun onConfirm(view: View) {
        val intent = Intent()
        // If the selection is not Serializable, the cast yields null and the extra is stored as
        // null.
        intent.putExtra("visible_grade_list", gradeVisibleListView.getSelectedList() as? Serializable)
        intent.putExtra("visible_grade_all_selected", gradeVisibleListView.isAllSelected())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
