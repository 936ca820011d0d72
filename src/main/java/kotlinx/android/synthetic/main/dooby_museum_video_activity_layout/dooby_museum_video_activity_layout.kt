// The synthetic view properties of layout/dooby_museum_video_activity_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.dooby_museum_video_activity_layout

import android.app.Activity
import android.view.View
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.main.R
import com.valratec.android.main.view.DoobyVideoPlayView

val Activity.baseBackBtn: View get() = findViewById<View>(R.id.baseBackBtn)!!
val Activity.doobyVideoPlayView: DoobyVideoPlayView get() = findViewById<DoobyVideoPlayView>(R.id.doobyVideoPlayView)!!
val Activity.doobyVideoTopErrorPageView: DoobyErrorPageView get() = findViewById<DoobyErrorPageView>(R.id.doobyVideoTopErrorPageView)!!
