// The synthetic view properties of layout/gallery_book_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.gallery_book_view_layout.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.main.R

val View.galleryBookContentRv: RecyclerView get() = findViewById<RecyclerView>(R.id.galleryBookContentRv)!!
val View.galleryBookErrorPageView: DoobyErrorPageView get() = findViewById<DoobyErrorPageView>(R.id.galleryBookErrorPageView)!!
val View.galleryBookLevelRv: RecyclerView get() = findViewById<RecyclerView>(R.id.galleryBookLevelRv)!!
