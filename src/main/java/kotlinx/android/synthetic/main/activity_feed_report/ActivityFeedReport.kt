// The view lookups that kotlin-android-extensions generated for layout activity_feed_report.
package kotlinx.android.synthetic.main.activity_feed_report

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.lornelio.malt.R

val Activity.et_description: EditText get() = findViewById<EditText>(R.id.et_description)!!
/**
 * tv_count also exists for act_growth_comment_edit with the same receiver and type, so the import
 * alone decides which package's getter is used.
 */
val Activity.tv_count: TextView get() = findViewById<TextView>(R.id.tv_count)!!
val Activity.tv_commit: TextView get() = findViewById<TextView>(R.id.tv_commit)!!
val Activity.tv_reason: TextView get() = findViewById<TextView>(R.id.tv_reason)!!
