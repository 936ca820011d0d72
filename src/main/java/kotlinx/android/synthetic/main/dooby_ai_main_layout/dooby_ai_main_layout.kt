// The synthetic view properties of layout/dooby_ai_main_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.dooby_ai_main_layout

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.valratec.android.main.R
import com.valratec.android.main.view.DoobyMainBottomBtnView

val Activity.doobyMainIndexBtn: DoobyMainBottomBtnView get() = findViewById<DoobyMainBottomBtnView>(R.id.doobyMainIndexBtn)!!
val Activity.doobyMainLessonBtn: DoobyMainBottomBtnView get() = findViewById<DoobyMainBottomBtnView>(R.id.doobyMainLessonBtn)!!
val Activity.doobyMainShopBtn: DoobyMainBottomBtnView get() = findViewById<DoobyMainBottomBtnView>(R.id.doobyMainShopBtn)!!
val Activity.doobyMainMeBtn: DoobyMainBottomBtnView get() = findViewById<DoobyMainBottomBtnView>(R.id.doobyMainMeBtn)!!
val Activity.doobyMainViewPanel: ViewPager get() = findViewById<ViewPager>(R.id.doobyMainViewPanel)!!
