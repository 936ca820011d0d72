// The synthetic view properties of layout/review_listen_and_choose_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.review_listen_and_choose_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.valratec.android.main.R

val View.chooseItemPanel: LinearLayout get() = findViewById<LinearLayout>(R.id.chooseItemPanel)!!
val View.playSound: ImageView get() = findViewById<ImageView>(R.id.playSound)!!
val View.pic: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.pic)!!
