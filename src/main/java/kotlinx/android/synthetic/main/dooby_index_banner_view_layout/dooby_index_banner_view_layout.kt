// The synthetic view properties of layout/dooby_index_banner_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.dooby_index_banner_view_layout

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.valratec.android.main.R

val View.doobyIndexBannerViewPager: ViewPager get() = findViewById<ViewPager>(R.id.doobyIndexBannerViewPager)!!
val View.doobyIndexScollDotPanel: LinearLayout get() = findViewById<LinearLayout>(R.id.doobyIndexScollDotPanel)!!
