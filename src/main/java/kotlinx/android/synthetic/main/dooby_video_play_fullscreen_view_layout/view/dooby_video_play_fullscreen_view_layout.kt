// The synthetic view properties of layout/dooby_video_play_fullscreen_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.dooby_video_play_fullscreen_view_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valratec.android.main.R

val View.doobyFullscreenPlayBtn: ImageView get() = findViewById<ImageView>(R.id.doobyFullscreenPlayBtn)!!
val View.fullScreenBackBtn: View get() = findViewById<View>(R.id.fullScreenBackBtn)!!
val View.fullScreenLanguageTips: TextView get() = findViewById<TextView>(R.id.fullScreenLanguageTips)!!
val View.fullScreenLeftTopTipsPanel: View get() = findViewById<View>(R.id.fullScreenLeftTopTipsPanel)!!
val View.fullScreenLeftTopTipsTv: TextView get() = findViewById<TextView>(R.id.fullScreenLeftTopTipsTv)!!
val View.fullScreenOperatePanel: LinearLayout get() = findViewById<LinearLayout>(R.id.fullScreenOperatePanel)!!
val View.fullScreenSeekBar: SeekBar get() = findViewById<SeekBar>(R.id.fullScreenSeekBar)!!
val View.fullScreenSwichLanguageBtn: View get() = findViewById<View>(R.id.fullScreenSwichLanguageBtn)!!
val View.fullScreenTimeTv: TextView get() = findViewById<TextView>(R.id.fullScreenTimeTv)!!
val View.fullScreenTotalTimeTv: TextView get() = findViewById<TextView>(R.id.fullScreenTotalTimeTv)!!
val View.fullScreenVideoInfoRv: RecyclerView get() = findViewById<RecyclerView>(R.id.fullScreenVideoInfoRv)!!
val View.fullScreenVideoNameTv: TextView get() = findViewById<TextView>(R.id.fullScreenVideoNameTv)!!
