// The synthetic view properties of layout/lesson_mv_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.lesson_mv_layout

import android.app.Activity
import android.view.View
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.main.R
import com.valratec.android.main.view.LessonMvMediaPanel

val Activity.baseMvBackBtn: View get() = findViewById<View>(R.id.baseMvBackBtn)!!
val Activity.errorPageView: DoobyErrorPageView get() = findViewById<DoobyErrorPageView>(R.id.errorPageView)!!
val Activity.lessonMvPanel: LessonMvMediaPanel get() = findViewById<LessonMvMediaPanel>(R.id.lessonMvPanel)!!
