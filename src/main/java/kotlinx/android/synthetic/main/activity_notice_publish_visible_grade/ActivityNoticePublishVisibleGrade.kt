// The view lookups that kotlin-android-extensions generated for layout activity_notice_publish_visible_grade.
package kotlinx.android.synthetic.main.activity_notice_publish_visible_grade

import android.app.Activity
import com.ixderia.notice.R
import com.ixderia.notice.publish.view.NoticePublishGradeVisibleListView

val Activity.gradeVisibleListView: NoticePublishGradeVisibleListView get() = findViewById<NoticePublishGradeVisibleListView>(R.id.grade_visible_list_view)!!
