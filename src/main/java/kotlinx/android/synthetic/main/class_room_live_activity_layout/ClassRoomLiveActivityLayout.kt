// The synthetic view properties of layout/class_room_live_activity_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.class_room_live_activity_layout

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.valratec.android.classroom.R
import com.valratec.android.classroom.view.NewGameClassOverPanelView

val Activity.classLiveNewBackBtn: View get() = findViewById<View>(R.id.classLiveNewBackBtn)!!
val Activity.newSceneClassOverPanelView: NewGameClassOverPanelView get() = findViewById<NewGameClassOverPanelView>(R.id.newSceneClassOverPanelView)!!
val Activity.classLiveRoomActualPanel: FrameLayout get() = findViewById<FrameLayout>(R.id.classLiveRoomActualPanel)!!
