/*
 * Answer option for a review question. It shows text passed to setContent and a look chosen by
 * setState: 1 is normal, 2 is right and 3 is wrong. A click anywhere on the view calls the
 * SelectListener's onSelected only while the private selected flag is false. The view changes its
 * look only through setState calls.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.review_choose_item_layout.view.*
import org.jetbrains.anko.backgroundResource

class ReviewChooseItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    :RelativeLayout(context, attrs, defStyleAttr) {

    interface SelectListener {
        fun onSelected()
    }

    private var selected: Boolean = false

    private var listener: SelectListener? = null

    init {
        initView()
    }

    // region view

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.review_choose_item_layout, this)

        // The listener is set on the whole view, so taps on any child that does not consume them
        // count as a choice.
        setOnClickListener {
            if (!selected) {
                listener?.onSelected()
            }
        }
    }

    fun setContent(content: String) {
        chooseContent.text = content
    }

    /**
     * Any state other than 1, 2 or 3 leaves the background and the icon as they were.
     */
    fun setState(state: Int) {
        when (state) {
            1 -> {
                // 正常状态
                rootRl.backgroundResource = R.drawable.review_choose_normal
                // The normal state hides the icon, so the right and wrong icons show only in
                // states 2 and 3.
                statusImg.visibility = View.GONE
            }
            2 -> {
                // 正确状态
                rootRl.backgroundResource = R.drawable.review_choose_right
                statusImg.setImageResource(R.drawable.select_right)
                statusImg.visibility = View.VISIBLE
            }
            3 -> {
                // 错误状态
                rootRl.backgroundResource = R.drawable.review_choose_wrong
                statusImg.setImageResource(R.drawable.select_wrong)
                statusImg.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setiReviewChoose(i: SelectListener) {
        listener = i
    }

    // endregion view
}
