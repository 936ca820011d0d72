// The view lookups that kotlin-android-extensions generated for layout activity_institution_intro_pic_config.
package kotlinx.android.synthetic.main.activity_institution_intro_pic_config

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixderia.growth_book.R

/**
 * Every getter repeats the lookup, so after the activity's content view is replaced, reads see the
 * new views, and an id absent from the new content throws.
 */
inline val Activity.iv_pic: ImageView get() = findViewById<ImageView>(R.id.iv_pic)!!
inline val Activity.ll_empty: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_empty)!!
inline val Activity.rl_pic: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_pic)!!
/**
 * tv_delete matches the name in activity_full_image_preview, so a file importing both packages
 * must alias one.
 */
inline val Activity.tv_delete: TextView get() = findViewById<TextView>(R.id.tv_delete)!!
inline val Activity.tv_switch: TextView get() = findViewById<TextView>(R.id.tv_switch)!!
inline val Activity.tv_tips: TextView get() = findViewById<TextView>(R.id.tv_tips)!!
