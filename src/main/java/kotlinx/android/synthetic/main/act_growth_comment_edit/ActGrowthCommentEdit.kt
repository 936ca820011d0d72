// The view lookups that kotlin-android-extensions generated for layout act_growth_comment_edit.
package kotlinx.android.synthetic.main.act_growth_comment_edit

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ixderia.growth_book.view.GBVoiceView
import com.ixderia.growth_book.R

/**
 * Each read runs findViewById again on the activity's current content view, with nothing cached;
 * the !! throws NullPointerException when the id is not found, for instance before setContentView.
 */
inline val Activity.et_content: EditText get() = findViewById<EditText>(R.id.et_content)!!
inline val Activity.tv_count: TextView get() = findViewById<TextView>(R.id.tv_count)!!
inline val Activity.tv_template: TextView get() = findViewById<TextView>(R.id.tv_template)!!
inline val Activity.tv_transfer: TextView get() = findViewById<TextView>(R.id.tv_transfer)!!
inline val Activity.voiceView: GBVoiceView get() = findViewById<GBVoiceView>(R.id.voiceView)!!
/**
 * ll_loading is also declared for activity_growth_book_order_detail, so a file importing both
 * packages must alias one.
 */
inline val Activity.ll_loading: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_loading)!!
