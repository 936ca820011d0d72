// The view lookups that kotlin-android-extensions generated for layout activity_growth_book_order_detail.
package kotlinx.android.synthetic.main.activity_growth_book_order_detail

import android.app.Activity
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixderia.growth_book.R

inline val Activity.empty_view: LinearLayout get() = findViewById<LinearLayout>(R.id.empty_view)!!
inline val Activity.rv: RecyclerView get() = findViewById<RecyclerView>(R.id.rv)!!
/**
 * srf is typed as the SmartRefreshLayout library class, so the view with this id must be that
 * class or a subclass, or the cast fails.
 */
inline val Activity.srf: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.srf)!!
/**
 * Same name as the lookup in act_growth_comment_edit.
 */
inline val Activity.ll_loading: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_loading)!!
