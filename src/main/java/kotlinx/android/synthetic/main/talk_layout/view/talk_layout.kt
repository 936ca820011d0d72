// The synthetic view properties of layout/talk_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.talk_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.valratec.android.common.view.ColorTrackLayout
import com.valratec.android.main.R

val View.colorTrackIv1: ImageView get() = findViewById<ImageView>(R.id.colorTrackIv1)!!
val View.colorTrackIv2: ImageView get() = findViewById<ImageView>(R.id.colorTrackIv2)!!
val View.colorTrackLayout: ColorTrackLayout get() = findViewById<ColorTrackLayout>(R.id.colorTrackLayout)!!
val View.leftHeaderRl: RelativeLayout get() = findViewById<RelativeLayout>(R.id.leftHeaderRl)!!
val View.rightHeaderRl: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rightHeaderRl)!!
val View.speakingIv: ImageView get() = findViewById<ImageView>(R.id.speakingIv)!!
val View.speakingRl: RelativeLayout get() = findViewById<RelativeLayout>(R.id.speakingRl)!!
