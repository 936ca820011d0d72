// The synthetic view properties of layout/review_listen_and_watch_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.review_listen_and_watch_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valratec.android.main.R

val View.flyIv: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.flyIv)!!
val View.listenAndWatchPanel: LinearLayout get() = findViewById<LinearLayout>(R.id.listenAndWatchPanel)!!
val View.playSoundIv: ImageView get() = findViewById<ImageView>(R.id.playSoundIv)!!
val View.wordTv: TextView get() = findViewById<TextView>(R.id.wordTv)!!
