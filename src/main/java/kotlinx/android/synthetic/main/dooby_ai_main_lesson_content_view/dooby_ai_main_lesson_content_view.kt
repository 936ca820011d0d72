// The synthetic view properties of layout/dooby_ai_main_lesson_content_view.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.dooby_ai_main_lesson_content_view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valratec.android.common.view.DoobyEmptyDataView
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.main.R

val View.emptyDateView: DoobyEmptyDataView get() = findViewById<DoobyEmptyDataView>(R.id.emptyDateView)!!
val View.errorPageView: DoobyErrorPageView get() = findViewById<DoobyErrorPageView>(R.id.errorPageView)!!
val View.rv_content: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_content)!!
