// The synthetic view properties of layout/b_lesson_book_rank_list_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.b_lesson_book_rank_list_view_layout

import android.view.View
import android.widget.LinearLayout
import com.valratec.android.main.R

val View.tipLl: LinearLayout get() = findViewById<LinearLayout>(R.id.tipLl)!!
