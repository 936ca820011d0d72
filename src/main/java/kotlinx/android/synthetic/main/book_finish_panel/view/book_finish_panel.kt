// The synthetic view properties of layout/book_finish_panel.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.book_finish_panel.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.valratec.android.main.R

val View.backToCheckTv: TextView get() = findViewById<TextView>(R.id.backToCheckTv)!!
val View.checkRl: RelativeLayout get() = findViewById<RelativeLayout>(R.id.checkRl)!!
val View.finishRl: RelativeLayout get() = findViewById<RelativeLayout>(R.id.finishRl)!!
val View.message: TextView get() = findViewById<TextView>(R.id.message)!!
val View.skipToFinishTv: TextView get() = findViewById<TextView>(R.id.skipToFinishTv)!!
