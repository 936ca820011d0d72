// The synthetic view properties of layout/phonics_list_lesson_locate_view.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.phonics_list_lesson_locate_view.view

import android.view.View
import android.widget.ImageView
import com.valratec.android.main.R

val View.mushRoomIconImg: ImageView get() = findViewById<ImageView>(R.id.mushRoomIconImg)!!
