// The synthetic view properties of layout/scene_list_lesson_b_view.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.scene_list_lesson_b_view.view

import android.view.View
import com.valratec.android.main.R
import com.valratec.android.main.view.SceneBallView

val View.sceneListLessonBBallView: SceneBallView get() = findViewById<SceneBallView>(R.id.sceneListLessonBBallView)!!
