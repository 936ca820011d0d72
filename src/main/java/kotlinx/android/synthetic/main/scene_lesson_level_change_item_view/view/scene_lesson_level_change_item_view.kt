// The synthetic view properties of layout/scene_lesson_level_change_item_view.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.scene_lesson_level_change_item_view.view

import android.view.View
import android.widget.TextView
import com.valratec.android.main.R

val View.levelTv: TextView get() = findViewById<TextView>(R.id.levelTv)!!
val View.tv_change_commit: TextView get() = findViewById<TextView>(R.id.tv_change_commit)!!
val View.tv_level_abstract: TextView get() = findViewById<TextView>(R.id.tv_level_abstract)!!
val View.tv_level_advise: TextView get() = findViewById<TextView>(R.id.tv_level_advise)!!
val View.tv_level_goal: TextView get() = findViewById<TextView>(R.id.tv_level_goal)!!
val View.tv_look_classes: TextView get() = findViewById<TextView>(R.id.tv_look_classes)!!
val View.tv_sentence_count: TextView get() = findViewById<TextView>(R.id.tv_sentence_count)!!
val View.tv_status: TextView get() = findViewById<TextView>(R.id.tv_status)!!
val View.tv_word_count: TextView get() = findViewById<TextView>(R.id.tv_word_count)!!
