// The synthetic view properties of layout/scene_list_lesson_p_view.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.scene_list_lesson_p_view.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valratec.android.main.R

val View.bg_view: View get() = findViewById<View>(R.id.bg_view)!!
val View.bg_view0: View get() = findViewById<View>(R.id.bg_view0)!!
val View.fl_lesson: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_lesson)!!
val View.fl_score: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_score)!!
val View.fl_sdv_lesson: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_sdv_lesson)!!
val View.sceneListLessonPViewLock: View get() = findViewById<View>(R.id.sceneListLessonPViewLock)!!
val View.sdv_lesson: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.sdv_lesson)!!
val View.tv_flower_count: TextView get() = findViewById<TextView>(R.id.tv_flower_count)!!
val View.tv_lesson_name: TextView get() = findViewById<TextView>(R.id.tv_lesson_name)!!
val View.tv_lesson_num: TextView get() = findViewById<TextView>(R.id.tv_lesson_num)!!
