// The synthetic view properties of layout/class_live_before_class_cover_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.class_live_before_class_cover_view_layout

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valratec.android.classroom.R
import com.valratec.android.classroom.view.ClassResProgressBarView

val View.classTempGameCoverImg: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.classTempGameCoverImg)!!
val View.classTempResLoadingAnimation: ImageView get() = findViewById<ImageView>(R.id.classTempResLoadingAnimation)!!
val View.classTempResProgressBarView: ClassResProgressBarView get() = findViewById<ClassResProgressBarView>(R.id.classTempResProgressBarView)!!
val View.classTempTipsTv: TextView get() = findViewById<TextView>(R.id.classTempTipsTv)!!
