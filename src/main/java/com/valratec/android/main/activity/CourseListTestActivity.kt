/*
 * Activity that shows the act_course_list layout and implements CourseListView; initViews does
 * nothing, the presenter is only created the first time it is used, and the item list starts
 * empty.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.main.R
import com.valratec.android.main.presenter.CourseListPresenter
import com.valratec.android.main.view.CourseListItemView

class CourseListTestActivity : BaseBizActivity(), CourseListPresenter.CourseListView {
    override fun getContentLayoutId(): Int {
        return R.layout.act_course_list
    }

    private val courseListPresenter: CourseListPresenter by lazy { CourseListPresenter(this, this) }
    private val courseListItems: ArrayList<CourseListItemView> = ArrayList()

    override fun initViews(savedInstanceState: Bundle?) {
    }


}
