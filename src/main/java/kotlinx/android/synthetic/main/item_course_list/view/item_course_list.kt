// The synthetic view properties of layout/item_course_list.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.item_course_list.view

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.valratec.android.main.R
val View.iv_head_logo: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.iv_head_logo)!!
