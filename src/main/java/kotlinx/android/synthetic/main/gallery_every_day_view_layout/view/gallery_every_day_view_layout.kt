// The synthetic view properties of layout/gallery_every_day_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.gallery_every_day_view_layout.view

import android.view.View
import android.widget.TextView
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.main.R
import com.valratec.android.main.view.GalleryEveryDayCartoonItemView
import com.valratec.android.main.view.GalleryEveryDaySmallItemView

val View.galleryChangeBtn: View get() = findViewById<View>(R.id.galleryChangeBtn)!!
val View.galleryDoobyErrorPageView: DoobyErrorPageView get() = findViewById<DoobyErrorPageView>(R.id.galleryDoobyErrorPageView)!!
val View.galleryEveryCartoonItemView: GalleryEveryDayCartoonItemView get() = findViewById<GalleryEveryDayCartoonItemView>(R.id.galleryEveryCartoonItemView)!!
val View.galleryEverySubjectTitleTv: TextView get() = findViewById<TextView>(R.id.galleryEverySubjectTitleTv)!!
val View.smallItem1: GalleryEveryDaySmallItemView get() = findViewById<GalleryEveryDaySmallItemView>(R.id.smallItem1)!!
val View.smallItem2: GalleryEveryDaySmallItemView get() = findViewById<GalleryEveryDaySmallItemView>(R.id.smallItem2)!!
val View.smallItem3: GalleryEveryDaySmallItemView get() = findViewById<GalleryEveryDaySmallItemView>(R.id.smallItem3)!!
