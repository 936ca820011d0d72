// The view lookups that kotlin-android-extensions generated for layout activity_full_image_preview.
package kotlinx.android.synthetic.main.activity_full_image_preview

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ixderia.growth_book.R

/**
 * Each use expands inline to a fresh findViewById with the !! check at the call site, so reading
 * one before setContentView throws NullPointerException.
 */
inline val Activity.img_back: ImageView get() = findViewById<ImageView>(R.id.img_back)!!
inline val Activity.img_view: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.img_view)!!
inline val Activity.iv_spin: ImageView get() = findViewById<ImageView>(R.id.iv_spin)!!
inline val Activity.rl_top: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_top)!!
/**
 * tv_delete is also declared for activity_institution_intro_pic_config.
 */
inline val Activity.tv_delete: TextView get() = findViewById<TextView>(R.id.tv_delete)!!
