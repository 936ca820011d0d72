// The synthetic view properties of layout/prepare_lesson_item_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.prepare_lesson_item_view_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valratec.android.main.R

val View.bLessonBottomDivider: View get() = findViewById<View>(R.id.bLessonBottomDivider)!!
val View.bLessonItemViewContentPanel: LinearLayout get() = findViewById<LinearLayout>(R.id.bLessonItemViewContentPanel)!!
val View.bLessonStatusImg: ImageView get() = findViewById<ImageView>(R.id.bLessonStatusImg)!!
val View.bLessonStatusImgGrey: TextView get() = findViewById<TextView>(R.id.bLessonStatusImgGrey)!!
val View.bLessonSubTypeNameTv: TextView get() = findViewById<TextView>(R.id.bLessonSubTypeNameTv)!!
val View.bLessonTopDivider: View get() = findViewById<View>(R.id.bLessonTopDivider)!!
val View.bLessonTypeImg: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.bLessonTypeImg)!!
val View.bLessonTypeNameTv: TextView get() = findViewById<TextView>(R.id.bLessonTypeNameTv)!!
