// The synthetic view properties of layout/record_play_btn.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.record_play_btn.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.valratec.android.main.R

val View.recordPlayBtnIv: ImageView get() = findViewById<ImageView>(R.id.recordPlayBtnIv)!!
val View.recordPlayBtnRl: RelativeLayout get() = findViewById<RelativeLayout>(R.id.recordPlayBtnRl)!!
