// The view lookups that kotlin-android-extensions generated for layout activity_trade_detail.
package kotlinx.android.synthetic.main.activity_trade_detail

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.lornelio.malt.R
import net.lucode.hackware.magicindicator.MagicIndicator

val Activity.mytab: MagicIndicator get() = findViewById<MagicIndicator>(R.id.mytab)!!
val Activity.mViewPager: ViewPager get() = findViewById<ViewPager>(R.id.mViewPager)!!
