// The view lookups that kotlin-android-extensions generated for layout activity_notice_publish_visible_school.
package kotlinx.android.synthetic.main.activity_notice_publish_visible_school

import android.app.Activity
import android.widget.ViewAnimator
import com.ixderia.notice.R
import com.ixderia.notice.publish.view.NoticePublishSchoolVisibleAllListView
import com.ixderia.notice.publish.view.NoticePublishSchoolVisibleTeacherListView

/**
 * These getters are not inline but still query the activity on every read; the property names
 * differ from the snake_case ids, so renaming an id means editing the R.id reference, not the
 * property name.
 */
val Activity.schoolVisibleAllListView: NoticePublishSchoolVisibleAllListView get() = findViewById<NoticePublishSchoolVisibleAllListView>(R.id.school_visible_all_list_view)!!
val Activity.schoolVisibleTeacherListView: NoticePublishSchoolVisibleTeacherListView get() = findViewById<NoticePublishSchoolVisibleTeacherListView>(R.id.school_visible_teacher_list_view)!!
val Activity.va_content: ViewAnimator get() = findViewById<ViewAnimator>(R.id.va_content)!!
