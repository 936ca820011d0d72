// The synthetic view properties of layout/b_lesson_card_info_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.b_lesson_card_info_view_layout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valratec.android.main.R
val View.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
