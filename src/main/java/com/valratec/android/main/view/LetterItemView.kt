/*
 * Shows a letter string in a text view inside a panel, and switches the panel's background by a
 * status code that it also remembers for later reads.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.valratec.android.main.R

class LetterItemView : RelativeLayout {

    /**
     * Lazy lookup defers findViewById until first use, after the constructor has already inflated
     * the layout into this view.
     */
    private val mContent by lazy {
        findViewById<TextView>(R.id.letterContent)
    }

    private val mContentPanel by lazy {
        findViewById<RelativeLayout>(R.id.letterContentPanel)
    }

    private var currentStatus = 0

    var letterContent = ""
    set(letter) {
        field = letter
        mContent.text = letter
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?): this(context, set, 0)

    /**
     * Both shorter constructors delegate here, so every construction path inflates the layout.
     */
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context)
                .inflate(R.layout.letter_item_view_layout, this)
    }

    // 0: no background, 1: dot background, 2: normal background
    fun setStatus(status: Int) {
        currentStatus = status
        // Values other than 0, 1 or 2 leave the background unchanged but are still stored in
        // currentStatus.
        when(status) {
            // Resource id 0 clears the background.
            0->mContentPanel.setBackgroundResource(0)
            1->mContentPanel.setBackgroundResource(R.drawable.letter_item_dot_bg)
            2->mContentPanel.setBackgroundResource(R.drawable.letter_item_normal_bg)
        }
    }

    fun getLetterStatus(): Int = currentStatus

}
