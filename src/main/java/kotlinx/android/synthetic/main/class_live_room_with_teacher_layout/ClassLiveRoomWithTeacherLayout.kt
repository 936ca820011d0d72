// The synthetic view properties of layout/class_live_room_with_teacher_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.class_live_room_with_teacher_layout

import android.app.Activity
import android.widget.RelativeLayout
import com.evrilin.android.common.h5.webview.HHWebView
import com.valratec.android.classroom.R
import com.valratec.android.classroom.view.ClassLiveBeforeClassCoverView
import com.valratec.android.classroom.view.ClassRoomNetWorkStatusView
import com.valratec.android.classroom.view.GameCartoonVideoPanel
import com.valratec.android.classroom.view.SCStudentView
import com.valratec.android.classroom.view.SCTeacherView
import com.valratec.android.common.view.DoobyErrorPageView

val Activity.liveClassPanel: RelativeLayout get() = findViewById<RelativeLayout>(R.id.liveClassPanel)!!
val Activity.webview: HHWebView get() = findViewById<HHWebView>(R.id.webview)!!
val Activity.gameCartoonVideoPanel: GameCartoonVideoPanel get() = findViewById<GameCartoonVideoPanel>(R.id.gameCartoonVideoPanel)!!
val Activity.errorPageView: DoobyErrorPageView get() = findViewById<DoobyErrorPageView>(R.id.errorPageView)!!
val Activity.beforeClassCoverView: ClassLiveBeforeClassCoverView get() = findViewById<ClassLiveBeforeClassCoverView>(R.id.beforeClassCoverView)!!
val Activity.scTeacherView: SCTeacherView get() = findViewById<SCTeacherView>(R.id.scTeacherView)!!
val Activity.scStudentView: SCStudentView get() = findViewById<SCStudentView>(R.id.scStudentView)!!
val Activity.classWithTeacherNetworkStatusView: ClassRoomNetWorkStatusView get() = findViewById<ClassRoomNetWorkStatusView>(R.id.classWithTeacherNetworkStatusView)!!
