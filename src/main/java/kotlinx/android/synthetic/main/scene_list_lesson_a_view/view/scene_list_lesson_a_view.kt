// The synthetic view properties of layout/scene_list_lesson_a_view.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.scene_list_lesson_a_view.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valratec.android.common.view.LessonQiuView
import com.valratec.android.main.R
import com.valratec.android.main.view.SceneListLessonLockView

val View.iv_star1: ImageView get() = findViewById<ImageView>(R.id.iv_star1)!!
val View.iv_star2: ImageView get() = findViewById<ImageView>(R.id.iv_star2)!!
val View.iv_star3: ImageView get() = findViewById<ImageView>(R.id.iv_star3)!!
val View.lesson_qiu_view: LessonQiuView get() = findViewById<LessonQiuView>(R.id.lesson_qiu_view)!!
val View.ll_lock: SceneListLessonLockView get() = findViewById<SceneListLessonLockView>(R.id.ll_lock)!!
val View.ll_unlock: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_unlock)!!
val View.tv_lesson_name: TextView get() = findViewById<TextView>(R.id.tv_lesson_name)!!
val View.tv_lesson_num: TextView get() = findViewById<TextView>(R.id.tv_lesson_num)!!
