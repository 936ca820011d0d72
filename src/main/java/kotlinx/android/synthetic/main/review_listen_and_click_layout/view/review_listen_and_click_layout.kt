// The synthetic view properties of layout/review_listen_and_click_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.review_listen_and_click_layout.view

import android.view.View
import android.widget.TextView
import com.valratec.android.main.R

val View.wordTv: TextView get() = findViewById<TextView>(R.id.wordTv)!!
