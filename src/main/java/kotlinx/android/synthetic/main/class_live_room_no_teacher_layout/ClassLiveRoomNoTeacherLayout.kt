// The synthetic view properties of layout/class_live_room_no_teacher_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.class_live_room_no_teacher_layout

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.evrilin.android.common.h5.webview.HHWebView
import com.valratec.android.classroom.R
import com.valratec.android.classroom.view.ClassLiveBeforeClassCoverView
import com.valratec.android.classroom.view.ClassRoomNetWorkStatusView
import com.valratec.android.classroom.view.GameCameraPanel
import com.valratec.android.classroom.view.GameCartoonVideoPanel
import com.valratec.android.common.view.DoobyErrorPageView

/**
 * liveClassPanel, webview, gameCartoonVideoPanel, errorPageView and beforeClassCoverView have the
 * same names and types in class_live_room_with_teacher_layout, so a file importing both packages
 * must alias them; the two network status views have distinct names.
 */
val Activity.liveClassPanel: RelativeLayout get() = findViewById<RelativeLayout>(R.id.liveClassPanel)!!
val Activity.webview: HHWebView get() = findViewById<HHWebView>(R.id.webview)!!
val Activity.gameCartoonVideoPanel: GameCartoonVideoPanel get() = findViewById<GameCartoonVideoPanel>(R.id.gameCartoonVideoPanel)!!
val Activity.gameCameraPanel: GameCameraPanel get() = findViewById<GameCameraPanel>(R.id.gameCameraPanel)!!
/**
 * errorPageView is also a View extension for dooby_ai_main_lesson_content_view; on an Activity
 * receiver only this one applies.
 */
val Activity.errorPageView: DoobyErrorPageView get() = findViewById<DoobyErrorPageView>(R.id.errorPageView)!!
val Activity.beforeClassCoverView: ClassLiveBeforeClassCoverView get() = findViewById<ClassLiveBeforeClassCoverView>(R.id.beforeClassCoverView)!!
val Activity.classNoTeacherNetworkStatusView: ClassRoomNetWorkStatusView get() = findViewById<ClassRoomNetWorkStatusView>(R.id.classNoTeacherNetworkStatusView)!!
/**
 * ll_debug and ll_content are typed as plain View, so any view class in the layout passes the
 * cast, and callers get only View members unless they cast.
 */
val Activity.ll_debug: View get() = findViewById<View>(R.id.ll_debug)!!
val Activity.ll_content: View get() = findViewById<View>(R.id.ll_content)!!
/**
 * Each button getter searches the hierarchy on every read, so keep the result in a local when
 * several calls need the same button.
 */
val Activity.btn_hide: Button get() = findViewById<Button>(R.id.btn_hide)!!
val Activity.btn_audio: Button get() = findViewById<Button>(R.id.btn_audio)!!
val Activity.btn_cartoon: Button get() = findViewById<Button>(R.id.btn_cartoon)!!
val Activity.btn_camera: Button get() = findViewById<Button>(R.id.btn_camera)!!
val Activity.btn_finish: Button get() = findViewById<Button>(R.id.btn_finish)!!
