// The synthetic view properties of layout/scene_list_lesson_lock_view.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.scene_list_lesson_lock_view.view

import android.view.View
import android.widget.TextView
import com.valratec.android.main.R

val View.tv_lesson_name: TextView get() = findViewById<TextView>(R.id.tv_lesson_name)!!
val View.tv_lesson_num: TextView get() = findViewById<TextView>(R.id.tv_lesson_num)!!
