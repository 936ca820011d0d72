// The synthetic view properties of layout/dooby_index_gallery_top_btn_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.dooby_index_gallery_top_btn_view_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valratec.android.main.R

val View.doobyGalleryTopBtnSelectedImg: ImageView get() = findViewById<ImageView>(R.id.doobyGalleryTopBtnSelectedImg)!!
val View.doobyGalleryTopBtnTv: TextView get() = findViewById<TextView>(R.id.doobyGalleryTopBtnTv)!!
