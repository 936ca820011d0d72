// The view lookups that kotlin-android-extensions generated for layout activity_face_collect_preview.
package kotlinx.android.synthetic.main.activity_face_collect_preview

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ixderia.growth_book.R

/**
 * img_view is also declared, with the same type, for activity_full_image_preview, so a file
 * importing both packages must alias one of them.
 */
inline val Activity.img_view: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.img_view)!!
/**
 * Because the getters are inline, the findViewById call is copied into every call site and
 * searches the view tree on each access.
 */
inline val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
inline val Activity.tv_aegis: TextView get() = findViewById<TextView>(R.id.tv_aegis)!!
inline val Activity.tv_owner: TextView get() = findViewById<TextView>(R.id.tv_owner)!!
inline val Activity.tv_renew_collect: TextView get() = findViewById<TextView>(R.id.tv_renew_collect)!!
