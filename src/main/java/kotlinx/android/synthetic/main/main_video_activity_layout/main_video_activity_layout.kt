// The synthetic view properties of layout/main_video_activity_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.main_video_activity_layout

import android.app.Activity
import android.view.View
import com.valratec.android.main.R
import com.valratec.android.main.view.VideoPanel

val Activity.baseBackBtn: View get() = findViewById<View>(R.id.baseBackBtn)!!
val Activity.videoPanel: VideoPanel get() = findViewById<VideoPanel>(R.id.videoPanel)!!
