// The synthetic view properties of layout/flower_animation_view.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.flower_animation_view.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.valratec.android.common.view.DoobySvgaAnimView
import com.valratec.android.main.R

val View.correctAnimation: DoobySvgaAnimView get() = findViewById<DoobySvgaAnimView>(R.id.correctAnimation)!!
val View.reviewFlowerImg: ImageView get() = findViewById<ImageView>(R.id.reviewFlowerImg)!!
val View.scoreRl: RelativeLayout get() = findViewById<RelativeLayout>(R.id.scoreRl)!!
val View.scoreTv: TextView get() = findViewById<TextView>(R.id.scoreTv)!!
