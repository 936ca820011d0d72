// The synthetic view properties of layout/dooby_ai_main_lesson_top_menu_item.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.dooby_ai_main_lesson_top_menu_item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valratec.android.main.R

val View.iv_selected: ImageView get() = findViewById<ImageView>(R.id.iv_selected)!!
val View.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
