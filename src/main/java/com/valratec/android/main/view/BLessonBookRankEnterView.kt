/*
 * A RelativeLayout that inflates the book rank list enter layout into itself when built from code
 * or XML, and adds no other behaviour.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.valratec.android.main.R

class BLessonBookRankEnterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): RelativeLayout(context, attrs, defStyleAttr) {
    init {
        initView()
    }

    private fun initView(){
        LayoutInflater.from(context).inflate(R.layout.b_lesson_book_rank_list_enter_view, this)
    }
}
