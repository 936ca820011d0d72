// The synthetic view properties of layout/b_lesson_book_info_activity.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.b_lesson_book_info_activity

import android.app.Activity
import android.widget.ImageView
import com.valratec.android.common.view.flipview.FlipView
import com.valratec.android.main.R

val Activity.flipView: FlipView get() = findViewById<FlipView>(R.id.flipView)!!
val Activity.guideImage: ImageView get() = findViewById<ImageView>(R.id.guideImage)!!
