// The synthetic view properties of layout/class_res_progress_bar_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.class_res_progress_bar_view_layout

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.valratec.android.classroom.R
import com.valratec.android.classroom.view.ObliqueProgressbar

val View.classResProgressBarView: ProgressBar get() = findViewById<ProgressBar>(R.id.classResProgressBarView)!!
val View.classResPercentTv: TextView get() = findViewById<TextView>(R.id.classResPercentTv)!!
val View.classResProgressPercentPanel: LinearLayout get() = findViewById<LinearLayout>(R.id.classResProgressPercentPanel)!!
val View.obliqueProgressPanel: FrameLayout get() = findViewById<FrameLayout>(R.id.obliqueProgressPanel)!!
val View.obliqueProgressBar: ObliqueProgressbar get() = findViewById<ObliqueProgressbar>(R.id.obliqueProgressBar)!!
