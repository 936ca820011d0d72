// The synthetic view properties of layout/review_listen_and_fill_word_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.review_listen_and_fill_word_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.valratec.android.main.R

val View.choosePanel: LinearLayout get() = findViewById<LinearLayout>(R.id.choosePanel)!!
val View.playSound: ImageView get() = findViewById<ImageView>(R.id.playSound)!!
val View.wordLl: LinearLayout get() = findViewById<LinearLayout>(R.id.wordLl)!!
val View.pic: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.pic)!!
