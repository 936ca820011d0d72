// The synthetic view properties of layout/review_listen_dialog_and_repeat_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.review_listen_dialog_and_repeat_layout.view

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valratec.android.main.R
import com.valratec.android.main.view.ReviewRecordBtnView
import com.valratec.android.main.view.TalkLayout

val View.recordBtn: ReviewRecordBtnView get() = findViewById<ReviewRecordBtnView>(R.id.recordBtn)!!
val View.recordStatusTv: TextView get() = findViewById<TextView>(R.id.recordStatusTv)!!
val View.talkLayout1: TalkLayout get() = findViewById<TalkLayout>(R.id.talkLayout1)!!
val View.talkLayout2: TalkLayout get() = findViewById<TalkLayout>(R.id.talkLayout2)!!
val View.picSdv: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.picSdv)!!
