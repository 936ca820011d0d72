// The synthetic view properties of layout/dooby_svage_anim_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.dooby_svage_anim_view_layout

import android.view.View
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAImageView
import com.valratec.android.common.R

val View.defaultIv: ImageView get() = findViewById<ImageView>(R.id.defaultIv)!!
val View.svgaImg: SVGAImageView get() = findViewById<SVGAImageView>(R.id.svgaImg)!!
