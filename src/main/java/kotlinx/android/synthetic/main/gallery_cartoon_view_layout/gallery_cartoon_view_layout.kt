// The synthetic view properties of layout/gallery_cartoon_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.gallery_cartoon_view_layout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.main.R

val View.galleryCartoonContentRv: RecyclerView get() = findViewById<RecyclerView>(R.id.galleryCartoonContentRv)!!
val View.galleryCartoonErrorPageView: DoobyErrorPageView get() = findViewById<DoobyErrorPageView>(R.id.galleryCartoonErrorPageView)!!
val View.galleryCartoonLevelRv: RecyclerView get() = findViewById<RecyclerView>(R.id.galleryCartoonLevelRv)!!
