// The view lookups that kotlin-android-extensions generated for layout act_select_topic.
package kotlinx.android.synthetic.main.act_select_topic

import android.app.Activity
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.lornelio.malt.R

/**
 * Each read repeats the lookup; a view with this id that is not a LinearLayout fails the cast with
 * ClassCastException, and a missing id throws NullPointerException.
 */
val Activity.ll_cancel_choose: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_cancel_choose)!!
val Activity.ll_title: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_title)!!
val Activity.ll_all: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_all)!!
val Activity.topic_selection_viewpager: ViewPager get() = findViewById<ViewPager>(R.id.topic_selection_viewpager)!!
