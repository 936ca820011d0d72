// The synthetic view properties of layout/dooby_library_book_flip_activity.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.dooby_library_book_flip_activity

import android.app.Activity
import com.valratec.android.common.view.flipview.FlipView
import com.valratec.android.main.R

val Activity.flipView: FlipView get() = findViewById<FlipView>(R.id.flipView)!!
