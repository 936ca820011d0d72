// The synthetic view properties of layout/gallery_every_day_cartoon_item_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.gallery_every_day_cartoon_item_view_layout

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valratec.android.main.R

val View.doobyCartoonNameTv: TextView get() = findViewById<TextView>(R.id.doobyCartoonNameTv)!!
val View.galleryCartoonContentPanel: FrameLayout get() = findViewById<FrameLayout>(R.id.galleryCartoonContentPanel)!!
val View.doobyCartoonCoverImg: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.doobyCartoonCoverImg)!!
