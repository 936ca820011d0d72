// The synthetic view properties of layout/dooby_index_gallery_recommend_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.dooby_index_gallery_recommend_view_layout.view

import android.view.View
import android.widget.TextView
import com.valratec.android.main.R
import com.valratec.android.main.view.GalleryEveryDayCartoonItemView
import com.valratec.android.main.view.GalleryEveryDaySmallItemView

val View.galleryChangeBtn: View get() = findViewById<View>(R.id.galleryChangeBtn)!!
val View.galleryEveryCartoonItemView: GalleryEveryDayCartoonItemView get() = findViewById<GalleryEveryDayCartoonItemView>(R.id.galleryEveryCartoonItemView)!!
val View.galleryEverySubjectTitleTv: TextView get() = findViewById<TextView>(R.id.galleryEverySubjectTitleTv)!!
val View.smallItem1: GalleryEveryDaySmallItemView get() = findViewById<GalleryEveryDaySmallItemView>(R.id.smallItem1)!!
val View.smallItem2: GalleryEveryDaySmallItemView get() = findViewById<GalleryEveryDaySmallItemView>(R.id.smallItem2)!!
val View.smallItem3: GalleryEveryDaySmallItemView get() = findViewById<GalleryEveryDaySmallItemView>(R.id.smallItem3)!!
