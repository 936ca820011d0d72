// The synthetic view properties of layout/gallery_every_day_small_item_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.gallery_every_day_small_item_view_layout.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valratec.android.main.R

val View.doobyMuseumItemViewCoverImgPanel: FrameLayout get() = findViewById<FrameLayout>(R.id.doobyMuseumItemViewCoverImgPanel)!!
val View.doobyMuseumItemViewCoverPanel: LinearLayout get() = findViewById<LinearLayout>(R.id.doobyMuseumItemViewCoverPanel)!!
val View.doobyMuseumItemViewLessonNameTv: TextView get() = findViewById<TextView>(R.id.doobyMuseumItemViewLessonNameTv)!!
val View.doobyMuseumItemViewTryWatchTag: TextView get() = findViewById<TextView>(R.id.doobyMuseumItemViewTryWatchTag)!!
val View.galleryEveryDaySmallItemTopPanel: LinearLayout get() = findViewById<LinearLayout>(R.id.galleryEveryDaySmallItemTopPanel)!!
val View.smallItemTypeImg: ImageView get() = findViewById<ImageView>(R.id.smallItemTypeImg)!!
val View.smallItemTypeTv: TextView get() = findViewById<TextView>(R.id.smallItemTypeTv)!!
val View.doobyMuseumItemViewCoverImg: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.doobyMuseumItemViewCoverImg)!!
