// The synthetic view properties of layout/dooby_index_gallery_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.dooby_index_gallery_view_layout.view

import android.view.View
import com.valratec.android.main.R

val View.indexGoToBookBtn: View get() = findViewById<View>(R.id.indexGoToBookBtn)!!
val View.indexGoToCartoonBtn: View get() = findViewById<View>(R.id.indexGoToCartoonBtn)!!
val View.indexGoToSongBtn: View get() = findViewById<View>(R.id.indexGoToSongBtn)!!
