// The synthetic view properties of layout/review_listen_and_choose_text_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.review_listen_and_choose_text_layout

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.valratec.android.main.R
import com.valratec.android.main.view.TalkLayout

val View.answerLl: LinearLayout get() = findViewById<LinearLayout>(R.id.answerLl)!!
val View.selectBgIv: ImageView get() = findViewById<ImageView>(R.id.selectBgIv)!!
val View.step1TipLl: LinearLayout get() = findViewById<LinearLayout>(R.id.step1TipLl)!!
val View.step2TipLl: LinearLayout get() = findViewById<LinearLayout>(R.id.step2TipLl)!!
val View.stepLl1: LinearLayout get() = findViewById<LinearLayout>(R.id.stepLl1)!!
val View.stepLl2: LinearLayout get() = findViewById<LinearLayout>(R.id.stepLl2)!!
val View.stepLlParent1: LinearLayout get() = findViewById<LinearLayout>(R.id.stepLlParent1)!!
val View.talkLayout1: TalkLayout get() = findViewById<TalkLayout>(R.id.talkLayout1)!!
val View.talkLayout2: TalkLayout get() = findViewById<TalkLayout>(R.id.talkLayout2)!!
