// The synthetic view properties of layout/review_choose_item_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.review_choose_item_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.valratec.android.main.R

val View.chooseContent: TextView get() = findViewById<TextView>(R.id.chooseContent)!!
val View.rootRl: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rootRl)!!
val View.statusImg: ImageView get() = findViewById<ImageView>(R.id.statusImg)!!
