/*
 * Inflates a fixed empty-state layout into this RelativeLayout and lets callers set its message
 * text, its button's text and its button's click action. Each setter looks up its child by id on
 * every call, so the setters work only after the constructor has inflated the layout.
 */
package com.valratec.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.common.R

class DoobyEmptyDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.dooby_empty_data_view, this)
    }

    fun setOnClickEmptyBtn(onClickEmptyBtn: () -> Unit) {
        // Calling this again replaces the earlier listener. The lambda runs from onDebouncedClick,
        // so any filtering of repeated taps comes from that base class.
        findViewById<YuantiTextView>(R.id.emptyClickBtn)!!.setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                onClickEmptyBtn()
            }
        })
    }
    fun setEmptyClickBtnContent(content:String?){
       findViewById<YuantiTextView>(R.id.emptyClickBtn)!!.text  = content
    }

    fun setEmptyContent(content: String?){
        findViewById<YuantiTextView>(R.id.empty_content)!!.text = content
    }
}
