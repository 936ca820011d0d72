/*
 * Gives LessonFragmentFinishView the book_finish_panel layout id and toggles two containers from
 * it: finishRl for the completed state and checkRl for a prompt about unfinished pages. After any
 * of these calls or the skip click, at most one of the two is visible, and hideFinishPanel hides
 * both.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.book_finish_panel.view.*

class BookFinishView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LessonFragmentFinishView(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int {
        return R.layout.book_finish_panel
    }

    fun showFinishPanel() {
        finishRl.visibility = View.VISIBLE
        checkRl.visibility = View.GONE
    }

    fun hideFinishPanel() {
        finishRl.visibility = View.GONE
        checkRl.visibility = View.GONE
    }

    // The count is placed into the message, so 3 gives a prompt that three pages still lack red
    // flowers; each call replaces both click listeners, so only the latest callbacks fire.
    fun showUnfinishedCheck(
        unfinishedPageCount: Int,
        skipToFinish: () -> Unit,
        backToCheck: () -> Unit
    ) {
        finishRl.visibility = View.GONE
        checkRl.visibility = View.VISIBLE
        message.text =
            "还有${unfinishedPageCount}个页面没获得红花哦\n获得全部红花可以生成自己的作品哦"
        // The view switches to the finish panel before skipToFinish runs, so the callback sees the
        // completed state.
        skipToFinishTv.setOnClickListener(SkipToFinishClickListener {
            finishRl.visibility = View.VISIBLE
            checkRl.visibility = View.GONE

            skipToFinish()
        })
        backToCheckTv.setOnClickListener(BackToCheckClickListener {
            backToCheck()

        });
    }

    // Both listener classes forward debounced clicks to an optional lambda and do nothing when it
    // is null.
    class SkipToFinishClickListener(
        private val onClick: ((View) -> Unit)?
    ) : DebouncedClickListener() {

        override fun onDebouncedClick(v: View) {
            onClick?.invoke(v)
        }
    }

    class BackToCheckClickListener(
        private val onClick: ((View) -> Unit)?
    ) : DebouncedClickListener() {

        override fun onDebouncedClick(v: View) {
            onClick?.invoke(v)
        }

    }
}
